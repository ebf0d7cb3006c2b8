/*
 * Callback that receives a Dialog and a flag telling whether the action was confirmed.
 */
package com.talsalia.huaketao.ui;

import android.app.Dialog;

public interface OnCloseListener {
    void onClick(Dialog dialog, boolean confirm);
}
