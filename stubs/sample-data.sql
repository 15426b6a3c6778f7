-- Sample data for trying the app: franchise 100 with two shops. Log in with shop code S100, password 1234.
-- Running it again puts the sample rows back as they are here.
DELETE FROM SHOP_INFO WHERE shop_id IN (1, 2);
DELETE FROM SHOP_OP WHERE shop_id IN (1, 2);
DELETE FROM GUEST_INFO WHERE shop_id IN (1, 2);
DELETE FROM POINT_LOG WHERE shop_id IN (1, 2);
DELETE FROM MEMBER_COUPONS WHERE shop_id IN (1, 2);
DELETE FROM SHOP_COUPONS WHERE coupon_number IN (1, 2, 3);

INSERT INTO SHOP_INFO (shop_id, shop_code, shop_password, shop_name, fran_code) VALUES
    (1, 'S100', '1234', '익스라 본점', 100),
    (2, 'S200', '5678', '익스라 역삼점', 100);
INSERT INTO SHOP_OP (shop_id, tablet_wait_time) VALUES (1, 30);

-- The member registered in the other shop of the franchise: found from S100 too.
INSERT INTO GUEST_INFO (shop_id, phone, name, gender, birthday, msg_opt_out, marketing_opt) VALUES
    (2, '01012345678', '홍길동', 'M', '0315', 0, 0);

INSERT INTO POINT_LOG (shop_id, member_phone, type, earn_amount, remain_amount, status, description, expire_date, created_at) VALUES
    (1, '01012345678', 'point', 1500, 1500, 'active', '커피 구매 적립', NOW() + INTERVAL 1 YEAR, NOW() - INTERVAL 3 DAY),
    (2, '01012345678', 'point', -500, 0, 'active', '포인트 사용', NULL, NOW() - INTERVAL 2 DAY),
    (2, '01012345678', 'point', 700, 700, 'active', '소멸된 적립', NOW() - INTERVAL 1 DAY, NOW() - INTERVAL 400 DAY),
    (1, '01012345678', 'stamp', 3, 3, 'active', NULL, NULL, NOW() - INTERVAL 5 DAY),
    (1, '01012345678', 'prepaid', 50000, 42000, 'active', '선불금 충전', NULL, NOW() - INTERVAL 10 DAY),
    (1, '01012345678', 'prepaid', -8000, 0, 'active', '선불금 결제', NULL, NOW() - INTERVAL 4 DAY);

INSERT INTO SHOP_COUPONS (coupon_number, coupon_name, benefit, expire_date) VALUES
    (1, '아메리카노 무료', '아메리카노 1잔', 30),
    (2, '케이크 할인', '케이크 3,000원 할인', 14),
    (3, '생일 쿠폰', '음료 1잔', 7);
INSERT INTO MEMBER_COUPONS (coupon_code, shop_id, member_phone, coupon_number, status, issued_at) VALUES
    ('SAMPLE-0001', 1, '01012345678', 1, 'issued', NOW() - INTERVAL 1 DAY),
    ('SAMPLE-0002', 1, '01012345678', 2, 'used', NOW() - INTERVAL 5 DAY),
    ('SAMPLE-0003', 1, '01012345678', 3, 'issued', NOW() - INTERVAL 20 DAY),
    ('SAMPLE-0004', 1, '01012345678', 1, 'expired', NOW() - INTERVAL 40 DAY);

-- The stand-in server's ads for S100 (stubs/server-schema.sql), turning every 7 seconds.
DELETE FROM TABLET_AD WHERE shop_code = 'S100';
DELETE FROM TABLET_AD_SETTING WHERE shop_code = 'S100';
INSERT INTO TABLET_AD (shop_code, image, sort_order) VALUES ('S100', 'sample-1.png', 1), ('S100', 'sample-2.png', 2), ('S100', 'sample-3.png', 3);
INSERT INTO TABLET_AD_SETTING (shop_code, ad_interval) VALUES ('S100', 7);
