/*
 * Gives a key or button the AddressText it should type into or read from. Numpad forwards the
 * field to every descendant that implements this.
 */
package com.talsalia.huaketao.ui;

/**
 * 这接口在键盘、按键中都有使用是允许指定使用从这键盘、按键内部指定另外一个组件作为输入框
 */
public interface AddressAware {

    void setAddressWidget(AddressText address);
}
