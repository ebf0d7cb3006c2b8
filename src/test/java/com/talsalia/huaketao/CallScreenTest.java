/*
 * Checks that CallActivity shows the name and number passed in its callname and callphone extras,
 * and that its back control finishes the screen.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talsalia.huaketao.activity.CallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CallScreenTest extends AppTest {

    @Test
    public void showsTheNameAndNumber_andBackFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("callname", "张三").putExtra("callphone", "13800138000");
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();

        assertEquals("张三", ((TextView) call.findViewById(R.id.call_name)).getText().toString());
        assertEquals("13800138000", ((TextView) call.findViewById(R.id.call_phone)).getText().toString());
        // isFinishing turns true once finish has been called, so this confirms the click closed
        // the screen without driving the lifecycle any further.
        call.findViewById(R.id.call_back).performClick();
        assertTrue(call.isFinishing());
    }
}
