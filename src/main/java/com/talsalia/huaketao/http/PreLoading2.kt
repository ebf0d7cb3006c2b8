/*
 * Starts preloading as soon as it is constructed. With the matching permissions it loads call logs
 * and contacts on two background threads, then asynchronously asks the shop service for a client
 * id and stores it in AppConstants.taobao_appid. The constructor returns before this work
 * finishes.
 */
package com.talsalia.huaketao.http

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import com.talsalia.huaketao.AppConstants
import com.talsalia.huaketao.entity.ClientIdResponse
import com.talsalia.huaketao.tools.BUtil
import com.talsalia.huaketao.tools.CallsLogDB
import com.talsalia.huaketao.tools.CallsLogUtils
import com.talsalia.huaketao.tools.ContactDB
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreLoading2(context: Context) {
    private var context: Context

    init {
        this.context = context
        readContacts()
        getClientId()
    }

    private fun readContacts() {
        // The catch covers only the permission checks and thread starts; failures inside the
        // threads happen after this method returns and are not caught here.
        try {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CALL_LOG
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Thread(Runnable {
                    val db = CallsLogDB(context)
                    CallsLogUtils.instance().setCallsLogs(db.allCallsLog)
                }).start()
            }
            // Checked separately, so a denied call-log permission does not stop the contact load.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Thread(Runnable {
                    val mContactDB = ContactDB.Instance()
                    mContactDB.setContext(context)
                    mContactDB.setContact()
                }).start()
            } // 获取通讯录
        } catch (e: Exception) {
        }
    }

    private fun getClientId() {
        val call: Call<ClientIdResponse> = ApiManager.instance.getShopService().getClientId()
        call.enqueue(object : Callback<ClientIdResponse> {
            override fun onResponse(
                call: Call<ClientIdResponse>,
                response: Response<ClientIdResponse>
            ) {
                // Retrofit calls onResponse for HTTP error codes too, with a null body;
                // taobao_appid keeps its old value unless BUtil.isNull rejects the data.
                if (response.body() != null) {
                    val body: ClientIdResponse = response.body()!!
                    if (!BUtil.isNull(body.getData())) {
                        AppConstants.taobao_appid = body.getData()
                    }
                }
            }

            // Only network or conversion failures land here; clearing makes the next
            // getShopService build a new client.
            override fun onFailure(call: Call<ClientIdResponse>, t: Throwable) {
                ApiManager.instance.clearService()
            }
        })
    }
}
