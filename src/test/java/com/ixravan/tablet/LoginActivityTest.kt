/*
 * Checks LoginActivity under Robolectric against the live shop_point database reached through
 * DbConn. Before each test, two shops with the password pw are created again, one with a tablet
 * wait time of 25 and one with 0. Each test fills in the form through login, then reads the notice
 * shown, login_prefs and the activity started next.
 */
package com.ixravan.tablet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun shops() {
        // Clearing these ids first keeps rows left by an earlier run from clashing with the
        // inserts below.
        dbReset(9101, 9102)
        dbShop(9101, "T9101", "테스트 로그인점", 0, waitTime = 25)
        dbShop(9102, "T9102", "대기시간 없는 점", 0, waitTime = 0)
    }

    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun emptyCodeOrPasswordShowsNotice() {
        // An empty code and a password of only spaces get the same notice. The notice is read at
        // once without idling, so this check runs before any database work.
        for ((code, password) in listOf("" to "pw", "S100" to "  ")) {
            val activity = login(code, password)
            assertEquals("매장코드와 비밀번호를\n모두 입력해 주세요.", noticeText())
            assertTrue(activity.binding.btnLogin.isEnabled)
        }
    }

    @Test
    fun rightCodeStoresThePrefsAndOpensStandby() {
        val activity = login("T9101", "pw")
        assertEquals(StandbyActivity::class.java.name, activity.awaitStarted().component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(9101, prefs().getInt("shop_id", -1))
        assertEquals("테스트 로그인점", prefs().getString("shop_name", null))
        assertEquals("T9101", prefs().getString("shop_code", null))
        assertEquals(25, prefs().getInt("tablet_wait_time", -1))

        login("T9102", "pw").awaitStarted()
        // Shop T9102's stored wait time of 0 comes back as 15, so login replaces a zero with 15.
        assertEquals(15, prefs().getInt("tablet_wait_time", -1))
    }

    @Test
    fun wrongPasswordShowsNotice() {
        val activity = login("T9101", "wrong")
        // A wrong password is found only after the database lookup runs off the main thread, so
        // the test waits for the notice. The button is enabled again afterwards.
        idleUntil { noticeText() == "매장코드 또는 비밀번호가 일치하지 않습니다." }
        assertTrue(activity.binding.btnLogin.isEnabled)
    }

    @Test
    fun rememberMeFillsTheNextStartAndUntickedForgets() {
        login("T9101", "pw", remember = true).awaitStarted()
        val next = start()
        assertEquals("T9101", next.binding.etShopCode.text.toString())
        assertEquals("pw", next.binding.etShopPassword.text.toString())
        assertTrue(next.binding.cbRememberMe.isChecked)

        // The new LoginActivity starts with the box ticked from the last run, so login clicks the
        // remember-me row to untick it. The start after that finds the code empty and the box
        // unticked.
        login("T9101", "pw", remember = false).awaitStarted()
        val after = start()
        assertEquals("", after.binding.etShopCode.text.toString())
        assertFalse(after.binding.cbRememberMe.isChecked)
    }
}
