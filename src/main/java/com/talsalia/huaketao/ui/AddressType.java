/*
 * Package-private contract for a field that holds dialled text and a separately set display name.
 */
package com.talsalia.huaketao.ui;

interface AddressType {
    public CharSequence getText();

    public void setText(CharSequence text);

    public void setDisplayedName(String name);

    public String getDisplayedName();

}
