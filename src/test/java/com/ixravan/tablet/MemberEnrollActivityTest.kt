/*
 * Covers MemberEnrollActivity end to end. A member_enroll signal reaches it through
 * StandbyActivity, the form loads the guest's GUEST_INFO row, and saving writes the edits back. A
 * half-filled birthday is refused. Setup recreates shop T9501, removes its old signals and writes
 * the prefs that a login would leave.
 */
package com.ixravan.tablet

import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemberEnrollActivityTest {

    @Before
    fun shop() {
        dbReset(9501)
        dbShop(9501, "T9501", "회원 매장", 0)
        dbExec("DELETE FROM TABLET_SIGNAL WHERE shop_code = 'T9501'")
        loggedInAs(9501, "T9501", "회원 매장")
    }

    @Test
    fun memberEnrollSignalOpensTheFormAndSaveWritesItBack() {
        // The stored member has birthday 0709, msg_opt_out 1 and marketing_opt 0, which the
        // asserts below read back.
        dbExec("INSERT INTO GUEST_INFO (shop_id, phone, name, gender, birthday, msg_opt_out, marketing_opt) VALUES (9501, '01095010001', '최회원', 'F', '0709', 1, 0)")
        // A pending member_enroll signal with the phone as its value makes StandbyActivity open
        // the form in signal mode.
        dbSignal("T9501", "member_enroll", "01095010001")
        val intent = Robolectric.buildActivity(StandbyActivity::class.java).setup().get().awaitStarted()
        assertEquals(MemberEnrollActivity::class.java.name, intent.component!!.className)
        assertEquals("signal", intent.getStringExtra("mode"))

        val form = Robolectric.buildActivity(MemberEnrollActivity::class.java, intent).setup().get()
        idleUntil { form.text(R.id.et_name) == "최회원" }
        assertTrue(form.view<RadioButton>(R.id.rb_gender_f).isChecked)
        // Spinner positions equal the numbers, so 0709 selects month position 7 and day position
        // 9.
        assertEquals(7, form.view<Spinner>(R.id.sp_birth_month).selectedItemPosition)
        assertEquals(9, form.view<Spinner>(R.id.sp_birth_day).selectedItemPosition)
        // Both switches show the inverse of the stored flag: msg_opt_out 1 leaves its switch off,
        // and marketing_opt 0 turns its switch on.
        assertFalse(form.view<SwitchCompat>(R.id.sw_msg_opt_out).isChecked)
        assertTrue(form.view<SwitchCompat>(R.id.sw_marketing_opt).isChecked)

        form.view<EditText>(R.id.et_name).setText("최수정")
        form.click(R.id.rb_gender_m, R.id.sw_marketing_opt)
        form.view<Spinner>(R.id.sp_birth_day).setSelection(21)
        form.click(R.id.btn_save)
        idleUntil { noticeText() == "회원정보가\n저장되었습니다." }
        // Traced: the name is changed, the gender becomes M, and day 21 with month 7 gives 0721.
        // The untouched message switch keeps 1, and the marketing switch, clicked off, stores 1 by
        // the same inversion.
        assertEquals(listOf("최수정:M:0721:1:1"),
            dbColumn("SELECT CONCAT_WS(':', name, gender, birthday, msg_opt_out, marketing_opt) FROM GUEST_INFO WHERE shop_id = 9501"))
        // 1.6 s on the looper clock is enough for the form to go back to standby after the saved
        // notice.
        advance(1600)
        assertEquals(StandbyActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }

    @Test
    fun monthWithoutDayWarns() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberEnrollActivity::class.java)
            .putExtra("phone", "01095010002").putExtra("mode", "signal")
        val form = Robolectric.buildActivity(MemberEnrollActivity::class.java, intent).setup().get()
        // A month without a day gives the warning at once, and no GUEST_INFO row appears for the
        // shop.
        form.view<Spinner>(R.id.sp_birth_month).setSelection(3)
        form.click(R.id.btn_save)
        assertEquals("생일의 월과 일을\n모두 선택해 주세요.", noticeText())
        assertEquals(listOf<String?>(), dbColumn("SELECT name FROM GUEST_INFO WHERE shop_id = 9501"))
    }
}
