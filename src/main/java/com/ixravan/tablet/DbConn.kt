/*
 * Supplies the server host shared by the HTTP and database code, and opens a new MariaDB
 * connection to the shop_point database on each call; the caller must close it.
 */
package com.ixravan.tablet

import java.sql.Connection
import java.sql.DriverManager

object DbConn {
    // 💡 서버 주소 설정 (시스템 속성 shop_point.host, 기본값 203.0.113.10)
    val HOST: String = System.getProperty("shop_point.host", "203.0.113.10")

    private const val USER = "shop_tablet"
    private const val PASSWORD = "shop_tablet_pw"

    fun getConnection(): Connection {
        // Loading the driver class by name registers it with DriverManager, and it throws
        // ClassNotFoundException when the MariaDB driver is absent.
        Class.forName("org.mariadb.jdbc.Driver")
        return DriverManager.getConnection("jdbc:mariadb://$HOST:3306/shop_point?connectTimeout=3000", USER, PASSWORD)
    }
}
