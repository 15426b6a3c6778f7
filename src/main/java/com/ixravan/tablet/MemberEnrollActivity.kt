/*
 * Shows a member-edit form for a phone number passed in the launching intent and a shop code kept
 * in preferences, loads that member's current data from the server on a background thread, and
 * sends the edited values back with a GET request. Results return to the main thread through
 * runOnUiThread, and every outcome that ends the session goes through goToStandby. An inactivity
 * countdown runs on a main-looper Handler; touches and form changes restart it, and when it
 * reaches zero the screen returns to standby. Spinners must be filled before member data is
 * applied, because the birthday is restored by list position.
 */
package com.ixravan.tablet

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.ixravan.tablet.databinding.ActivityMemberEnrollBinding
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

class MemberEnrollActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMemberEnrollBinding
    private lateinit var sharedPreferences: SharedPreferences
    
    /**
     * Filled in onCreate from preferences and the intent; if either phone or shopCode is empty,
     * the activity leaves before any network call.
     */
    private var phone = ""
    private var shopCode = ""
    private var mode = "normal"
    
    /**
     * Both values are in seconds; remainingTime counts down from waitTimeLimit and is reset to it
     * on each interaction.
     */
    private var waitTimeLimit = 10
    private var remainingTime = 10

    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Each run removes one second and posts itself again 1000 ms later while time remains, so a
     * limit of 10 reaches 0 on the tenth run and calls goToStandby. Only one chain runs at a time
     * because every restart goes through resetInactivityTimer, which first removes any pending
     * post.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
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
        binding = ActivityMemberEnrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()

        sharedPreferences = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        // The limit comes from the "tablet_wait_time" preference, with 10 seconds as the default.
        waitTimeLimit = sharedPreferences.getInt("tablet_wait_time", 10)
        remainingTime = waitTimeLimit
        
        shopCode = sharedPreferences.getString("shop_code", "") ?: ""
        phone = intent.getStringExtra("phone") ?: ""
        mode = intent.getStringExtra("mode") ?: "normal"

        // Returning here skips the spinners, listeners and timer, so leaving this screen depends
        // only on the notice's completion callback.
        if (phone.isEmpty() || shopCode.isEmpty()) {
            showCustomNotice("❌", "필수 정보가\n누락되었습니다.", 1500) {
                goToStandby()
            }
            return
        }

        // This must come before loadMemberData, which selects the birthday by adapter position.
        setupBirthSpinners()
        loadMemberData()
        setupInactivityListeners()

        binding.btnSave.setOnClickListener {
            saveMemberData()
        }

        // Starts the first countdown; later restarts come from touches and form listeners.
        resetInactivityTimer()
    }

    /**
     * Position 0 of each list is a placeholder, so position n means month n or day n. Both
     * loadMemberData and saveMemberData depend on this offset. The day list always has 31 entries,
     * whatever month is chosen.
     */
    private fun setupBirthSpinners() {
        // 월 (1~12)
        val months = mutableListOf<String>()
        months.add("월 선택")
        for (i in 1..12) months.add("${i}월")
        val monthAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, months)
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spBirthMonth.adapter = monthAdapter

        // 일 (1~31)
        val days = mutableListOf<String>()
        days.add("일 선택")
        for (i in 1..31) days.add("${i}일")
        val dayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, days)
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spBirthDay.adapter = dayAdapter
    }

    /**
     * Programmatic changes made by loadMemberData also fire these listeners, so filling the form
     * restarts the countdown.
     */
    private fun setupInactivityListeners() {
        // 텍스트 입력 감지
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                resetInactivityTimer()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 라디오 그룹 감지
        binding.rgGender.setOnCheckedChangeListener { _, _ ->
            resetInactivityTimer()
        }

        // 스피너 감지
        val spinnerListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                resetInactivityTimer()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spBirthMonth.onItemSelectedListener = spinnerListener
        binding.spBirthDay.onItemSelectedListener = spinnerListener

        // 수신거부 스위치
        binding.swMsgOptOut.setOnCheckedChangeListener { _, isChecked ->
            resetInactivityTimer()
            // The label and tint follow the new checked state at once, so the visuals always match
            // the switch.
            updateSwitchVisuals(binding.swMsgOptOut, binding.tvMsgOptOutStatus, isChecked, "수신허용", "수신거부")
        }

        // 혜택받기 스위치
        binding.swMarketingOpt.setOnCheckedChangeListener { _, isChecked ->
            resetInactivityTimer()
            updateSwitchVisuals(binding.swMarketingOpt, binding.tvMarketingOptStatus, isChecked, "혜택받기", "받지않음")
        }
    }

    /**
     * The request runs on a plain thread, and UI work goes back through runOnUiThread. There are
     * three outcomes. If the server answers success with an existing member, the form is filled.
     * If it answers success without a member, the blank form stays. In every other case the screen
     * returns to standby.
     */
    private fun loadMemberData() {
        Thread {
            var success = false
            var name = ""
            var gender = "N"
            var birthday = ""
            var msgOptOut = 0
            var marketingOpt = 0
            // loaded records that the server answered successfully, which is separate from whether
            // the member exists; it decides between keeping the blank form and leaving.
            var loaded = false
            var conn: HttpURLConnection? = null

            try {
                val urlStr = "http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=get_member" +
                        "&shop_code=${URLEncoder.encode(shopCode, "UTF-8")}" +
                        "&phone=${URLEncoder.encode(phone, "UTF-8")}"
                val url = URL(urlStr)
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                conn.doInput = true

                // A non-200 status, a parse error or any thrown exception leaves both success and
                // loaded false.
                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8"))
                    val sb = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    reader.close()

                    val json = JSONObject(sb.toString())
                    val apiSuccess = json.optBoolean("success", false)
                    val exists = json.optBoolean("exists", false)
                    loaded = apiSuccess

                    if (apiSuccess && exists) {
                        success = true
                        name = json.optString("name", "")
                        gender = json.optString("gender", "N")
                        birthday = json.optString("birthday", "")
                        msgOptOut = json.optInt("msg_opt_out", 0)
                        marketingOpt = json.optInt("marketing_opt", 0)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                conn?.disconnect()
            }

            if (success) {
                runOnUiThread {
                    binding.etName.setText(name)
                    
                    // 성별 체크
                    when (gender) {
                        "M" -> binding.rgGender.check(R.id.rb_gender_m)
                        "F" -> binding.rgGender.check(R.id.rb_gender_f)
                        else -> binding.rgGender.check(R.id.rb_gender_n)
                    }
                    
                    // 생년월일 스피너 설정 (형식: MMDD)
                    if (birthday.length == 4) {
                        val monthStr = birthday.substring(0, 2)
                        val dayStr = birthday.substring(2, 4)
                        val monthInt = monthStr.toIntOrNull() ?: 0
                        val dayInt = dayStr.toIntOrNull() ?: 0
                        
                        if (monthInt in 1..12) binding.spBirthMonth.setSelection(monthInt)
                        if (dayInt in 1..31) binding.spBirthDay.setSelection(dayInt)
                    }

                    // 스위치 상태 매핑 (값 0 -> 스위치 ON)
                    binding.swMsgOptOut.isChecked = (msgOptOut == 0)
                    binding.swMarketingOpt.isChecked = (marketingOpt == 0)

                    // 스위치 비주얼 갱신
                    updateSwitchVisuals(binding.swMsgOptOut, binding.tvMsgOptOutStatus, binding.swMsgOptOut.isChecked, "수신허용", "수신거부")
                    updateSwitchVisuals(binding.swMarketingOpt, binding.tvMarketingOptStatus, binding.swMarketingOpt.isChecked, "혜택받기", "받지않음")
                }
            } else if (!loaded) {
                // 불러오지 못한 빈 양식으로 기존 회원정보를 덮어쓰지 않도록 대기화면으로
                runOnUiThread {
                    showCustomNotice("❌", "회원정보를\n불러오지 못했습니다.", 1500) {
                        goToStandby()
                    }
                }
            }
        }.start()
    }

    /**
     * Validation runs on the main thread before the save button is disabled. An incomplete
     * birthday therefore returns early and leaves the button usable.
     */
    private fun saveMemberData() {
        val name = binding.etName.text.toString().trim()
        val genderCode = when (binding.rgGender.checkedRadioButtonId) {
            R.id.rb_gender_m -> "M"
            R.id.rb_gender_f -> "F"
            else -> "N"
        }

        val monthSelected = binding.spBirthMonth.selectedItemPosition
        val daySelected = binding.spBirthDay.selectedItemPosition

        // Positions map directly to numbers. For example, month position 3 and day position 7 give
        // "0307". Both at 0 sends an empty birthday, and only one at 0 shows a warning and stops.
        val birthday = if (monthSelected > 0 && daySelected > 0) {
            String.format("%02d%02d", monthSelected, daySelected)
        } else {
            // 선택하지 않은 경우 체크: 둘 다 0이면 공백 허용, 그 외 부분적 선택만 된 경우 에러 처리
            if (monthSelected != 0 || daySelected != 0) {
                showCustomNotice("⚠️", "생일의 월과 일을\n모두 선택해 주세요.")
                return
            }
            ""
        }

        // 역스위치 계산 (스위치 ON=0, OFF=1)
        val msgOptOutSave = if (binding.swMsgOptOut.isChecked) 0 else 1
        val marketingOptSave = if (binding.swMarketingOpt.isChecked) 0 else 1

        // Blocks repeated taps while the request is in flight; the button is enabled again in both
        // result branches.
        binding.btnSave.isEnabled = false

        Thread {
            var success = false
            var conn: HttpURLConnection? = null
            try {
                // Only shopCode, phone and name are URL-encoded. Gender is always M, F or N, the
                // birthday is empty or four digits, and the flags are 0 or 1.
                val urlStr = "http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=save_member" +
                        "&shop_code=${URLEncoder.encode(shopCode, "UTF-8")}" +
                        "&phone=${URLEncoder.encode(phone, "UTF-8")}" +
                        "&name=${URLEncoder.encode(name, "UTF-8")}" +
                        "&gender=$genderCode" +
                        "&birthday=$birthday" +
                        "&msg_opt_out=$msgOptOutSave" +
                        "&marketing_opt=$marketingOptSave"
                
                val url = URL(urlStr)
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                conn.doInput = true

                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8"))
                    val sb = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    reader.close()

                    val json = JSONObject(sb.toString())
                    // A reply that is not 200, or that has no "success" field, counts as a
                    // failure.
                    success = json.optBoolean("success", false)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                conn?.disconnect()
            }

            // On success the notice leads to standby. On failure the form stays open so the user
            // can retry.
            runOnUiThread {
                binding.btnSave.isEnabled = true
                if (success) {
                    showCustomNotice("✅", "회원정보가\n저장되었습니다.", 1500) {
                        goToStandby()
                    }
                } else {
                    showCustomNotice("❌", "저장에 실패했습니다.\n다시 시도해 주세요.")
                }
            }
        }.start()
    }

    /**
     * The status text and the status, thumb and track colours each switch between one fixed value
     * for on and another for off. Tint lists are replaced rather than merged, so the colours do
     * not depend on earlier calls.
     */
    private fun updateSwitchVisuals(switchView: SwitchCompat, statusView: TextView, isChecked: Boolean, onStatusText: String, offStatusText: String) {
        statusView.text = if (isChecked) onStatusText else offStatusText
        statusView.setTextColor(if (isChecked) Color.parseColor("#922C4D") else Color.parseColor("#888888"))

        // 스위치 테마색 변경
        val thumbColor = if (isChecked) Color.parseColor("#922C4D") else Color.parseColor("#9E9E9E")
        val trackColor = if (isChecked) Color.parseColor("#FFCCD5") else Color.parseColor("#E2E8F0")
        
        switchView.thumbTintList = ColorStateList.valueOf(thumbColor)
        switchView.trackTintList = ColorStateList.valueOf(trackColor)
    }

    /**
     * Removing before posting keeps a single countdown chain. The timer text shows the full limit
     * right away, and the first decrement comes one second later.
     */
    private fun resetInactivityTimer() {
        timerHandler.removeCallbacks(timerRunnable)
        remainingTime = waitTimeLimit
        updateTimerText()
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    private fun updateTimerText() {
        binding.tvTimerNotice.text = "${remainingTime}초간 미입력시 대기화면으로 이동합니다."
    }

    /**
     * The timer is stopped first so that a pending tick cannot call this again after the standby
     * screen starts. CLEAR_TOP with NEW_TASK reuses a StandbyActivity already in the task and
     * clears the activities above it, and finish() removes this one.
     */
    fun goToStandby() {
        timerHandler.removeCallbacks(timerRunnable)
        val intent = Intent(this, StandbyActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Runs for every touch anywhere in the window before child views handle it, so any tap
     * restarts the countdown even if no listener reacts.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        resetInactivityTimer()
        return super.dispatchTouchEvent(ev)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bars can be shown briefly by a swipe, and dialogs take focus, so hiding is applied
        // again whenever focus returns.
        if (hasFocus) hideSystemUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a tick that is still pending from running against a destroyed activity.
        timerHandler.removeCallbacks(timerRunnable)
    }

    private fun hideSystemUI() {
        // Android 11 and later use the insets controller; older versions use the deprecated
        // immersive-sticky flags, which have the same swipe-to-reveal behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let {
                it.hide(WindowInsets.Type.systemBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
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
}
