/*
 * Callback that reports a clicked item by its integer index.
 */
package com.talsalia.huaketao.ui;

public interface OnItemListener {
    void onItemClick(int index);
}
