/*
 * Checks that MobileInfoUtil returns the device and subscriber ids only once READ_PHONE_STATE is
 * granted, and returns an empty string, never null, when the permission is missing or the id
 * itself is null.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.talsalia.huaketao.uc.MobileInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void deviceIds_needThePermission_andAreNeverNull() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setDeviceId("860000001");
        phone.setSubscriberId("460001234");
        // The ids are already set on the shadow, so an empty result here can only come from the
        // missing permission.
        assertEquals("", MobileInfoUtil.getIMEI(app));
        assertEquals("", MobileInfoUtil.getIMSI(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000001", MobileInfoUtil.getIMEI(app));
        assertEquals("460001234", MobileInfoUtil.getIMSI(app));

        phone.setDeviceId(null);
        assertEquals("", MobileInfoUtil.getIMEI(app));
    }
}
