package com.talsalia.huaketao.adapter;

/**
 * An empty class that declares no fields or methods.
 */
public class ImageNullBAdapter {
}
