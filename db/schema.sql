-- The shop's database (MariaDB), as the tablet app reads and writes it.
CREATE TABLE IF NOT EXISTS SHOP_INFO (
    shop_id INT AUTO_INCREMENT PRIMARY KEY,
    shop_code VARCHAR(50) NOT NULL UNIQUE,
    shop_password VARCHAR(100) NOT NULL,
    shop_name VARCHAR(100) NOT NULL,
    fran_code INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS SHOP_OP (
    shop_id INT PRIMARY KEY,
    tablet_wait_time INT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS GUEST_INFO (
    shop_id INT NOT NULL,
    phone VARCHAR(20) NOT NULL,
    name VARCHAR(50) NOT NULL DEFAULT '',
    gender CHAR(1) NOT NULL DEFAULT 'N',
    birthday CHAR(4) NOT NULL DEFAULT '',
    msg_opt_out TINYINT NOT NULL DEFAULT 0,
    marketing_opt TINYINT NOT NULL DEFAULT 0,
    PRIMARY KEY (shop_id, phone)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS POINT_LOG (
    shop_id INT NOT NULL,
    member_phone VARCHAR(20) NOT NULL,
    type VARCHAR(10) NOT NULL,
    earn_amount INT NOT NULL,
    remain_amount INT NOT NULL DEFAULT 0,
    status VARCHAR(10) NOT NULL DEFAULT 'active',
    description VARCHAR(255) NULL,
    expire_date DATETIME NULL,
    created_at DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS SHOP_COUPONS (
    coupon_number INT AUTO_INCREMENT PRIMARY KEY,
    coupon_name VARCHAR(100) NOT NULL,
    benefit VARCHAR(255) NOT NULL DEFAULT '',
    expire_date INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS MEMBER_COUPONS (
    coupon_code VARCHAR(32) PRIMARY KEY,
    shop_id INT NOT NULL,
    member_phone VARCHAR(20) NOT NULL,
    coupon_number INT NOT NULL,
    status VARCHAR(10) NOT NULL DEFAULT 'issued',
    issued_at DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
