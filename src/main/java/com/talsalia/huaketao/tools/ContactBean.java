/*
 * A phone number and the name to show for it, both public and settable.
 */
package com.talsalia.huaketao.tools;

public class ContactBean {
    public String contactNumber;
    public String contactName;

    public ContactBean(String contactNumber, String contactName) {
        this.contactNumber = contactNumber;
        this.contactName = contactName;
    }
}
