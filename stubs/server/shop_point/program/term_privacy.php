<?php
// Stand-in for the shop server's privacy terms page, which can't be had.
?><!DOCTYPE html>
<html lang="ko">
<head><meta charset="utf-8"><title>개인정보 수집 약관</title></head>
<body>
<h1>개인정보 수집 약관</h1>
<p>이 페이지는 매장 서버의 개인정보 수집 약관 페이지를 대신하는 시험용 페이지입니다.</p>
</body>
</html>
