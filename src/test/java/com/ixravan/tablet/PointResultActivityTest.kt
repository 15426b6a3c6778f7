/*
 * Checks PointResultActivity for one member phone registered in three shops, two of them in the
 * same franchise. open starts the screen with the phone and name, then waits until the background
 * load has filled in the point balance. The tests cover balances and history per tab, coupon
 * states and expiry, the consent switches writing to every shop of the franchise, and the idle
 * countdown that returns to standby.
 */
package com.ixravan.tablet

import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PointResultActivityTest {

    private val phone = "01093010001"

    @Before
    fun member() {
        // The same phone is a member of all three shops; 9301 and 9302 form franchise 930, and
        // 9303 is outside it.
        dbReset(9301, 9302, 9303)
        dbShop(9301, "T9301", "결과 본점", 930)
        dbShop(9302, "T9302", "결과 2호점", 930)
        dbShop(9303, "T9303", "남의 가게", 931)
        dbExec("INSERT INTO GUEST_INFO (shop_id, phone, name, msg_opt_out, marketing_opt) VALUES (9301, ?, '박결과', 0, 1), (9302, ?, '박결과', 0, 1), (9303, ?, '박결과', 0, 1)", phone, phone, phone)
        loggedInAs(9301, "T9301", waitTime = 3)
    }

    private fun open(): PointResultActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PointResultActivity::class.java)
            .putExtra("phone", phone).putExtra("name", "박결과")
        val activity = Robolectric.buildActivity(PointResultActivity::class.java, intent).setup().get()
        // The balance text ends in " P" only once the load has written it.
        idleUntil { activity.text(R.id.tv_balance_point).endsWith(" P") }
        return activity
    }

    private fun log(shopId: Int, type: String, earn: Int, remain: Int, status: String, description: String?, expire: String?, created: String) =
        dbExec("INSERT INTO POINT_LOG (shop_id, member_phone, type, earn_amount, remain_amount, status, description, expire_date, created_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            shopId, phone, type, earn, remain, status, description, expire, created)

    @Test
    fun balancesAndHistoryCoverTheFranchise() {
        log(9301, "point", 1000, 1000, "active", "적립A", "2099-01-01 00:00:00", "2026-03-05 14:30:00")
        log(9302, "point", -300, 250, "active", "", null, "2026-03-06 09:05:00")
        log(9302, "point", 500, 500, "active", "소멸", "2026-01-01 00:00:00", "2026-01-02 10:00:00")
        log(9301, "point", 200, 200, "used", "사용됨", null, "2026-01-01 10:00:00")
        log(9303, "point", 9999, 9999, "active", "남의 적립", null, "2026-03-07 10:00:00")
        log(9301, "prepaid", 12000, 12000, "active", null, null, "2026-02-01 12:00:00")

        val activity = open()
        assertEquals("010-****-0001", activity.text(R.id.tv_masked_phone))
        assertEquals("안녕하세요,\n박결과 님", activity.text(R.id.tv_welcome_name))
        // Only active point rows of franchise 930 count, by remain_amount: 1,000 + 250 = 1,250.
        // The -300 earn amount, the used row, the row whose expiry has passed and shop 9303's
        // 9,999 are all left out.
        assertEquals("1,250 P", activity.text(R.id.tv_balance_point))
        assertEquals("0 개", activity.text(R.id.tv_balance_stamp))
        assertEquals("12,000 원", activity.text(R.id.tv_balance_prepaid))

        val history = rows(activity.view(R.id.rv_history), R.id.tv_history_desc, R.id.tv_history_date_shop, R.id.tv_history_amount)
        // The list holds four rows, all point rows of 9301 and 9302 whatever their status, newest
        // first. The prepaid row and shop 9303's row are left out.
        assertEquals(4, history.size)
        // An empty description on a negative amount shows the use label, and amounts are signed
        // with thousands separators. The date line is the creation time followed by the shop's
        // name.
        assertEquals(listOf("사용", "2026.03.06 09:05 • 결과 2호점", "-300 P"), history[0])
        assertEquals(listOf("적립A", "2026.03.05 14:30 • 결과 본점", "+1,000 P"), history[1])

        activity.click(R.id.btn_tab_stamp)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.tv_empty_message).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.rv_history).visibility)
        // With no stamp rows, the list is hidden and the empty message is shown instead.
        assertEquals("최근 이용 내역이 없습니다.", activity.text(R.id.tv_empty_message))

        activity.click(R.id.btn_tab_prepaid)
        // The prepaid row, with a null description, shows the earn label and an amount in 원.
        assertEquals(listOf(listOf("적립", "+12,000 원")), rows(activity.view(R.id.rv_history), R.id.tv_history_desc, R.id.tv_history_amount))
    }

    @Test
    fun couponsShowTheirStateAndExpiry() {
        dbExec("DELETE FROM SHOP_COUPONS WHERE coupon_number BETWEEN 9301 AND 9303")
        // expire_date is a number of days counted from issue, and 0 means no limit.
        dbExec("INSERT INTO SHOP_COUPONS (coupon_number, coupon_name, benefit, expire_date) VALUES (9301, '무료 음료', '음료 1잔', 30), (9302, '할인', '3,000원', 10), (9303, '무제한', '1+1', 0)")
        // In order: one coupon marked expired, one issued a day ago, one used, one issued long
        // before its 10 days ran out, one unlimited, and one that belongs to shop 9302.
        dbExec("INSERT INTO MEMBER_COUPONS (coupon_code, shop_id, member_phone, coupon_number, status, issued_at) VALUES " +
            "('T9301-1', 9301, ?, 9301, 'expired', NOW()), ('T9301-2', 9301, ?, 9301, 'issued', NOW() - INTERVAL 1 DAY), " +
            "('T9301-3', 9301, ?, 9302, 'used', '2026-01-10 09:00:00'), ('T9301-4', 9301, ?, 9302, 'issued', '2025-01-01 10:00:00'), " +
            "('T9301-5', 9301, ?, 9303, 'issued', '2024-01-01 10:00:00'), ('T9302-1', 9302, ?, 9301, 'issued', NOW())",
            phone, phone, phone, phone, phone, phone)

        val activity = open()
        activity.click(R.id.btn_tab_coupon)
        val rv = activity.view<RecyclerView>(R.id.rv_history)
        val coupons = rows(rv, R.id.tv_coupon_name, R.id.tv_coupon_expiry, R.id.tv_coupon_status_badge)
        assertEquals(listOf("무료 음료", "무료 음료", "할인", "할인", "무제한"), coupons.map { it[0] })
        // The state comes from both the row and the dates. The used coupon shows as used, and the
        // one marked expired and the issued one past its 10 days both show as expired. Only shop
        // 9301's five coupons are listed.
        assertEquals(listOf("기간만료", "사용가능", "사용완료", "기간만료", "사용가능"), coupons.map { it[2] })
        // The expiry is the issue time plus the coupon's days, here ten days after the used coupon
        // was issued.
        assertEquals("만료일: 2026.01.20", coupons[2][1])
        assertEquals("무제한", coupons[4][1])

        // The second row, an available coupon, draws its badge text in dark green.
        assertEquals(Color.parseColor("#065F46"), items(rv)[1].findViewById<TextView>(R.id.tv_coupon_status_badge)!!.currentTextColor)

        dbExec("DELETE FROM MEMBER_COUPONS WHERE shop_id = 9301")
        val empty = open()
        empty.click(R.id.btn_tab_coupon)
        assertEquals("보유 중인 쿠폰이 없습니다.", empty.text(R.id.tv_empty_message))
    }

    @Test
    fun switchesWriteEveryShopOfTheFranchise() {
        val activity = open()
        val msg = activity.view<SwitchCompat>(R.id.sw_msg_opt_out)
        val marketing = activity.view<SwitchCompat>(R.id.sw_marketing_opt)
        // The switches show the inverse of the stored flags: msg_opt_out 0 shows on, and
        // marketing_opt 1 shows off.
        assertTrue(msg.isChecked)
        assertFalse(marketing.isChecked)

        msg.performClick()
        marketing.performClick()
        assertEquals("수신거부", activity.text(R.id.tv_msg_opt_out_status))
        val select = "SELECT CONCAT(shop_id, ':', msg_opt_out, marketing_opt) FROM GUEST_INFO WHERE phone = ? ORDER BY shop_id"
        // After one click on each switch, both shops of franchise 930 hold msg_opt_out 1 and
        // marketing_opt 0, while 9303 keeps 0 and 1.
        idleUntil { dbColumn(select, phone) == listOf("9301:10", "9302:10", "9303:01") }
    }

    @Test
    fun countdownReturnsToStandbyAndATouchRestartsIt() {
        val activity = open()
        // The wait is 3 s. After 2.5 s a touch restarts it, and 2.5 s more starts nothing.
        advance(2500)
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        advance(2500)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // 2.5 s into the restarted 3-second wait, the notice shows one second left.
        assertEquals("1초간 미입력시 대기화면으로 이동합니다.", activity.text(R.id.tv_timer_notice))
        // One more second puts 3.5 s past the touch, beyond the 3-second wait.
        advance(1000)
        assertEquals(StandbyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
