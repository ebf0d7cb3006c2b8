/*
 * Reads the SIM subscriber id and the device id through TelephonyManager, each only when
 * READ_PHONE_STATE has been granted. Both methods return an empty string instead of null when
 * permission is missing, the service returns null, or an exception is thrown, so callers can pass
 * the value on unchecked. RequestManager.initial sends the device id this way.
 */
package com.talsalia.huaketao.uc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class MobileInfoUtil {

    public static String getIMSI(final Context context) {
        String imsi = "";
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = tMgr.getSubscriberId();
                if(imsi == null){
                    imsi = "";
                }
            }
        }catch (Exception e){
            // Any failure, including a null service from getSystemService, ends in the empty
            // string rather than propagating.
            imsi = "";
            e.printStackTrace();
        }
        return imsi;
    }

    public static final String getIMEI(Context context) {
        String imei = "";
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();

                if(imei == null){
                    imei = "";
                }
            }
        }catch (Exception e){
            imei = "";
            e.printStackTrace();
        }
        return imei;
    }
}
