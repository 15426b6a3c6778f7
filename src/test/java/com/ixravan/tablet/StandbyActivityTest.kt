/*
 * Checks StandbyActivity: the ad slides cached at login and their turn interval, the logo menu's
 * ad refresh and logout, the lookup button, and pending signals that open PointLookupActivity.
 * Setup recreates three shops and clears their ad, ad setting and signal rows. The ad tests reach
 * standby through a real login, and the others set the login prefs directly.
 */
package com.ixravan.tablet

import android.graphics.Color
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StandbyActivityTest {

    @Before
    fun shops() {
        dbReset(9401, 9402, 9403)
        dbShop(9401, "T9401", "광고 매장", 0)
        dbShop(9402, "T9402", "광고 없는 매장", 0)
        dbShop(9403, "T9403", "신호 매장", 0)
        // These tables are keyed by shop_code rather than shop_id, so dbReset does not clear them.
        for (table in listOf("TABLET_AD", "TABLET_AD_SETTING", "TABLET_SIGNAL")) dbExec("DELETE FROM $table WHERE shop_code IN ('T9401', 'T9402', 'T9403')")
    }

    /**
     * Replaces a shop's ad rows, with sort_order following the argument order from 0.
     */
    private fun ads(shopCode: String, vararg images: String) {
        dbExec("DELETE FROM TABLET_AD WHERE shop_code = ?", shopCode)
        images.forEachIndexed { i, image -> dbExec("INSERT INTO TABLET_AD (shop_code, image, sort_order) VALUES (?, ?, ?)", shopCode, image, i) }
    }

    /**
     * Logs in through LoginActivity and opens StandbyActivity with the intent that login started.
     */
    private fun loginToStandby(shopCode: String): StandbyActivity =
        Robolectric.buildActivity(StandbyActivity::class.java, login(shopCode, "pw").awaitStarted()).setup().get()

    private fun StandbyActivity.slides() = view<ViewPager2>(R.id.vp_ad_slider)

    /**
     * The logo opens a popup whose ListView rows are MenuItems. The row is picked by its title and
     * clicked.
     */
    private fun StandbyActivity.menu(title: String) {
        click(R.id.iv_logo)
        val list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.find(ListView::class.java)!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title == title }
        list.performItemClick(list, position, 0)
    }

    @Test
    fun loginDownloadsTheAdsAndStandbyTurnsThem() {
        ads("T9401", "sample-1.png", "sample-2.png")
        dbExec("INSERT INTO TABLET_AD_SETTING (shop_code, ad_interval) VALUES ('T9401', 3)")
        val standby = loginToStandby("T9401")
        assertEquals("광고 매장", standby.text(R.id.tv_shop_name))
        assertEquals(2, standby.slides().adapter!!.itemCount)
        // With an ad_interval of 3, the slide turns after 3 s: it is still the first at 2.5 s and
        // the second at 3.5 s.
        advance(2500)
        assertEquals(0, standby.slides().currentItem)
        advance(1000)
        assertEquals(1, standby.slides().currentItem)

        val plain = loginToStandby("T9402")
        // A shop without ad rows still gets one page.
        assertEquals(1, plain.slides().adapter!!.itemCount)
    }

    @Test
    fun logoMenuRefreshesTheAdsAndLogsOut() {
        ads("T9401", "sample-1.png")
        val standby = loginToStandby("T9401")
        assertEquals(1, standby.slides().adapter!!.itemCount)

        ads("T9401", "sample-1.png", "sample-2.png", "sample-3.png")
        // The refresh entry downloads the ads again, and once its notice shows, the pager holds
        // the three new images.
        standby.menu("대기화면 이미지 새로고침")
        idleUntil { noticeText() == "새로고침이\n완료되었습니다." }
        assertEquals(3, standby.slides().adapter!!.itemCount)

        standby.menu("로그아웃")
        assertEquals(LoginActivity::class.java.name, shadowOf(standby).nextStartedActivity.component!!.className)
        assertTrue(standby.isFinishing)
    }

    @Test
    fun lookupButtonOpensTheLookupInNormalMode() {
        loggedInAs(9401, "T9401", "광고 매장")
        val standby = Robolectric.buildActivity(StandbyActivity::class.java).setup().get()
        standby.click(R.id.btn_my_info_lookup)
        val intent = shadowOf(standby).nextStartedActivity
        assertEquals(PointLookupActivity::class.java.name, intent.component!!.className)
        // Opened from the button, the lookup gets no mode extra, which is normal mode.
        assertNull(intent.getStringExtra("mode"))
    }

    @Test
    fun pendingSignalOpensTheLookupWithItsPrompt() {
        // A pending point_issue signal with value 1500 and its own point name and unit opens the
        // lookup in signal mode and recolours the shop name.
        dbExec("INSERT INTO TABLET_SIGNAL (shop_code, command, value, point_name, point_unit) VALUES ('T9403', 'point_issue', '1500', '마일리지', 'M')")
        loggedInAs(9403, "T9403", "신호 매장")
        val standby = Robolectric.buildActivity(StandbyActivity::class.java).setup().get()
        val intent = standby.awaitStarted()
        assertEquals(PointLookupActivity::class.java.name, intent.component!!.className)
        assertEquals("signal", intent.getStringExtra("mode"))
        assertEquals(Color.parseColor("#922C4D"), standby.view<TextView>(R.id.tv_shop_name).currentTextColor)
        val lookup = Robolectric.buildActivity(PointLookupActivity::class.java, intent).setup().get()
        // The value is shown with a thousands separator and the signal's unit, so 1500 becomes
        // 1,500M.
        assertEquals("적립 예정 마일리지 : 1,500M", lookup.text(R.id.tv_instruction))

        // With a shop code the server does not know, the standby screen shows the connection
        // warning in red where the shop name was.
        loggedInAs(9403, "T9403-UNKNOWN", "신호 매장")
        val lost = Robolectric.buildActivity(StandbyActivity::class.java).setup().get()
        idleUntil { lost.text(R.id.tv_shop_name) == "와이파이 연결을 확인해주세요" }
        assertEquals(Color.RED, lost.view<TextView>(R.id.tv_shop_name).currentTextColor)
    }
}
