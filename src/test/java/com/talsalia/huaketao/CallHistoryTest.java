/*
 * Runs the launch path end to end. Host's call log provider feeds the loading started by
 * WelcomeActivity, and the shared list reaches the dial-back page of MainActivity. A tap on a row
 * then starts CallActivity with that row's number and name. The test extends AppTest for its await
 * helper and servers.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.huaketao.activity.CallActivity;
import com.talsalia.huaketao.activity.WelcomeActivity;
import com.talsalia.huaketao.tools.CallsLogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import standin.Host;

/** A screen tall enough for the list to show the calls above the dial pad. */
@Config(qualifiers = "h800dp")
public class CallHistoryTest extends AppTest {

    /**
     * Reads one text view of a laid-out row. position counts from the first child on screen, which
     * is the adapter position only while the list is unscrolled.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The phone's call log of the start's sample data: 张三, a number with no name, 李四. */
    @Test
    public void launchReadsTheCallLog_dialBackListsIt_andATapOpensTheCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Routes queries on CallLog's authority to Host's provider, so the launch reads its three
        // rows.
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new Host.CallLogProvider());
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        // Stores a login before launch, as the settings hold the phone number that the dial-back
        // request sends.
        AppSettings.Companion.inst().setLogin("13800000000", "t");
        // Empties the shared holder, so the wait below passes only once the launch has loaded all
        // three rows.
        CallsLogUtils.instance().setCallsLogs(new LinkedList<>());

        // The launch: WelcomeActivity runs PreLoading2, which reads the call log, then opens MainActivity.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> CallsLogUtils.instance().getCallsLogs().size() == 3);
        // Moves the main looper on 2200 ms, past any delay before WelcomeActivity starts the next
        // screen.
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Built from the intent WelcomeActivity started, so MainActivity gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(2, false);
        ListView list = main.findViewById(R.id.historyList);
        // Waits for the list to lay out one child per call log entry.
        await(() -> list.getChildCount() == 3);

        assertEquals("张三", row(list, 0, android.R.id.text1));
        assertEquals("13800138000", row(list, 0, android.R.id.text2));
        // The entry with no name shows its number on both lines, because CallsLogDB.read names it
        // by its number.
        assertEquals("02088886666", row(list, 1, android.R.id.text1));
        assertEquals("02088886666", row(list, 1, android.R.id.text2));

        // A tap on the first row. The started intent must carry its number under callphone and its
        // name under callname.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13800138000", call.getStringExtra("callphone"));
        assertEquals("张三", call.getStringExtra("callname"));
    }
}
