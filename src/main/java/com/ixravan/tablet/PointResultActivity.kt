/*
 * Shows one member's summary on a kiosk-style screen: balances, recent history for each type,
 * coupons and two consent switches, and it always leaves by returning to the standby screen.
 * onCreate reads the shop from preferences and the member from the intent, then loadMemberData
 * queries the database on a background thread across the shop and its franchise siblings. That
 * thread fills the shared lists and balance fields, then posts to the UI thread to render them,
 * wire the switches and open the point tab. A one-second Handler countdown restarts on every touch
 * and switch change. When it runs out the screen returns to standby, and in signal mode it also
 * sends a cancel request over HTTP.
 */
package com.ixravan.tablet

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravan.tablet.databinding.ActivityPointResultBinding
import java.net.HttpURLConnection
import java.net.URL
import java.sql.Connection
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PointResultActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPointResultBinding
    private lateinit var sharedPreferences: SharedPreferences
    
    /**
     * Stays empty until onCreate reads the intent; an empty value is treated as an invalid entry
     * and the screen closes.
     */
    private var phone: String = ""
    /**
     * -1 means no shop id was saved in preferences, which onCreate rejects the same way as a
     * missing phone.
     */
    private var shopId: Int = -1
    /**
     * Only the value "signal" changes behaviour: it makes a timeout send the cancel request before
     * leaving.
     */
    private var mode: String = "normal" // "signal" or "normal"
    
    /**
     * These four lists are filled on the loader thread and read by switchTab. Each loader clears
     * its list before refilling it, so a reload never appends duplicates.
     */
    private val pointHistoryList = ArrayList<HistoryItem>()
    private val stampHistoryList = ArrayList<HistoryItem>()
    private val prepaidHistoryList = ArrayList<HistoryItem>()
    private val couponList = ArrayList<CouponItem>()
    
    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var couponAdapter: CouponAdapter
    
    /**
     * Each balance is a sum of the remaining amounts on active, unexpired log rows of one type, as
     * computed by getBalanceForType.
     */
    private var pointBalance = 0.0
    private var stampBalance = 0.0
    private var prepaidBalance = 0.0
    
    /**
     * Holds the last tab passed to switchTab.
     */
    private var activeTab = "point" // "point" | "stamp" | "prepaid" | "coupon"

    // ⏰ 자동 타임아웃 핸들러 세팅
    private var waitTimeLimit = 10
    /**
     * Seconds left before leaving. Every call to resetInactivityTimer sets it back to
     * waitTimeLimit.
     */
    private var remainingTime = 10
    /**
     * Bound to the main looper, so the runnable runs on the UI thread and may update the timer
     * text directly.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Ticks once per second and reschedules itself until time is up. With a limit of 10 it runs
     * ten times: the tenth tick reaches 0 and calls goToStandby(true).
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            remainingTime--
            updateTimerText()

            // Using <= instead of == also ends the countdown when the stored limit is 0 or
            // negative: the first tick gives -1 and still exits.
            if (remainingTime <= 0) {
                // 1. 지정된 시간이 경과하면 즉시 대기화면으로 복귀 (true 전달 시 서버 취소 신호 전송)
                goToStandby(true)
            } else {
                timerHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSystemUI()
        
        sharedPreferences = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)
        // The timeout length comes from preferences, with 10 seconds when no value is saved.
        waitTimeLimit = sharedPreferences.getInt("tablet_wait_time", 10)
        remainingTime = waitTimeLimit

        shopId = sharedPreferences.getInt("shop_id", -1)
        
        phone = intent.getStringExtra("phone") ?: ""
        val memberName = intent.getStringExtra("name") ?: "고객"
        mode = intent.getStringExtra("mode") ?: "normal" // "signal" 또는 "normal"
        // The guard runs before any adapter, listener or timer is set up, and the return skips all
        // of them. Leaving through the notice callback passes true, so signal mode still sends the
        // cancel request.
        if (phone.isEmpty() || shopId == -1) {
            showCustomNotice("❌", "잘못된 접근입니다.", 1500) {
                goToStandby(true)
            }
            return
        }

        // 마스킹 번호 표시 유틸 적용
        binding.tvMaskedPhone.text = formatMaskedPhoneNumber(phone)
        
        // 고객명 DB 조회 없이 즉시 화면 매핑
        binding.tvWelcomeName.text = "안녕하세요,\n${memberName} 님"

        // 어댑터 초기화 및 탭 클릭 리스너 등록
        historyAdapter = HistoryAdapter(ArrayList())
        // Both adapters start empty and receive their data later through updateData in switchTab.
        couponAdapter = CouponAdapter(ArrayList())
        
        // rvHistory starts on the history adapter; switchTab swaps in the coupon adapter when the
        // coupon tab is chosen.
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter

        // 데이터 Fetch 실행
        loadMemberData()

        binding.btnTabPoint.setOnClickListener { switchTab("point") }
        binding.btnTabStamp.setOnClickListener { switchTab("stamp") }
        binding.btnTabPrepaid.setOnClickListener { switchTab("prepaid") }
        binding.btnTabCoupon.setOnClickListener { switchTab("coupon") }

        // 닫기 버튼 리스너
        binding.btnClose.setOnClickListener {
            // Passes false, so closing by hand never sends the cancel request, even in signal
            // mode.
            goToStandby(false)
        }

        // 진입하자마자 타이머 작동 시작
        resetInactivityTimer()
    }

    // ☝️ 화면 상의 어떤 터치 동작이 발생하든 감지하여 타이머를 리셋합니다.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs for every touch at activity level, before child views see it, so any touch anywhere
        // restarts the countdown. Returning super's result leaves normal touch delivery unchanged.
        resetInactivityTimer()
        return super.dispatchTouchEvent(ev)
    }

    // 타이머 카운트다운 초기화 리스타트 메서드
    private fun resetInactivityTimer() {
        // Removing the pending callback first keeps only one runnable scheduled. Without it each
        // touch would add another ticker and the countdown would speed up.
        timerHandler.removeCallbacks(timerRunnable)
        remainingTime = waitTimeLimit
        updateTimerText()
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    private fun updateTimerText() {
        binding.tvTimerNotice.text = "${remainingTime}초간 미입력시 대기화면으로 이동합니다."
    }

    private fun goToStandby(isTimeout: Boolean = false) {
        // Stops the countdown first so the runnable cannot fire again, or call this method a
        // second time, after finish.
        timerHandler.removeCallbacks(timerRunnable)

        // 타임아웃으로 넘어가는 signal 모드에서만 서버 취소 신호 전송
        if (isTimeout && mode == "signal") {
            sendCancelSignalOnly()
        }

        val intent = Intent(this@PointResultActivity, StandbyActivity::class.java)
        // With CLEAR_TOP, if StandbyActivity is already in the task, the activities above it are
        // removed instead of a second copy being stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // Closes this screen so the back button cannot return to the member's data.
        finish()
    }

    private fun switchTab(tab: String) {
        activeTab = tab
        
        val inactiveTextColor = Color.parseColor("#888888")
        val activeTextColor = Color.parseColor("#922C4D")

        // Pairs each tab button with its key so one loop can style the selected tab and all the
        // others.
        listOf(
            binding.btnTabPoint to "point",
            binding.btnTabStamp to "stamp",
            binding.btnTabPrepaid to "prepaid",
            binding.btnTabCoupon to "coupon"
        ).forEach { (button, key) ->
            if (key == tab) {
                button.setTextColor(activeTextColor)
                button.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                button.setTextColor(inactiveTextColor)
                button.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }

        // The coupon tab swaps the RecyclerView to the coupon adapter, because coupons use a
        // different item type from history rows.
        if (tab == "coupon") {
            binding.rvHistory.adapter = couponAdapter
            couponAdapter.updateData(couponList)
            toggleEmptyState(couponList.isEmpty(), "보유 중인 쿠폰이 없습니다.")
        } else {
            binding.rvHistory.adapter = historyAdapter
            // Any tab other than "point" or "stamp" falls through to the prepaid list.
            val currentList = when (tab) {
                "point" -> pointHistoryList
                "stamp" -> stampHistoryList
                else -> prepaidHistoryList
            }
            historyAdapter.updateData(currentList)
            toggleEmptyState(currentList.isEmpty(), "최근 이용 내역이 없습니다.")
        }
    }

    /**
     * Shows either the list or the message view, never both, and sets the message text only when
     * it is shown.
     */
    private fun toggleEmptyState(isEmpty: Boolean, message: String) {
        if (isEmpty) {
            binding.rvHistory.visibility = View.GONE
            binding.tvEmptyMessage.text = message
            binding.tvEmptyMessage.visibility = View.VISIBLE
        } else {
            binding.rvHistory.visibility = View.VISIBLE
            binding.tvEmptyMessage.visibility = View.GONE
        }
    }

    private fun loadMemberData() {
        // Database work runs off the main thread; the views are touched only inside runOnUiThread.
        Thread {
            try {
                // use closes the connection when the block ends, whether it finishes normally or
                // throws.
                DbConn.getConnection().use { conn ->
                    var franCode = 0
                    // Finds the shop's franchise code. If no row is found, franCode stays 0 and
                    // the scope is this shop alone.
                    conn.prepareStatement("SELECT fran_code FROM SHOP_INFO WHERE shop_id = ? LIMIT 1").use { stmt ->
                        stmt.setInt(1, shopId)
                        stmt.executeQuery().use { rs ->
                            if (rs.next()) {
                                franCode = rs.getInt("fran_code")
                            }
                        }
                    }

                    // The list always starts with this shop, and the contains check keeps it from
                    // appearing twice. For shop 5 in a franchise of shops 5 and 7, the list
                    // becomes [5, 7].
                    val shopIds = ArrayList<Int>()
                    shopIds.add(shopId)
                    
                    // A franchise code of 0 or below skips the sibling lookup.
                    if (franCode > 0) {
                        conn.prepareStatement("SELECT shop_id FROM SHOP_INFO WHERE fran_code = ?").use { stmt ->
                            stmt.setInt(1, franCode)
                            stmt.executeQuery().use { rs ->
                                while (rs.next()) {
                                    val id = rs.getInt("shop_id")
                                    if (!shopIds.contains(id)) {
                                        shopIds.add(id)
                                    }
                                }
                            }
                        }
                    }

                    // Builds one placeholder per id: [5, 7] becomes "shop_id IN (?,?)". Every
                    // caller binds the ids in this same list order, starting right after the phone
                    // parameter.
                    val scopeSql = "shop_id IN (${shopIds.joinToString(",") { "?" }})"
                    
                    // Both values stay 0 when the guest has no row, so both switches then show as
                    // ON.
                    var msgOptOutVal = 0
                    var marketingOptVal = 0
                    
                    // 1) 고객 수신동의 상태 조회
                    conn.prepareStatement("SELECT msg_opt_out, marketing_opt FROM GUEST_INFO WHERE phone = ? AND $scopeSql LIMIT 1").use { stmt ->
                        stmt.setString(1, phone)
                        // Starts at 2 because parameter 1 is the phone; the ids take parameters 2
                        // through n+1.
                        var index = 2
                        shopIds.forEach { id ->
                            stmt.setInt(index++, id)
                        }
                        stmt.executeQuery().use { rs ->
                            if (rs.next()) {
                                msgOptOutVal = rs.getInt("msg_opt_out")
                                marketingOptVal = rs.getInt("marketing_opt")
                            }
                        }
                    }

                    // 2) 3가지 타입별 DB 잔액 SUM 계산
                    pointBalance = getBalanceForType(conn, scopeSql, shopIds, phone, "point")
                    stampBalance = getBalanceForType(conn, scopeSql, shopIds, phone, "stamp")
                    prepaidBalance = getBalanceForType(conn, scopeSql, shopIds, phone, "prepaid")

                    // 3) 각 타입별 이력 리스트 데이터 채우기
                    loadHistoryList(conn, scopeSql, shopIds, phone, "point", pointHistoryList, "P")
                    loadHistoryList(conn, scopeSql, shopIds, phone, "stamp", stampHistoryList, "개")
                    loadHistoryList(conn, scopeSql, shopIds, phone, "prepaid", prepaidHistoryList, "원")

                    // 4) 쿠폰 데이터 DB 조회
                    loadCouponsList(conn, phone)

                    // Every view update after loading happens here on the UI thread.
                    runOnUiThread {
                        // "#,###" groups thousands and prints no decimals; for example, 12345.6 is
                        // shown as "12,346".
                        val dec = DecimalFormat("#,###")
                        binding.tvBalancePoint.text = "${dec.format(pointBalance)} P"
                        binding.tvBalanceStamp.text = "${dec.format(stampBalance)} 개"
                        binding.tvBalancePrepaid.text = "${dec.format(prepaidBalance)} 원"

                        // 스위치 상태 안전 세팅 (리스너 일시 비활성)
                        binding.swMsgOptOut.setOnCheckedChangeListener(null)
                        binding.swMarketingOpt.setOnCheckedChangeListener(null)

                        // 0이면 수신허용(ON), 1이면 수신거부(OFF)
                        binding.swMsgOptOut.isChecked = msgOptOutVal == 0
                        binding.swMarketingOpt.isChecked = marketingOptVal == 0

                        updateSwitchVisuals(binding.swMsgOptOut, binding.tvMsgOptOutLabel, binding.tvMsgOptOutStatus, binding.swMsgOptOut.isChecked, "수신허용", "수신거부")
                        updateSwitchVisuals(binding.swMarketingOpt, binding.tvMarketingOptLabel, binding.tvMarketingOptStatus, binding.swMarketingOpt.isChecked, "혜택받기", "받지않음")

                        // Listeners are attached only after the switches show the stored state, so
                        // later changes come from the user.
                        setupSwitchListeners(shopIds, scopeSql)
                        // Shows the point tab once the lists are filled, which also applies the
                        // empty-state check.
                        switchTab("point") // 포인트 탭 기본 진입
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable means any failure, including a failed connection, ends with a
                // notice instead of a crash; the balances and lists then keep whatever was set
                // before the failure.
                e.printStackTrace()
                runOnUiThread {
                    showCustomNotice("❌", "정보 로딩 실패:\n${e.localizedMessage}")
                }
            }
        }.start()
    }

    /**
     * SUM always returns one row. When no rows match, the SQL NULL is read by getDouble as 0.0, so
     * 0.0 is the result either way.
     */
    private fun getBalanceForType(conn: Connection, scopeSql: String, shopIds: List<Int>, phone: String, type: String): Double {
        val query = "SELECT SUM(remain_amount) as total FROM POINT_LOG WHERE member_phone = ? AND $scopeSql AND type = ? AND status = 'active' AND (expire_date > NOW() OR expire_date IS NULL)"
        conn.prepareStatement(query).use { stmt ->
            stmt.setString(1, phone)
            var index = 2
            shopIds.forEach { id -> stmt.setInt(index++, id) }
            // The type is bound right after the last id, at index n+2 for n shop ids.
            stmt.setString(index, type)
            stmt.executeQuery().use { rs ->
                if (rs.next()) {
                    return rs.getDouble("total")
                }
            }
        }
        // Reached only if the query returns no row at all.
        return 0.0
    }

    /**
     * Replaces targetList with up to 50 of the newest rows of one type across the scoped shops,
     * already formatted for display.
     */
    private fun loadHistoryList(conn: Connection, scopeSql: String, shopIds: List<Int>, phone: String, type: String, targetList: ArrayList<HistoryItem>, unitLabel: String) {
        targetList.clear()
        // Prefixing scopeSql with "p." turns it into "p.shop_id IN (...)", which names the
        // POINT_LOG column and avoids an ambiguous column in the join.
        val query = "SELECT p.earn_amount, p.description, p.created_at, s.shop_name FROM POINT_LOG p JOIN SHOP_INFO s ON p.shop_id = s.shop_id WHERE p.member_phone = ? AND p.$scopeSql AND p.type = ? ORDER BY p.created_at DESC LIMIT 50"
        
        val dec = DecimalFormat("#,###")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
        val sdfTarget = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA)

        conn.prepareStatement(query).use { stmt ->
            stmt.setString(1, phone)
            var index = 2
            shopIds.forEach { id -> stmt.setInt(index++, id) }
            stmt.setString(index, type)
            stmt.executeQuery().use { rs ->
                while (rs.next()) {
                    val amount = rs.getDouble("earn_amount")
                    // Zero counts as positive, so a zero row is shown as "+0".
                    val isPositive = amount >= 0
                    // For example, -1500 with unit "원" becomes "-1,500 원", and 300 with unit "P"
                    // becomes "+300 P".
                    val amountStr = "${if (isPositive) "+" else ""}${dec.format(amount)} $unitLabel"
                    // A null or empty description is replaced by an earn or use label, chosen by
                    // the sign of the amount.
                    val desc = rs.getString("description")?.takeIf { it.isNotEmpty() } ?: if (isPositive) "적립" else "사용"
                    val rawDate = rs.getString("created_at")
                    var dateStr = rawDate ?: ""
                    
                    // A null date makes parse throw, which is caught here, and dateStr stays
                    // empty. A string that cannot be parsed is shown as it came from the database.
                    try {
                        val date = sdf.parse(rawDate)
                        if (date != null) {
                            dateStr = sdfTarget.format(date)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val shopName = rs.getString("shop_name") ?: ""
                    // The date and the shop name are joined into one subtitle line for the row.
                    val dateAndShop = "$dateStr • $shopName"
                    
                    targetList.add(HistoryItem(desc, dateAndShop, amountStr, isPositive))
                }
            }
        }
    }

    /**
     * Replaces couponList with this member's coupons at the current shop, newest first, each with
     * its expiry text and status badge already worked out.
     */
    private fun loadCouponsList(conn: Connection, phone: String) {
        couponList.clear()
        // The coupon definition's expire_date is renamed expire_days and read as a number of days
        // counted from the issue time.
        val query = "SELECT mc.coupon_code, mc.status as coupon_status, mc.issued_at, c.coupon_name, c.benefit, c.expire_date as expire_days FROM MEMBER_COUPONS mc INNER JOIN SHOP_COUPONS c ON mc.coupon_number = c.coupon_number WHERE mc.member_phone = ? AND mc.shop_id = ? ORDER BY mc.issued_at DESC"
        val sdfSource = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
        val sdfTarget = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA)

        conn.prepareStatement(query).use { stmt ->
            stmt.setString(1, phone)
            stmt.setInt(2, shopId)
            stmt.executeQuery().use { rs ->
                val today = Date()
                while (rs.next()) {
                    val couponName = rs.getString("coupon_name") ?: ""
                    val benefit = rs.getString("benefit") ?: ""
                    val rawIssuedAt = rs.getString("issued_at")
                    val expireDays = rs.getInt("expire_days")
                    // A null status is treated as "issued", which ends in the available badge
                    // unless the coupon has expired by date.
                    val couponStatus = rs.getString("coupon_status") ?: "issued"

                    // 유효 기간 및 만료일 실시계산
                    var expiryStr = "무제한"
                    var isExpired = false
                    try {
                        val issuedDate = sdfSource.parse(rawIssuedAt)
                        if (issuedDate != null && expireDays > 0) {
                            val cal = Calendar.getInstance()
                            cal.time = issuedDate
                            // Calendar.add carries over into the next month and year. A coupon
                            // with 30 days is expired from the moment it is more than 30 days past
                            // its issue time.
                            cal.add(Calendar.DAY_OF_YEAR, expireDays)
                            val expiryDate = cal.time
                            expiryStr = "만료일: ${sdfTarget.format(expiryDate)}"
                            isExpired = today.after(expiryDate)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // 배지 스타일 및 문구 결정
                    val statusText: String
                    val statusColorBg: String
                    val statusColorText: String

                    // Used takes priority over expired, and expired over available. A used coupon
                    // that is also past its date still shows as used.
                    if (couponStatus == "used") {
                        statusText = "사용완료"
                        statusColorBg = "#E2E8F0"
                        statusColorText = "#4A5568"
                    } else if (couponStatus == "expired" || isExpired) {
                        statusText = "기간만료"
                        statusColorBg = "#FEE2E2"
                        statusColorText = "#991B1B"
                    } else {
                        statusText = "사용가능"
                        statusColorBg = "#D1FAE5"
                        statusColorText = "#065F46"
                    }

                    couponList.add(CouponItem(couponName, benefit, expiryStr, statusText, statusColorBg, statusColorText))
                }
            }
        }
    }

    /**
     * Keeps the first three and the last four digits. An 11-digit number shows as "010-****-5678"
     * and a 10-digit one as "010-***-5678"; any other length is returned unmasked.
     */
    private fun formatMaskedPhoneNumber(rawNumber: String): String {
        return if (rawNumber.length == 11) {
            val startPart = rawNumber.substring(0, 3)
            val endPart = rawNumber.substring(7)
            "$startPart-****-$endPart"
        } else if (rawNumber.length == 10) {
            val startPart = rawNumber.substring(0, 3)
            val endPart = rawNumber.substring(6)
            "$startPart-***-$endPart"
        } else {
            rawNumber
        }
    }

    /**
     * Each toggle restarts the countdown, updates the visuals at once, then writes the new value
     * on its own thread. A failed write shows a notice, and the switch keeps its new position.
     */
    private fun setupSwitchListeners(shopIds: List<Int>, scopeSql: String) {
        binding.swMsgOptOut.setOnCheckedChangeListener { _, isChecked ->
            resetInactivityTimer() // 상호작용을 했으므로 타이머 리셋
            updateSwitchVisuals(binding.swMsgOptOut, binding.tvMsgOptOutLabel, binding.tvMsgOptOutStatus, isChecked, "수신허용", "수신거부")
            val newVal = if (isChecked) 0 else 1 // 0이 수신허용, 1이 수신거부
            
            Thread {
                try {
                    DbConn.getConnection().use { conn ->
                        conn.prepareStatement("UPDATE GUEST_INFO SET msg_opt_out = ? WHERE phone = ? AND $scopeSql").use { stmt ->
                            stmt.setInt(1, newVal)
                            stmt.setString(2, phone)
                            // Starts at 3 because parameter 1 is the new value and parameter 2 is
                            // the phone.
                            var index = 3
                            shopIds.forEach { id -> stmt.setInt(index++, id) }
                            stmt.executeUpdate()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    runOnUiThread {
                        showCustomNotice("❌", "설정 저장 실패:\n${e.localizedMessage}")
                    }
                }
            }.start()
        }

        binding.swMarketingOpt.setOnCheckedChangeListener { _, isChecked ->
            resetInactivityTimer() // 상호작용을 했으므로 타이머 리셋
            updateSwitchVisuals(binding.swMarketingOpt, binding.tvMarketingOptLabel, binding.tvMarketingOptStatus, isChecked, "혜택받기", "받지않음")
            // Writes the same 0-for-on, 1-for-off encoding that the loader reads back into
            // isChecked.
            val newVal = if (isChecked) 0 else 1 // 0이 혜택받기, 1이 혜택받지않음
            
            Thread {
                try {
                    DbConn.getConnection().use { conn ->
                        conn.prepareStatement("UPDATE GUEST_INFO SET marketing_opt = ? WHERE phone = ? AND $scopeSql").use { stmt ->
                            stmt.setInt(1, newVal)
                            stmt.setString(2, phone)
                            var index = 3
                            shopIds.forEach { id -> stmt.setInt(index++, id) }
                            stmt.executeUpdate()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    runOnUiThread {
                        showCustomNotice("❌", "설정 저장 실패:\n${e.localizedMessage}")
                    }
                }
            }.start()
        }
    }

    /**
     * Changes only the label and status text and the thumb and track tints. It never changes the
     * checked state, so it cannot trigger the listeners.
     */
    private fun updateSwitchVisuals(switchView: SwitchCompat, labelView: TextView, statusView: TextView, isChecked: Boolean, onStatusText: String, offStatusText: String) {
        val labelColor = if (isChecked) Color.parseColor("#333333") else Color.parseColor("#888888")
        val statusText = if (isChecked) onStatusText else offStatusText
        val statusColor = if (isChecked) Color.parseColor("#922C4D") else Color.parseColor("#888888")
        
        labelView.setTextColor(labelColor)
        statusView.text = statusText
        statusView.setTextColor(statusColor)

        val thumbColor = if (isChecked) Color.parseColor("#922C4D") else Color.parseColor("#9E9E9E")
        val trackColor = if (isChecked) Color.parseColor("#FFCCD5") else Color.parseColor("#E2E8F0")
        
        switchView.thumbTintList = ColorStateList.valueOf(thumbColor)
        switchView.trackTintList = ColorStateList.valueOf(trackColor)
    }

    /**
     * Removes any pending tick so the runnable cannot call goToStandby on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 액티비티 소멸 시 대기 중인 타이머 콜백 제거
        timerHandler.removeCallbacks(timerRunnable)
    }

    private fun sendCancelSignalOnly() {
        // Falls back to an empty shop code when none is saved.
        val shopCode = sharedPreferences.getString("shop_code", "") ?: ""

        // The request runs on its own thread and is started just before goToStandby calls finish,
        // so it does not wait for this activity.
        Thread {
            var conn: HttpURLConnection? = null
            try {
                // tablet_signal.php의 cancel 액션으로 취소 신호 전송
                val urlStr = "http://${DbConn.HOST}/shop_point/program/tablet_signal.php?action=cancel&shop_code=${shopCode}"
                val url = URL(urlStr)
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                // Limits both connecting and reading to 3 seconds, so a slow server cannot keep
                // the thread waiting long.
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                conn.doInput = true
                // Reading responseCode is what actually sends the GET request. The response body
                // is ignored, and the result is not checked.
                conn.responseCode
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Runs whether the request succeeded or threw; conn is still null if building the
                // URL or opening the connection failed.
                conn?.disconnect()
            }
        }.start()
    }
    
    /**
     * Hides the status and navigation bars for full-screen display. On API 30 and above this uses
     * the insets controller, and below that the older visibility flags.
     */
    private fun hideSystemUI() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(android.view.WindowInsets.Type.systemBars())
                // Lets a swipe show the bars for a short time, after which they hide again on
                // their own.
                controller.systemBarsBehavior = android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    android.view.View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}
