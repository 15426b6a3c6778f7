<?php
// Stand-in for the shop server's tablet_signal.php, which can't be had: it answers the tablet app's protocol
// (shared/design.md) from the shop's MariaDB and the stand-in's own tables (stubs/server-schema.sql).
header('Content-Type: application/json; charset=utf-8');

function answer($data)
{
    echo json_encode($data, JSON_UNESCAPED_UNICODE | JSON_UNESCAPED_SLASHES);
    exit;
}

function query($db, $sql, $args = [])
{
    $stmt = $db->prepare($sql);
    $stmt->execute($args);
    return $stmt;
}

$db = new PDO('mysql:host=127.0.0.1;port=3306;dbname=shop_point;charset=utf8mb4', 'shop_tablet', 'shop_tablet_pw',
    [PDO::ATTR_ERRMODE => PDO::ERRMODE_EXCEPTION]);

$action = $_GET['action'] ?? '';
$shopCode = $_GET['shop_code'] ?? '';
$phone = $_GET['phone'] ?? '';
$shopId = query($db, 'SELECT shop_id FROM SHOP_INFO WHERE shop_code = ?', [$shopCode])->fetchColumn();
if ($shopId === false) {
    answer(['success' => false]);
}

switch ($action) {
    case 'get':
        // The oldest pending signal, handed out once.
        $signal = query($db, "SELECT * FROM TABLET_SIGNAL WHERE shop_code = ? AND status = 'pending' ORDER BY signal_id LIMIT 1",
            [$shopCode])->fetch(PDO::FETCH_ASSOC);
        if (!$signal || query($db, "UPDATE TABLET_SIGNAL SET status = 'sent' WHERE signal_id = ? AND status = 'pending'",
                [$signal['signal_id']])->rowCount() == 0) {
            answer(['success' => true, 'what_now' => 'wait']);
        }
        $fields = ['command', 'value', 'point_name', 'point_unit', 'stamp_name', 'stamp_unit', 'prepaid_name', 'prepaid_unit'];
        answer(['success' => true, 'what_now' => 'get'] + array_intersect_key($signal, array_flip($fields)));

    case 'okay':
    case 'cancel':
        // The answer to the signal handed out last.
        query($db, "UPDATE TABLET_SIGNAL SET status = ?, phone = ? WHERE shop_code = ? AND status = 'sent' ORDER BY signal_id DESC LIMIT 1",
            [$action, $action == 'okay' ? $phone : null, $shopCode]);
        answer(['success' => true]);

    case 'get_member':
        $member = query($db, 'SELECT name, gender, birthday, msg_opt_out, marketing_opt FROM GUEST_INFO WHERE shop_id = ? AND phone = ?',
            [$shopId, $phone])->fetch(PDO::FETCH_ASSOC);
        if (!$member) {
            answer(['success' => true, 'exists' => false]);
        }
        $member['msg_opt_out'] = (int)$member['msg_opt_out'];
        $member['marketing_opt'] = (int)$member['marketing_opt'];
        answer(['success' => true, 'exists' => true] + $member);

    case 'save_member':
        query($db, 'INSERT INTO GUEST_INFO (shop_id, phone, name, gender, birthday, msg_opt_out, marketing_opt) VALUES (?, ?, ?, ?, ?, ?, ?) ' .
            'ON DUPLICATE KEY UPDATE name = VALUES(name), gender = VALUES(gender), birthday = VALUES(birthday), ' .
            'msg_opt_out = VALUES(msg_opt_out), marketing_opt = VALUES(marketing_opt)',
            [$shopId, $phone, $_GET['name'] ?? '', $_GET['gender'] ?? 'N', $_GET['birthday'] ?? '',
                (int)($_GET['msg_opt_out'] ?? 0), (int)($_GET['marketing_opt'] ?? 0)]);
        answer(['success' => true]);

    case 'get_ads':
        $interval = query($db, 'SELECT ad_interval FROM TABLET_AD_SETTING WHERE shop_code = ?', [$shopCode])->fetchColumn();
        $images = query($db, 'SELECT image FROM TABLET_AD WHERE shop_code = ? ORDER BY sort_order, ad_id', [$shopCode])
            ->fetchAll(PDO::FETCH_COLUMN);
        $base = 'http://' . $_SERVER['HTTP_HOST'] . '/shop_point/ads/';
        answer(['success' => true, 'ad_interval' => $interval === false ? 5 : (int)$interval,
            'ads' => array_map(function ($image) use ($base) { return $base . rawurlencode($image); }, $images)]);
}
answer(['success' => false]);
