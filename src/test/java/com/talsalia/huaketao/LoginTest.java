/*
 * Tests LoginActivity's form against a canned sign-in reply. A successful sign-in stores phone and
 * token in AppSettings, closes the loading dialog and opens MainActivity. A blank field is refused
 * locally, and a failed reply shows the server's message and leaves the screen open. The last test
 * checks that LoadingDialog animates its spinner only while it is shown.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import com.talsalia.huaketao.activity.LoginActivity;
import com.talsalia.huaketao.ui.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class LoginTest extends AppTest {
    private LoginActivity login;

    /**
     * Each test starts on a freshly built sign-in screen.
     */
    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String phone, String pwd) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void signIn_keepsTheSignIn_andOpensMain() throws Exception {
        answer("api.example/icallApi.php?LOGIN", "{\"code\":1,\"msg\":\"ok\",\"token\":\"tk\"}");
        signIn("13800000000", "secret");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        // MockWebServer records a handshake only for requests that reached it over TLS, so a null
        // handshake means plain HTTP.
        RecordedRequest sent = request("api.example/icallApi.php?LOGIN");
        assertNotNull("the password went out without TLS", sent.getHandshake());
        // agent_id and code go out along with the typed phone and password, in this order.
        assertEquals("phone=13800000000&pwd=secret&agent_id=1&code=android", body(sent));
        await(login::isFinishing);
        assertFalse(loading.isShowing());
        assertTrue(AppSettings.Companion.inst().isLogin());
        assertEquals("tk", AppSettings.Companion.inst().getToken());
        assertEquals("13800000000", AppSettings.Companion.inst().getPhone());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyField_isRefused_andNothingIsSent() throws Exception {
        // A password of only a space counts as empty, so the field is trimmed before the check.
        signIn("13800000000", " ");
        assertEquals("请输入手机号和密码!", ShadowToast.getTextOfLatestToast());
        signIn("", "secret");
        // No dialog was ever shown, so the empty phone was refused before any loading started.
        assertNull(ShadowDialog.getLatestDialog());
        settle();
        // Matching on the bare host counts every api request, so neither refusal may have sent
        // anything.
        assertEquals(0, requestCount("api.example"));
    }

    @Test
    public void failedSignIn_showsTheServersMessage() throws Exception {
        answer("api.example/icallApi.php?LOGIN", "{\"code\":0,\"msg\":\"密码错误\"}");
        signIn("13800000000", "wrong");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppSettings.Companion.inst().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loadingDialog_spinsOnlyWhileShown_andIgnoresOutsideTouches() {
        LoadingDialog dialog = new LoadingDialog(login);
        dialog.show();
        View spinner = dialog.findViewById(R.id.iv_loading);
        assertTrue(spinner.getAnimation() instanceof RotateAnimation);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.dismiss();
        // Dismissing clears the spinner's animation, so nothing keeps running after the dialog
        // closes.
        assertNull(spinner.getAnimation());
    }
}
