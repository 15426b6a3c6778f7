-- Stand-in's own tables: what the shop's admin program would write for stubs/server (signals, ads, ad interval).
-- A signal is handed out once (pending -> sent); the tablet's answer turns it into okay (with the phone) or cancel.
CREATE TABLE IF NOT EXISTS TABLET_SIGNAL (
    signal_id INT AUTO_INCREMENT PRIMARY KEY,
    shop_code VARCHAR(50) NOT NULL,
    command VARCHAR(30) NOT NULL,
    value VARCHAR(50) NOT NULL DEFAULT '',
    point_name VARCHAR(20) NOT NULL DEFAULT '포인트',
    point_unit VARCHAR(10) NOT NULL DEFAULT 'P',
    stamp_name VARCHAR(20) NOT NULL DEFAULT '스탬프',
    stamp_unit VARCHAR(10) NOT NULL DEFAULT '개',
    prepaid_name VARCHAR(20) NOT NULL DEFAULT '선불금',
    prepaid_unit VARCHAR(10) NOT NULL DEFAULT '원',
    status VARCHAR(10) NOT NULL DEFAULT 'pending',
    phone VARCHAR(20) NULL
) DEFAULT CHARSET = utf8mb4;

-- Ad images are files in stubs/server/shop_point/ads/.
CREATE TABLE IF NOT EXISTS TABLET_AD (
    ad_id INT AUTO_INCREMENT PRIMARY KEY,
    shop_code VARCHAR(50) NOT NULL,
    image VARCHAR(100) NOT NULL,
    sort_order INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS TABLET_AD_SETTING (
    shop_code VARCHAR(50) PRIMARY KEY,
    ad_interval INT NOT NULL DEFAULT 5
) DEFAULT CHARSET = utf8mb4;
