#!/bin/sh
# Starts what the app talks to on this machine (127.0.0.1): the shop's MariaDB on port 3306 (database shop_point,
# with db/schema.sql, stubs/server-schema.sql and stubs/sample-data.sql) and the stand-in shop server
# (stubs/server, PHP's built-in server) on port 80. Installs Debian's packages when they are missing; safe to run again.
set -e
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1 || ! php -m 2>/dev/null | grep -q pdo_mysql; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server php-cli php-mysql
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS shop_point DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'shop_tablet'@'%' IDENTIFIED BY 'shop_tablet_pw';
GRANT ALL PRIVILEGES ON shop_point.* TO 'shop_tablet'@'%';
SQL
mariadb shop_point < db/schema.sql
mariadb shop_point < stubs/server-schema.sql
mariadb shop_point < stubs/sample-data.sql

up() { php -r 'exit(@fsockopen("127.0.0.1", 80) ? 0 : 1);'; }
if ! up; then
    PHP_CLI_SERVER_WORKERS=4 nohup php -S 127.0.0.1:80 -t stubs/server > /tmp/shop_point-server.log 2>&1 &
    for i in 1 2 3 4 5 6 7 8 9 10; do up && break; sleep 0.5; done
    up
fi
