/*
 * Runs a kiosk-style standby screen: it shows the shop name, rotates cached ad images in a
 * ViewPager2 and polls a server every five seconds for signals that open the lookup or
 * member-enroll screens. Ad rotation is a self-reposting Runnable on a main-looper Handler, paused
 * while the user drags the pager and resumed when it goes idle. Polling runs on a background
 * thread that only posts view changes back through runOnUiThread. Polling is started in onCreate
 * and onResume and stopped in onPause and onDestroy, with isPolling guarding against a second
 * thread.
 */
package com.ixravan.tablet

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowInsetsController

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.ixravan.tablet.databinding.ActivityStandbyBinding

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import org.json.JSONObject

class StandbyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStandbyBinding
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var adSliderAdapter: AdSliderAdapter

    /**
     * Backing list handed to the slider adapter, which must be notified after every clear or add
     * so the pager stays in step with its size.
     */
    private val adBitmaps = ArrayList<Bitmap>()
    private var adSwitchIntervalSeconds: Int = 5

    /**
     * Bound to the main looper, so the rotation Runnable runs on the UI thread and can touch the
     * pager directly.
     */
    private val adHandler = Handler(Looper.getMainLooper())
    private var adRunnable: Runnable? = null

    /**
     * Set only by the pager's drag callback; while true the rotation tick skips advancing but
     * still reschedules itself.
     */
    private var isUserInteracting = false

    // 신호 폴링 관련
    @Volatile private var isPolling = false
    /**
     * Both fields are written on the UI thread and read by the polling thread, hence volatile; the
     * loop also compares pollingThread with itself so a replaced or cleared reference ends the old
     * loop.
     */
    @Volatile private var pollingThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStandbyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPreferences = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)

        val savedShopName = sharedPreferences.getString("shop_name", "")
        binding.tvShopName.text = savedShopName

        // 폴링 시작 (shop_code가 있을 때만)
        val shopCode = sharedPreferences.getString("shop_code", "")
        // Polling only starts here when a shop code exists; onResume calls startSignalPolling
        // again, and the isPolling guard makes that second call return early.
        if (!shopCode.isNullOrEmpty()) {
            startSignalPolling()
        }

        hideSystemUI()
        binding.ivLogo.setOnClickListener { view ->
            val popup = androidx.appcompat.widget.PopupMenu(this, view)
            popup.menu.add("태블릿 앱 사용법")
            popup.menu.add("태블릿 사진 변경방법")
            popup.menu.add("대기화면 이미지 새로고침")
            popup.menu.add("로그아웃")

            popup.setOnMenuItemClickListener { menuItem ->
                if (menuItem.title == "태블릿 앱 사용법") {
                    androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("안내")
                        .setMessage("※태블릿 앱 사용방법\n현재 화면에서 로그인까지 완료하셨기 때문에\n관리페이지(PC또는 모바일)에서 적립/차감을 진행하시면\n자동으로 전화번호 입력창이 표시됩니다.\n대기 상태에서는 조회 기능만 가능합니다.")
                        .setPositiveButton("확인", null)
                        .show()
                    true
                } else if (menuItem.title == "태블릿 사진 변경방법") {
                    androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("안내")
                        .setMessage("태블릿 이미지 변경은 샵포인트 관리 프로그램의\n환경설정 메뉴에서 설정 가능합니다.")
                        .setPositiveButton("확인", null)
                        .show()
                    true
                } else if (menuItem.title == "대기화면 이미지 새로고침") {
                    // The shop code is read again at tap time rather than reusing the value
                    // captured in onCreate; an empty code makes the item do nothing but still
                    // consume the click.
                    val sc = sharedPreferences.getString("shop_code", "") ?: ""
                    if (sc.isNotEmpty()) {
                        // ★ 새로고침 중 팝업 표시 (닫힐 때까지 유지)
                        val refreshDialog = showCustomNotice(this, "🔄", "대기화면 새로고침중..", 0L)
                        // The completion callback is wrapped in runOnUiThread so dismissing the
                        // dialog and reloading the pager happen on the main thread, whichever
                        // thread the download calls back on.
                        AdManager.downloadAndCacheAds(this, sc) {
                            runOnUiThread {
                                refreshDialog.dismiss()
                                loadCachedAdvertisementImages()
                                // ★ 완료 팝업
                                showCustomNotice(this, "✅", "새로고침이\n완료되었습니다.")
                            }
                        }
                    }
                    true
                } else if (menuItem.title == "로그아웃") {
                    // ★ 로그아웃 시 광고 회전 중지
                    stopAdRotation()
                    val loginIntent = Intent(this, LoginActivity::class.java)
                    startActivity(loginIntent)
                    finish()
                    true
                } else {
                    false
                }
            }
            popup.show()
        }

        binding.btnMyInfoLookup.setOnClickListener {
            val intent = Intent(this, PointLookupActivity::class.java)
            startActivity(intent)
        }

        adSliderAdapter = AdSliderAdapter(adBitmaps)
        binding.vpAdSlider.adapter = adSliderAdapter

        // Dragging cancels the pending tick and idle restarts it, so after a manual swipe the next
        // automatic change waits a full interval rather than firing early.
        binding.vpAdSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        isUserInteracting = false
                        startAdRotation()
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        isUserInteracting = true
                        stopAdRotation()
                    }
                }
            }
        })

        loadCachedAdvertisementImages()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemUI()
    }

    /**
     * Replaces the slider contents with the cached ads, or the bundled default when there are
     * none. The interval preference is read only when cached ads exist, so the default path keeps
     * the earlier value.
     */
    fun loadCachedAdvertisementImages() {
        val cachedBitmaps = AdManager.getCachedAds(this)
        if (cachedBitmaps.isEmpty()) {
            showDefaultAd()
        } else {
            adBitmaps.clear()
            adBitmaps.addAll(cachedBitmaps)
            adSliderAdapter.notifyDataSetChanged()
            adSwitchIntervalSeconds = sharedPreferences.getInt("ad_interval", 5)
            binding.tvAdPlaceholderText.visibility = android.view.View.GONE
            startAdRotation()
        }
    }

    /**
     * If the resource fails to decode, the list is left as it was. With one bitmap, rotation would
     * not start anyway.
     */
    private fun showDefaultAd() {
        binding.tvAdPlaceholderText.visibility = android.view.View.GONE
        val defaultBmp = android.graphics.BitmapFactory.decodeResource(resources, R.drawable.bg_default_ad)
        if (defaultBmp != null) {
            adBitmaps.clear()
            adBitmaps.add(defaultBmp)
            adSliderAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Cancelling first keeps at most one tick posted, however often this is called. Each tick
     * moves one page forward modulo the size: with 3 images and current item 2, (2 + 1) % 3 = 0
     * wraps to the first. The delay is seconds times 1000L, so the default of 5 gives 5000 ms.
     */
    private fun startAdRotation() {
        stopAdRotation()
        // Zero or one image needs no rotation.
        if (adBitmaps.size <= 1) return
        val runnable = object : Runnable {
            override fun run() {
                if (!isUserInteracting && adBitmaps.isNotEmpty()) {
                    val nextIndex = (binding.vpAdSlider.currentItem + 1) % adBitmaps.size
                    binding.vpAdSlider.setCurrentItem(nextIndex, false)
                }
                adHandler.postDelayed(this, adSwitchIntervalSeconds * 1000L)
            }
        }
        adRunnable = runnable
        adHandler.postDelayed(runnable, adSwitchIntervalSeconds * 1000L)
    }

    private fun stopAdRotation() {
        adRunnable?.let { adHandler.removeCallbacks(it) }
        adRunnable = null
    }

    // ★ onResume에서 폴링 시작/재개
    override fun onResume() {
        super.onResume()
        // Launching PointLookupActivity or MemberEnrollActivity pauses this activity, so polling
        // stops while they are shown and resumes here when the user returns.
        startSignalPolling()
    }

    // ★ onPause에서 폴링 중지
    override fun onPause() {
        super.onPause()
        stopSignalPolling()
    }

    // ────── 신호 폴링 (5초마다 서버 체크) ──────
    private fun startSignalPolling() {
        val shopCode = sharedPreferences.getString("shop_code", "")
        if (shopCode.isNullOrEmpty()) {
            // Without a shop code the name label shows a notice and no thread is created.
            runOnUiThread { binding.tvShopName.text = "매장코드 없음" }
            return
        }

        if (isPolling) return
        isPolling = true
        pollingThread = Thread {
            // Stopping sets isPolling false and clears pollingThread, and either one ends the loop
            // at the next check.
            while (isPolling && pollingThread === Thread.currentThread()) {
                var conn: HttpURLConnection? = null
                try {
                    val urlStr = "http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=get&shop_code=" +
                            URLEncoder.encode(shopCode, "UTF-8")
                    val url = URL(urlStr)
                    conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod = "GET"
                    // Both timeouts are 3 seconds, so a failing request spends at most about six
                    // seconds in network calls before the 5-second sleep.
                    conn.connectTimeout = 3000
                    conn.readTimeout = 3000
                    conn.doInput = true

                    val responseCode = conn.responseCode
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val reader = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8"))
                        val sb = StringBuilder()
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            sb.append(line)
                        }
                        reader.close()

                        // A body that is not valid JSON throws and lands in the catch below, which
                        // shows the same connection warning as a non-200 reply.
                        val json = JSONObject(sb.toString())
                        val success = json.optBoolean("success", false)

                        if (success) {
                            // Any value other than "get", including the "wait" default when the
                            // key is absent, only refreshes the shop name label.
                            val whatNow = json.optString("what_now", "wait")

                            runOnUiThread {
                                // A successful reply restores the shop name and its normal color,
                                // clearing any earlier red connection warning.
                                binding.tvShopName.text = sharedPreferences.getString("shop_name", "")
                                binding.tvShopName.setTextColor(android.graphics.Color.parseColor("#922C4D"))
                            }

                            // 관리자가 작업을 지시함
                            if (whatNow == "get") {
                                val command = json.optString("command", "")
                                val value = json.optString("value", "")

                                // ★ 단위 정보 서버에서 받기
                                val pointName = json.optString("point_name", "포인트")
                                val pointUnit = json.optString("point_unit", "P")
                                val stampName = json.optString("stamp_name", "스탬프")
                                val stampUnit = json.optString("stamp_unit", "개")
                                val prepaidName = json.optString("prepaid_name", "선불금")
                                val prepaidUnit = json.optString("prepaid_unit", "원")

                                runOnUiThread {
                                    // ★ 회원정보 입력 신호는 회원 입력 화면으로
                                    if (command == "member_enroll") {
                                        val intent = Intent(this, MemberEnrollActivity::class.java)
                                        intent.putExtra("phone", value)
                                        intent.putExtra("mode", "signal")
                                        startActivity(intent)
                                    } else {
                                        openPointLookupForSignal(
                                            command, value,
                                            pointName, pointUnit,
                                            stampName, stampUnit,
                                            prepaidName, prepaidUnit
                                        )
                                    }
                                }
                            }
                        } else {
                            runOnUiThread {
                                binding.tvShopName.text = "와이파이 연결을 확인해주세요"
                                binding.tvShopName.setTextColor(android.graphics.Color.RED)
                            }
                        }
                    } else {
                        runOnUiThread {
                            binding.tvShopName.text = "와이파이 연결을 확인해주세요"
                            binding.tvShopName.setTextColor(android.graphics.Color.RED)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    runOnUiThread {
                        binding.tvShopName.text = "와이파이 연결을 확인해주세요"
                        binding.tvShopName.setTextColor(android.graphics.Color.RED)
                    }
                } finally {
                    // Runs on every path, including errors, so each cycle releases its connection.
                    conn?.disconnect()
                }

                try {
                    Thread.sleep(5000)
                } catch (e: InterruptedException) {
                    // An interrupt from stopSignalPolling during the sleep ends the thread
                    // immediately instead of waiting for the loop check.
                    break
                }
            }
        }
        pollingThread?.start()
    }

    /**
     * Sets the flag before interrupting so a thread woken mid-sleep or mid-request exits instead
     * of starting another cycle.
     */
    private fun stopSignalPolling() {
        isPolling = false
        pollingThread?.interrupt()
        pollingThread = null
    }

    // ★ 단위 정보 포함
    private fun openPointLookupForSignal(
        command: String,
        value: String,
        pointName: String,
        pointUnit: String,
        stampName: String,
        stampUnit: String,
        prepaidName: String,
        prepaidUnit: String
    ) {
        val intent = Intent(this, PointLookupActivity::class.java)
        intent.putExtra("mode", "signal")
        intent.putExtra("command", command)
        intent.putExtra("value", value)
        // ★ 단위 정보 전달
        intent.putExtra("point_name", pointName)
        intent.putExtra("point_unit", pointUnit)
        intent.putExtra("stamp_name", stampName)
        intent.putExtra("stamp_unit", stampUnit)
        intent.putExtra("prepaid_name", prepaidName)
        intent.putExtra("prepaid_unit", prepaidUnit)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAdRotation()
        stopSignalPolling()
    }

    /**
     * Re-applied whenever the window regains focus, because closing the popup menu or a dialog can
     * bring the system bars back. On Android R and later the bars are hidden through the insets
     * controller and reappear briefly on swipe; older versions use the immersive-sticky flags.
     */
    private fun hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(android.view.WindowInsets.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }
}
