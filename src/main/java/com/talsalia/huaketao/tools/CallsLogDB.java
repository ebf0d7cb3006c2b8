package com.talsalia.huaketao.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import java.util.LinkedList;

/**
 * Reads the phone's call log.
 */
public class CallsLogDB {
    private final Context context;

    public CallsLogDB(Context context) {
        this.context = context;
    }

    /**
     * Newest first; a number with no name is named by itself.
     */
    public LinkedList<ContactBean> getAllCallsLog() {
        return read(context, CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    /**
     * Number and name of every row of a provider; empty when the provider answers nothing.
     */
    static LinkedList<ContactBean> read(Context context, Uri uri, String number, String name, String sortOrder) {
        LinkedList<ContactBean> list = new LinkedList<>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{number, name}, null, null, sortOrder);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            String phone = cursor.getString(cursor.getColumnIndex(number));
            String contactName = cursor.getString(cursor.getColumnIndex(name));
            list.add(new ContactBean(phone, BUtil.isNull(contactName) ? phone : contactName));
        }
        cursor.close();
        return list;
    }
}
