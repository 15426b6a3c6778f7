<?php
// Stand-in for the shop server's terms of service page, which can't be had.
?><!DOCTYPE html>
<html lang="ko">
<head><meta charset="utf-8"><title>프로그램 이용약관</title></head>
<body>
<h1>프로그램 이용약관</h1>
<p>이 페이지는 매장 서버의 이용약관 페이지를 대신하는 시험용 페이지입니다.</p>
</body>
</html>
