/*
 * Declares a class with no fields or methods.
 */
package com.talsalia.huaketao.ui;

public class MyScrollView {
}
