/*
 * Asks the call server through ApiManager's service to dial back, sending the stored signed-in
 * phone, AppConstants.agent_id and AppConstants.code, and the number to reach. The server's
 * message, or a fallback text, is then shown as a short toast. enqueue runs the request in the
 * background, and Retrofit delivers the callbacks later; they toast on the activity held since
 * construction.
 */
package com.talsalia.huaketao.tools;

import android.app.Activity;
import android.widget.Toast;

import com.talsalia.huaketao.AppConstants;
import com.talsalia.huaketao.AppSettings;
import com.talsalia.huaketao.entity.CallResponse;
import com.talsalia.huaketao.http.ApiManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dial-back: the call server calls the signed-in phone back and joins it to the number dialled.
 */
public class CallManager {
    private final Activity activity;

    public CallManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the call server for the call and shows its answer.
     */
    public void DialBack(String name, String phone) {
        ApiManager.Companion.getInstance().getApiService()
                .getCall(AppSettings.Companion.inst().getPhone(), AppConstants.agent_id, AppConstants.code, phone)
                .enqueue(new Callback<CallResponse>() {
                    @Override
                    public void onResponse(Call<CallResponse> call, Response<CallResponse> response) {
                        CallResponse body = response.body();
                        // A missing body, or a message that is blank or the text "null", falls
                        // back to a call-failed text. Any other msg is shown as it is, whatever
                        // the code.
                        show(body == null || BUtil.isNull(body.msg) ? "呼叫失败,请稍后重试!" : body.msg);
                    }

                    @Override
                    public void onFailure(Call<CallResponse> call, Throwable t) {
                        // Reached when the request or the reading of its reply fails, and shows a
                        // network message.
                        show("网络不给力，请稍后重试..");
                    }
                });
    }

    private void show(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
