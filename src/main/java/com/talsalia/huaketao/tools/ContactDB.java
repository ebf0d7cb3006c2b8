/*
 * A single shared holder for the phone's contacts, loaded through CallsLogDB.read. setContext must
 * come before setContact, which replaces the held list.
 */
package com.talsalia.huaketao.tools;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.LinkedList;

/**
 * The phone's contacts, read at launch.
 */
public class ContactDB {
    private static final ContactDB INSTANCE = new ContactDB();
    private Context context;
    private LinkedList<ContactBean> contacts = new LinkedList<>();

    public static ContactDB Instance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setContact() {
        // The null sort order leaves rows in the provider's default order. A contact with no name
        // is listed under its number.
        contacts = CallsLogDB.read(context, Phone.CONTENT_URI, Phone.NUMBER, Phone.DISPLAY_NAME, null);
    }
}
