package com.talsalia.huaketao.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The number field of the dial pad; its tag carries the contact name shown for the number.
 */
public class AddressText extends AppCompatEditText implements AddressType {

    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDisplayedName(String name) {
        setTag(name);
    }

    @Override
    public String getDisplayedName() {
        return (String) getTag();
    }
}
