package com.ixravan.tablet

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointLookupActivityTest {

    private val keys = listOf(R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4,
        R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9)

    private fun PointLookupActivity.type(digits: String) = digits.forEach { click(keys[it - '0']) }

    private fun PointLookupActivity.preview() = text(R.id.tv_phone_number_preview)

    @Test
    fun keypadBuildsAndFormatsTheNumber() {
        val activity = Robolectric.buildActivity(PointLookupActivity::class.java).setup().get()
        assertEquals("010", activity.preview())
        activity.type("1234")
        assertEquals("010-1234", activity.preview())
        activity.type("56789")
        assertEquals("010-1234-5678", activity.preview())
        activity.click(R.id.btn_key_delete)
        assertEquals("010-1234-567", activity.preview())
        activity.click(R.id.btn_key_clear, R.id.btn_key_delete)
        assertEquals("010", activity.preview())
    }

    @Test
    fun confirmNeedsBothConsentsAndAFullNumber() {
        val activity = Robolectric.buildActivity(PointLookupActivity::class.java).setup().get()
        val privacy = activity.view<android.widget.CheckBox>(R.id.cb_agree_privacy)
        val terms = activity.view<android.widget.CheckBox>(R.id.cb_agree_terms)
        val red = Color.parseColor("#E53E3E")

        privacy.isChecked = true
        activity.click(R.id.btn_confirm)
        assertEquals("약관 동의가 필요합니다.", noticeText())
        advance(1600)
        assertEquals(red, terms.currentTextColor)
        assertNotEquals(red, privacy.currentTextColor)

        terms.isChecked = true
        activity.type("1234567")
        activity.click(R.id.btn_confirm)
        assertEquals("010으로 시작하는\n11자리 번호를 입력해주세요.", noticeText())
    }
}
