package com.ixravan.tablet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private fun login(code: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.etShopCode.setText(code)
        activity.binding.etShopPassword.setText(password)
        activity.binding.btnLogin.performClick()
        return activity
    }

    @Test
    fun emptyCodeOrPasswordShowsNotice() {
        for ((code, password) in listOf("" to "pw", "S100" to "  ")) {
            val activity = login(code, password)
            assertEquals("매장코드와 비밀번호를\n모두 입력해 주세요.", noticeText())
            assertTrue(activity.binding.btnLogin.isEnabled)
        }
    }
}
