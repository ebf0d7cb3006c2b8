/*
 * Checks the phone and password fields, then sends them with the agent id and client code to the
 * login endpoint. On a code of 1 it stores the phone and token and replaces itself with the main
 * screen. A loading dialog covers the request and is dismissed on every outcome.
 */
package com.talsalia.huaketao.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.talsalia.huaketao.AppConstants
import com.talsalia.huaketao.AppSettings
import com.talsalia.huaketao.MainActivity
import com.talsalia.huaketao.R
import com.talsalia.huaketao.base.Base2Activity
import com.talsalia.huaketao.entity.LoginResponse
import com.talsalia.huaketao.http.ApiManager
import com.talsalia.huaketao.ui.LoadingDialog
import kotlinx.android.synthetic.main.activity_login.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-in with phone and password; on success the sign-in is kept and the main screen opens.
 */
class LoginActivity : Base2Activity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
        login_btn.setOnClickListener {
            // Both fields are trimmed, so input of only spaces counts as empty.
            var phone = login_phone.text.toString().trim()
            var pwd = login_pwd.text.toString().trim()
            if (phone.isEmpty() || pwd.isEmpty()) {
                Toast.makeText(mContext, "请输入手机号和密码!", Toast.LENGTH_SHORT).show()
            } else {
                login(phone, pwd)
            }
        }
    }

    private fun login(phone: String, pwd: String) {
        var dialog = LoadingDialog(mContext)
        dialog.show()
        ApiManager.instance.getApiService().getLogin(phone, pwd, AppConstants.agent_id, AppConstants.code)
                .enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        dialog.dismiss()
                        var body = response.body()
                        // A null body, as Retrofit gives for an error status, falls to the failure
                        // toast like any code other than 1.
                        if (body != null && body.code == 1) {
                            // A missing token is stored as an empty string.
                            AppSettings.inst().setLogin(phone, body.token ?: "")
                            startActivity(Intent(mContext, MainActivity::class.java))
                            // finish removes the sign-in screen, so back does not return to it.
                            finish()
                        } else {
                            Toast.makeText(mContext, body?.msg ?: "登录失败", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Network and parse failures both show the generic retry message.
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        dialog.dismiss()
                        Toast.makeText(mContext, "网络不给力，请稍后重试..", Toast.LENGTH_SHORT).show()
                    }
                })
    }
}
