/*
 * Exercises the dial-back tab, page 2 of MainActivity's main pager, where the digit pad edits the
 * number field and the call button sends a dial-back request and opens CallActivity. The first
 * test follows a successful call and the rule that a tap on an empty field refills the last number
 * instead of dialing. The second checks the refusals in order (sign-in, network, then number
 * format) and that none of them sends a request.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talsalia.huaketao.activity.CallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


public class DialPadTest extends AppTest {
    /**
     * Address suffix of the dial-back request; request and requestCount match on it.
     */
    private static final String CALL = "api.example/icallApi.php?SERVERCALL";
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private TextView address;

    /** MainActivity on its dial-back tab. */
    private void openDialBack() {
        main = startMain();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(2, false);
        address = main.findViewById(R.id.address);
    }

    private void tap(int... ids) {
        for (int id : ids) {
            main.findViewById(id).performClick();
        }
    }

    @Test
    public void dialsBackTheNumberFromThePad_andAnEmptyFieldRedialsIt() throws Exception {
        AppSettings.Companion.inst().setLogin("13800000000", "t");
        answer(CALL, "{\"code\":1,\"msg\":\"回拨成功,请留意来电\"}");
        openDialBack();

        // Digit00 adds a single 0 here: 1, 2, 3 then 00 gives 1230, not 12300.
        tap(R.id.Digit1, R.id.Digit2, R.id.Digit3, R.id.Digit00);
        assertEquals("1230", address.getText().toString());
        tap(R.id.DigitBack);
        assertEquals("123", address.getText().toString());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("number", "13800138000"));
        // Paste replaces the field with the clipboard text rather than appending to it: 123
        // becomes 13800138000.
        tap(R.id.DigitPaste);
        assertEquals("13800138000", address.getText().toString());

        tap(R.id.call);
        String form = body(request(CALL));
        // The caller is the signed-in phone and the called number is the field's text; agent_id
        // and code are taken from AppConstants.
        assertEquals("13800000000", field(form, "phone"));
        assertEquals("13800138000", field(form, "called"));
        assertEquals(AppConstants.agent_id, field(form, "agent_id"));
        assertEquals(AppConstants.code, field(form, "code"));
        await(() -> "回拨成功,请留意来电".equals(ShadowToast.getTextOfLatestToast()));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13800138000", call.getStringExtra("callphone"));
        // A successful call clears the field, which sets up the empty-field case below.
        assertEquals("", address.getText().toString());

        // On the empty field the button only brings the last number back; a second tap dials it.
        tap(R.id.call);
        assertEquals("13800138000", address.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, requestCount(CALL));
        tap(R.id.call);
        await(() -> requestCount(CALL) == 2);
        assertEquals("13800138000", shadowOf(main).getNextStartedActivity().getStringExtra("callphone"));
    }

    /**
     * Puts the number in the field, taps call, and checks that the latest toast holds the expected
     * refusal and that no activity was started.
     */
    private void callRefused(String number, String toast) {
        address.setText(number);
        tap(R.id.call);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(toast));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void callButton_checksSignInThenNetworkThenTheNumber() throws Exception {
        openDialBack();
        callRefused("13800138000", "尚未注册登录");

        AppSettings.Companion.inst().setLogin("13800000000", "t");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info the phone counts as offline, so this refusal comes from the
        // network check after sign-in has passed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        callRefused("13800138000", "手机网络不可用,请检查网络设置!!");

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The six-digit number fails the format check; the seven-digit one gets the landline
        // area-code message instead.
        callRefused("138001", "输入的号码格式错误!");
        callRefused("8123456", "号码错误,固定电话需添加区号方可拨打,请重新输入!");

        // Settling first means a request sent late after any of the refusals would still be
        // counted.
        settle();
        assertEquals(0, requestCount(CALL));
    }
}
