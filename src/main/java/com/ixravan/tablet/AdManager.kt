/*
 * Fetches a shop's ad list from the server, keeps the images as files under filesDir/ads and reads
 * them back as bitmaps. downloadAndCacheAds works on a new thread. It asks tablet_signal.php for
 * the list, pulls every image into memory through download, and only then replaces the folder and
 * stores ad_interval in login_prefs. getCachedAds is the read side and depends on the file names
 * written here for the slide order.
 */
package com.ixravan.tablet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

object AdManager {

    private const val AD_DIR = "ads"

    // 💡 서버에서 광고 이미지를 받아 filesDir에 저장 (실패 시 기존 캐시 유지), 끝나면 이 스레드에서 onDone 호출
    fun downloadAndCacheAds(context: Context, shopCode: String, onDone: (Boolean) -> Unit) {
        // The thread holds only the application context, so a finishing Activity is not kept alive
        // by it.
        val appContext = context.applicationContext
        Thread {
            var success = false
            try {
                val json = JSONObject(String(download("http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=get_ads&shop_code=" +
                        URLEncoder.encode(shopCode, "UTF-8")), Charsets.UTF_8))
                if (json.optBoolean("success", false)) {
                    val ads = json.optJSONArray("ads") ?: JSONArray()
                    // Every image is read before the folder is touched, so one failed download
                    // throws here and leaves the old files in place. An empty or missing ads array
                    // still clears the folder, and getCachedAds then returns an empty list.
                    val images = (0 until ads.length()).map { download(ads.getString(it)) }

                    val dir = File(appContext.filesDir, AD_DIR)
                    dir.deleteRecursively()
                    dir.mkdirs()
                    // Three-digit padding keeps name order equal to list order for up to 1000
                    // images: index 7 becomes ad_007, which sorts before ad_010.
                    images.forEachIndexed { i, bytes -> File(dir, String.format("ad_%03d", i)).writeBytes(bytes) }

                    appContext.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).edit()
                        .putInt("ad_interval", json.optInt("ad_interval", 5))
                        .apply()
                    success = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            onDone(success)
        }.start()
    }

    fun getCachedAds(context: Context): List<Bitmap> {
        val files = File(context.filesDir, AD_DIR).listFiles() ?: return emptyList()
        // Files that BitmapFactory cannot decode come back as null and are dropped, so the result
        // can be shorter than the folder.
        return files.sortedBy { it.name }.mapNotNull { BitmapFactory.decodeFile(it.path) }
    }

    private fun download(urlStr: String): ByteArray {
        val conn = URL(urlStr).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            // The timeouts are set before responseCode, because reading responseCode is what opens
            // the connection. Any status but 200 throws and aborts the whole refresh.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${conn.responseCode}: $urlStr")
            return conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
    }
}
