#!/bin/sh
# Starts what the app talks to on this machine (127.0.0.1): the shop's MariaDB (database shop_point, with
# db/schema.sql and stubs/sample-data.sql). Installs Debian's packages when they are missing; safe to run again.
set -e
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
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
mariadb shop_point < stubs/sample-data.sql
