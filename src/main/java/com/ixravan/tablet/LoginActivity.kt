/*
 * Checks a shop code and password against the database and, on a match, saves the shop's details
 * to preferences, waits for the ad download and opens StandbyActivity. A click must pass a
 * ten-second repeat guard and an empty-field check before the button is locked and the query runs
 * on a background thread. Results go back to the UI thread, where a failure unlocks the button and
 * shows the error.
 */
package com.ixravan.tablet

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixravan.tablet.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {

    lateinit var binding: ActivityLoginBinding
    private lateinit var sharedPreferences: SharedPreferences
    // 🌟 도배 방지를 위한 마지막 클릭 시간
    private var lastLoginClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPreferences = getSharedPreferences("login_prefs", Context.MODE_PRIVATE)

        // The fields are refilled and the box ticked only when both code and password are stored;
        // one without the other is ignored.
        val savedShopCode = sharedPreferences.getString("saved_shop_code", null)
        val savedShopPw = sharedPreferences.getString("saved_shop_pw", null)
        if (savedShopCode != null && savedShopPw != null) {
            binding.etShopCode.setText(savedShopCode)
            binding.etShopPassword.setText(savedShopPw)
            binding.cbRememberMe.isChecked = true
        }

        // The whole remember-me row toggles the checkbox, so tapping its label works too.
        binding.layoutRememberMe.setOnClickListener {
            binding.cbRememberMe.isChecked = !binding.cbRememberMe.isChecked
        }

        binding.btnLogin.setOnClickListener {
            // 🌟 도배 방어: 연속 클릭 10초 무시
            val currentTime = System.currentTimeMillis()
            // Clicks within ten seconds of the last accepted one are dropped; for example, an
            // accepted click at 1000 ms makes one at 5000 ms (difference 4000) return early. Each
            // path that ends an attempt resets the time to 0, so a retry works at once.
            if (currentTime - lastLoginClickTime < 10000) {
                return@setOnClickListener
            }
            lastLoginClickTime = currentTime

            val shopCode = binding.etShopCode.text.toString().trim()
            val shopPassword = binding.etShopPassword.text.toString().trim()

            if (shopCode.isEmpty() || shopPassword.isEmpty()) {
                // Reset so an input mistake does not cost the ten-second wait.
                lastLoginClickTime = 0
                showCustomNotice("⚠️", "매장코드와 비밀번호를\n모두 입력해 주세요.")
                return@setOnClickListener
            }

            // 🌟 버튼 잠금!
            binding.btnLogin.isEnabled = false

            // The query runs off the main thread; its outcome is kept in these locals and read
            // only inside runOnUiThread.
            Thread {
                var success = false
                var resMsg = ""
                var shopId = -1
                var shopName = ""
                var waitTime = 15

                try {
                    // use closes the connection, statement and result set even when the query
                    // throws.
                    DbConn.getConnection().use { conn ->
                        val loginSql = "SELECT si.shop_id, si.shop_name, si.shop_code, op.tablet_wait_time \n" +
                                "FROM SHOP_INFO si \n" +
                                "LEFT JOIN SHOP_OP op ON si.shop_id = op.shop_id \n" +
                                "WHERE si.shop_code = ? AND si.shop_password = ? \n" +
                                "LIMIT 1"

                        conn.prepareStatement(loginSql).use { stmt ->
                            stmt.setString(1, shopCode)
                            stmt.setString(2, shopPassword)
                            stmt.executeQuery().use { rs ->
                                if (rs.next()) {
                                    success = true
                                    shopId = rs.getInt("shop_id")
                                    shopName = rs.getString("shop_name") ?: ""

                                    // getInt returns 0 for SQL NULL, which the LEFT JOIN gives
                                    // when the shop has no SHOP_OP row, so wasNull tells the two
                                    // apart; NULL, 0 or -3 all become 15.
                                    waitTime = rs.getInt("tablet_wait_time")
                                    if (rs.wasNull() || waitTime <= 0) waitTime = 15

                                } else {
                                    resMsg = "매장코드 또는 비밀번호가 일치하지 않습니다."
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Any Throwable ends here, and its message becomes the text shown to the user.
                    resMsg = "데이터베이스 연결 실패: " + e.localizedMessage
                }

                runOnUiThread {
                    if (success) {
                        val editor = sharedPreferences.edit()

                        // Credentials are kept only if remember-me is ticked when the result
                        // arrives; otherwise earlier saved ones are removed.
                        if (binding.cbRememberMe.isChecked) {
                            editor.putString("saved_shop_code", shopCode)
                            editor.putString("saved_shop_pw", shopPassword)
                        } else {
                            editor.remove("saved_shop_code")
                            editor.remove("saved_shop_pw")
                        }

                        // Shop details are written before the next screen starts; apply saves
                        // asynchronously.
                        editor.putInt("shop_id", shopId)
                        editor.putString("shop_name", shopName)
                        editor.putString("shop_code", shopCode)

                        // 🌟 일반 대기시간 저장
                        editor.putInt("tablet_wait_time", waitTime)
                        editor.apply()

                        // 🌟 로딩창을 켜고! 광고 다운로드가 끝난 뒤에 끄기 위해 변수에 담아둡니다!
                        val loadingDlg = showCustomNotice("🔄", "로그인 정보 수신중..", 0)

                        // The callback's argument is ignored, so the standby screen opens once the
                        // download reports back, whatever its outcome; views are touched only
                        // through runOnUiThread.
                        AdManager.downloadAndCacheAds(this, shopCode) { _ ->
                            runOnUiThread {
                                // 🌟 다운로드 끝났으면 로딩창 닫고 플래그 원상복구 후 넘어감!
                                loadingDlg.dismiss()
                                binding.btnLogin.isEnabled = true
                                lastLoginClickTime = 0
                                val intent = Intent(this, StandbyActivity::class.java)
                                startActivity(intent)
                                // finish closes the login screen, so Back from standby does not
                                // return to it.
                                finish()
                            }
                        }
                    } else {
                        // 🌟 실패하면 즉시 버튼 잠금 해제!
                        binding.btnLogin.isEnabled = true
                        lastLoginClickTime = 0
                        // An empty message falls back to a generic failure text.
                        showCustomNotice("❌", resMsg.ifEmpty { "로그인 실패" })
                    }
                }
            }.start()
        }
    }
}
