/*
 * Runs a kiosk phone-number entry screen. A keypad builds a number in rawPhoneNumber, and Confirm
 * needs both consent boxes ticked and exactly 11 digits. In mode "signal", Confirm sends the
 * number to tablet_signal.php; in any other mode it searches GUEST_INFO across the shop's
 * franchise and opens PointResultActivity. A per-second countdown on the main-thread Handler is
 * restarted by touches and keypresses and stopped by Confirm, Cancel and the terms dialog. When it
 * runs out, the screen jumps to StandbyActivity. Network and database calls run on bare threads
 * and come back through runOnUiThread.
 */
package com.ixravan.tablet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixravan.tablet.databinding.ActivityPointLookupBinding
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import org.json.JSONObject

class PointLookupActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPointLookupBinding
    
    /**
     * Holds digits only, with no dashes. The keypad keeps its length between 3 and 11, and every
     * write keeps the "010" prefix.
     */
    private var rawPhoneNumber: String = "010"
    
    /**
     * Countdown length in seconds, read from preferences in onCreate; remainingTime is the live
     * value shown on screen.
     */
    private var waitTimeLimit: Int = 15
    private var remainingTime: Int = 15
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Each run is one tick, scheduled one second after the last. With a 15 second limit and no
     * input, the 15th tick reaches 0 and calls goToStandby instead of reposting.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            // Decrements before displaying, so the first tick shows limit minus 1.
            remainingTime--
            updateTimerText()
            if (remainingTime <= 0) {
                goToStandby()
            } else {
                timerHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointLookupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 💡 SharedPreferences에서 대기 시간 설정 불러오기 (기본값 15초)
        val sharedPref = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        // Falls back to 15 when the key is absent. A stored 0 or negative value sends the screen
        // to standby on the first tick, one second after start.
        waitTimeLimit = sharedPref.getInt("tablet_wait_time", 15)
        remainingTime = waitTimeLimit

        // Also reapplied in onWindowFocusChanged, because the system bars can return after dialogs
        // or swipes.
        hideSystemUI()

        // 💡 Intent 데이터 수신 처리
        val mode = intent.getStringExtra("mode") ?: "normal"
        // command and value are only read in signal mode, where they choose the prompt text.
        val command = intent.getStringExtra("command") ?: ""
        val value = intent.getStringExtra("value") ?: ""
        
        // 💡 수신된 커스텀 명칭 및 단위 추출
        if (mode == "signal") {
            // Each label falls back to a fixed default when the caller omits that extra.
            val pointName = intent.getStringExtra("point_name") ?: "포인트"
            val pointUnit = intent.getStringExtra("point_unit") ?: "P"
            val stampName = intent.getStringExtra("stamp_name") ?: "스탬프"
            val stampUnit = intent.getStringExtra("stamp_unit") ?: "개"
            val prepaidName = intent.getStringExtra("prepaid_name") ?: "선불금"
            val prepaidUnit = intent.getStringExtra("prepaid_unit") ?: "원"
            
            // Only signal mode rewrites tvInstruction; normal mode keeps the layout's text.
            setPromptFromIntentValues(command, value, pointName, pointUnit, stampName, stampUnit, prepaidName, prepaidUnit)
        }

        // 💡 1. 약관 링크 클릭: WebView 다이얼로그 팝업
        binding.tvTermService.setOnClickListener {
            // showTermsDialog stops the countdown, and its dismiss listener restarts it.
            showTermsDialog("http://${DbConn.HOST}/shop_point/program/term_service.php", "프로그램 이용약관")
        }
        
        binding.tvTermPrivacy.setOnClickListener {
            showTermsDialog("http://${DbConn.HOST}/shop_point/program/term_privacy.php", "개인정보 수집 약관")
        }
        
        // Ticking restores the normal text color and tint, undoing highlightUncheckedConsent.
        // Unticking leaves the color as it is.
        binding.cbAgreePrivacy.setOnCheckedChangeListener { cb, isChecked ->
            resetInactivityTimer()
            if (isChecked) {
                cb.setTextColor(Color.parseColor("#2D3748"))
                cb.buttonTintList = ContextCompat.getColorStateList(this, R.color.primary)
            }
        }

        binding.cbAgreeTerms.setOnCheckedChangeListener { cb, isChecked ->
            resetInactivityTimer()
            if (isChecked) {
                cb.setTextColor(Color.parseColor("#2D3748"))
                cb.buttonTintList = ContextCompat.getColorStateList(this, R.color.primary)
            }
        }

        // 💡 2. 숫자 입력 버튼
        val numButtons = listOf(
            binding.btnKey0 to "0", binding.btnKey1 to "1", binding.btnKey2 to "2",
            binding.btnKey3 to "3", binding.btnKey4 to "4", binding.btnKey5 to "5",
            binding.btnKey6 to "6", binding.btnKey7 to "7", binding.btnKey8 to "8",
            binding.btnKey9 to "9"
        )

        // Each key appends one digit unless 11 are already held, so a 12th press is ignored.
        for ((button, digit) in numButtons) {
            button.setOnClickListener {
                resetInactivityTimer()
                if (rawPhoneNumber.length < 11) {
                    rawPhoneNumber += digit
                    updatePhoneNumberPreview()
                }
            }
        }

        binding.btnKeyClear.setOnClickListener {
            resetInactivityTimer()
            rawPhoneNumber = "010"
            updatePhoneNumberPreview()
        }

        binding.btnKeyDelete.setOnClickListener {
            resetInactivityTimer()
            // The length > 3 guard means Delete never removes the "010" prefix; "0101" becomes
            // "010", and "010" stays unchanged.
            if (rawPhoneNumber.length > 3) {
                rawPhoneNumber = rawPhoneNumber.substring(0, rawPhoneNumber.length - 1)
                updatePhoneNumberPreview()
            }
        }

        // 💡 3. 하단 취소 버튼
        binding.btnCancel.setOnClickListener {
            // Stopping first keeps the countdown from firing goToStandby while the cancel request
            // is in flight.
            stopInactivityTimer()
            if (mode == "signal") {
                sendCancelSignalAndFinish()
            } else {
                finish()
            }
        }

        // 💡 4. 하단 확인 버튼 (모드에 따른 신호 전송/조회 분기)
        binding.btnConfirm.setOnClickListener {
            stopInactivityTimer() // 인터렉션 발생 시 타이머 정지
            // Consent is checked before the number. The notice's callback highlights unticked
            // boxes, and that highlight restarts the countdown.
            if (!binding.cbAgreePrivacy.isChecked || !binding.cbAgreeTerms.isChecked) {
                showCustomNotice("⚠️", "약관 동의가 필요합니다.", 1500) {
                    highlightUncheckedConsent()
                }
                return@setOnClickListener
            }

            // Only exactly 11 digits pass. For example, "0101234567" has 10 digits and is rejected
            // with the timer restarted.
            if (rawPhoneNumber.length != 11 || !rawPhoneNumber.startsWith("010")) {
                showCustomNotice("⚠️", "010으로 시작하는\n11자리 번호를 입력해주세요.", 1500) {
                    resetInactivityTimer()
                }
                return@setOnClickListener
            }
            
            // Stays disabled until the background result is handled on the UI thread, which blocks
            // double submission.
            binding.btnConfirm.isEnabled = false
            val sharedPref = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
            // shopId is -1 when no shop is stored. The lookup then searches only that id.
            val shopId = sharedPref.getInt("shop_id", -1)
            val shopCode = sharedPref.getString("shop_code", "")

            if (mode == "signal") {
                // 💡 [신호 전송 모드] 원격 서버(PHP)에 회원 확인 실행 신호 전달
                Thread {
                    var success = false
                    var conn: HttpURLConnection? = null
                    try {
                        // Sends action=okay with the shop code and the raw digits as query
                        // parameters.
                        val url = URL("http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=okay&shop_code=$shopCode&phone=$rawPhoneNumber")
                        conn = url.openConnection() as HttpURLConnection
                        conn.requestMethod = "GET"
                        conn.connectTimeout = 3000
                        conn.readTimeout = 3000
                        conn.doInput = true
                        
                        // success becomes true only on HTTP 200 with a JSON body whose "success"
                        // is true. Any other status, exception or malformed JSON leaves it false.
                        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                            val reader = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8"))
                            val sb = StringBuilder()
                            var line: String?
                            while (reader.readLine().also { line = it } != null) { sb.append(line) }
                            reader.close()
                            
                            val json = JSONObject(sb.toString())
                            success = json.optBoolean("success", false)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        conn?.disconnect()
                    }

                    // The view changes must happen on the main thread, so the result is handed
                    // back here.
                    runOnUiThread {
                        binding.btnConfirm.isEnabled = true
                        if (success) {
                            // 💡 투명 확인 창을 1.5초간 표시한 뒤 화면 종료
                            showSuccessDialogAndFinish()
                        } else {
                            showCustomNotice("❌", "전송 실패.\n다시 시도해주세요.") { resetInactivityTimer() }
                        }
                    }
                }.start()
            } else {
                // 💡 [일반 조회 모드] DB에서 해당 번호 검색
                val checkingDialog = showCustomNotice("🔄", "회원 정보 조회 중...", 0)
                
                // checkingDialog, returned by showCustomNotice, stays open until the UI-thread
                // block dismisses it, whatever the result.
                Thread {
                    var dbExists = false
                    var dbName = ""
                    var dbError = ""
                    
                    try {
                        DbConn.getConnection().use { conn ->
                            var franCode = 0
                            // Finds the shop's franchise code. If no row is found or the code is
                            // 0, only the shop's own id is searched.
                            conn.prepareStatement("SELECT fran_code FROM SHOP_INFO WHERE shop_id = ? LIMIT 1").use { stmt ->
                                stmt.setInt(1, shopId)
                                stmt.executeQuery().use { rs -> if (rs.next()) franCode = rs.getInt("fran_code") }
                            }
                            // The list starts with the own shop id. The contains check stops it,
                            // and any repeated id, from being bound twice.
                            val shopIdList = mutableListOf(shopId)
                            if (franCode > 0) {
                                conn.prepareStatement("SELECT shop_id FROM SHOP_INFO WHERE fran_code = ?").use { stmt ->
                                    stmt.setInt(1, franCode)
                                    stmt.executeQuery().use { rs ->
                                        while (rs.next()) {
                                            val sid = rs.getInt("shop_id")
                                            if (!shopIdList.contains(sid)) shopIdList.add(sid)
                                        }
                                    }
                                }
                            }
                            // Builds one placeholder per id. For ids [5, 8, 9] this gives "?,?,?",
                            // with the phone bound at index 1 and the ids at 2 to 4.
                            val shopIdsPlaceholder = shopIdList.joinToString(",") { "?" }
                            val sql = "SELECT name FROM GUEST_INFO WHERE phone = ? AND shop_id IN ($shopIdsPlaceholder) LIMIT 1"
                            conn.prepareStatement(sql).use { stmt ->
                                stmt.setString(1, rawPhoneNumber)
                                var idx = 2
                                for (sid in shopIdList) stmt.setInt(idx++, sid)
                                stmt.executeQuery().use { rs ->
                                    if (rs.next()) {
                                        dbExists = true
                                        // A null name becomes the fixed default label, so the
                                        // result screen always receives a string.
                                        dbName = rs.getString("name") ?: "고객"
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // On failure, the exception text replaces the "not registered" message in
                        // the notice.
                        dbError = "데이터베이스 오류: ${e.localizedMessage}"
                    }

                    runOnUiThread {
                        checkingDialog.dismiss()
                        binding.btnConfirm.isEnabled = true
                        if (dbExists) {
                            // Passes mode through so PointResultActivity receives the same mode
                            // this screen got.
                            val intent = Intent(this, PointResultActivity::class.java).apply {
                                putExtra("phone", rawPhoneNumber)
                                putExtra("name", dbName)
                                putExtra("mode", mode) 
                            }
                            startActivity(intent)
                        } else {
                            showCustomNotice("❌", if (dbError.isNotEmpty()) dbError else "등록되지 않은 번호입니다.") { resetInactivityTimer() }
                        }
                    }
                }.start()
            }
        }

        updatePhoneNumberPreview()
        resetInactivityTimer()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemUI()
    }

    /**
     * Any touch anywhere restarts the countdown before the event reaches its normal target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        resetInactivityTimer()
        return super.dispatchTouchEvent(ev)
    }

    // 💡 타이머 카운트다운 재시작
    private fun resetInactivityTimer() {
        // Removes the pending tick before posting, so only one tick chain is ever queued.
        timerHandler.removeCallbacks(timerRunnable)
        remainingTime = waitTimeLimit
        updateTimerText()
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    private fun updateTimerText() {
        binding.tvTimerNotice.text = "${remainingTime}초간 미입력시 대기화면으로 이동합니다."
    }

    // 💡 시간 초과 시 대기화면으로 이동
    private fun goToStandby() {
        timerHandler.removeCallbacks(timerRunnable)
        // Reads mode again from the intent because the mode in onCreate is a local variable.
        val mode = intent.getStringExtra("mode") ?: "normal"
        if (mode == "signal") {
            // The cancel request is fired without waiting, since this method finishes right away.
            sendCancelSignalOnly()
        }
        val intent = Intent(this, StandbyActivity::class.java).apply {
            // CLEAR_TOP removes activities above an existing StandbyActivity instance in the task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun updatePhoneNumberPreview() {
        binding.tvPhoneNumberPreview.text = formatPhoneNumber(rawPhoneNumber)
    }

    /**
     * Inserts dashes after the 3rd and 7th digit. For example, "0101234" becomes "010-1234",
     * "01012345" becomes "010-1234-5", and "01012345678" becomes "010-1234-5678".
     */
    private fun formatPhoneNumber(rawNumber: String): String {
        return when {
            rawNumber.length <= 3 -> rawNumber
            rawNumber.length <= 7 -> rawNumber.substring(0, 3) + "-" + rawNumber.substring(3)
            else -> {
                // Clamps the last slice so any input longer than 11 characters is cut at 11.
                val maxLen = if (rawNumber.length <= 11) rawNumber.length else 11
                rawNumber.substring(0, 3) + "-" + rawNumber.substring(3, 7) + "-" + rawNumber.substring(7, maxLen)
            }
        }
    }

    private fun hideSystemUI() {
        // API 30 and later use the insets controller, where a swipe shows the bars only briefly.
        // Older versions fall back to the deprecated immersive-sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
    }

    // 💡 안내 문구 다이나믹 변경
    private fun setPromptFromIntentValues(
        command: String, value: String,
        pointName: String, pointUnit: String,
        stampName: String, stampUnit: String,
        prepaidName: String, prepaidUnit: String
    ) {
        // Parses the value as a Double and formats it with grouping and no decimals, so "12345.6"
        // becomes "12,346". Text that is not a number, including an empty string, is shown as it
        // is.
        val formattedVal = try {
            val d = value.toDouble()
            val df = DecimalFormat("#,###")
            df.format(d)
        } catch (e: Exception) { value }

        // Issue commands show the amount with its unit, use commands ask for the number, and
        // unknown commands get a generic prompt.
        val promptText = when (command) {
            "point_issue" -> "적립 예정 $pointName : $formattedVal$pointUnit"
            "point_use"   -> "$pointName 사용을 위해\n전화번호를 입력하세요."
            "stamp_issue" -> "적립 예정 $stampName : $formattedVal$stampUnit"
            "stamp_use"   -> "$stampName 사용을 위해\n전화번호를 입력하세요."
            "cash_issue"  -> "적립 예정 $prepaidName : $formattedVal$prepaidUnit"
            "cash_use"    -> "$prepaidName 사용을 위해\n전화번호를 입력하세요."
            "coupon_use"  -> "기프티쿠폰 조회를 위해\n전화번호를 입력하세요."
            else -> "조회를 위해 전화번호를 입력하세요."
        }
        binding.tvInstruction.text = promptText
    }

    // 💡 서버에 취소 신호 전달 후 종료 로직
    private fun sendCancelSignalAndFinish() {
        stopInactivityTimer()
        val sharedPref = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val shopCode = sharedPref.getString("shop_code", "") ?: ""
        
        // finish runs only after the request completes or fails, which is bounded by the 3000 ms
        // connect and read timeouts.
        Thread {
            var conn: HttpURLConnection? = null
            try {
                val url = URL("http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=cancel&shop_code=$shopCode")
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                conn.doInput = true
                // Reading responseCode is what actually sends the request; its value is discarded.
                conn.responseCode 
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                conn?.disconnect()
            }
            runOnUiThread {
                finish()
            }
        }.start()
    }
    /**
     * Sends the same cancel request as sendCancelSignalAndFinish but leaves finishing to the
     * caller, goToStandby.
     */
    private fun sendCancelSignalOnly() {
        val sharedPref = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        val shopCode = sharedPref.getString("shop_code", "") ?: ""
        Thread {
            var conn: HttpURLConnection? = null
            try {
                val url = URL("http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=cancel&shop_code=$shopCode")
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                conn.doInput = true
                conn.responseCode 
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                conn?.disconnect()
            }
        }.start()
    }


    /**
     * Shows a non-cancelable overlay with a transparent window background, then closes it and the
     * activity after 1500 ms.
     */
    private fun showSuccessDialogAndFinish() {
        stopInactivityTimer()
        val dialogView = layoutInflater.inflate(R.layout.dialog_success_overlay, null)
        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()

        // 💡 1.5초 후 다이얼로그를 닫으며 액티비티 종료
        Handler(Looper.getMainLooper()).postDelayed({
            // Skips the dismiss and finish when the activity is already finishing, for example
            // after a timeout or cancel.
            if (!isFinishing) {
                alertDialog.dismiss()
                finish()
            }
        }, 1500)
    }

    private fun stopInactivityTimer() {
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * The WebView fills the dialog and loads the terms page with JavaScript and DOM storage turned
     * on.
     */
    private fun showTermsDialog(url: String, title: String) {
        stopInactivityTimer()
        val webView = android.webkit.WebView(this).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
            webViewClient = android.webkit.WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            loadUrl(url)
        }

        val alertDialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setView(webView)
            .setPositiveButton("닫기") { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {
                // 💡 다이얼로그가 닫히면 다시 타이머 가동
                resetInactivityTimer()
            }
            .create()

        alertDialog.show()
        
        // The size is set after show, so the dialog takes 80% of the screen width and height. A
        // 1920x1200 screen gives a 1536x960 dialog.
        val metrics = resources.displayMetrics
        val dialogWidth = (metrics.widthPixels * 0.8).toInt()
        val dialogHeight = (metrics.heightPixels * 0.8).toInt()
        alertDialog.window?.setLayout(dialogWidth, dialogHeight)
    }

    /**
     * Recolors only the boxes still unticked. The check listeners restore the normal color once a
     * box is ticked.
     */
    private fun highlightUncheckedConsent() {
        val redColor = Color.parseColor("#E53E3E")
        val redStateList = android.content.res.ColorStateList.valueOf(redColor)
        if (!binding.cbAgreePrivacy.isChecked) {
            binding.cbAgreePrivacy.setTextColor(redColor)
            binding.cbAgreePrivacy.buttonTintList = redStateList
        }
        if (!binding.cbAgreeTerms.isChecked) {
            binding.cbAgreeTerms.setTextColor(redColor)
            binding.cbAgreeTerms.buttonTintList = redStateList
        }
        // 💡 경고창 발생 후 다시 타이머 가동
        resetInactivityTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick so timerRunnable cannot call goToStandby after destruction.
        stopInactivityTimer()
    }
}
