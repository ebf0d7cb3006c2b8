/*
 * A status code with slides shaped as ShopMainResponse.Slide, listed directly.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class ShopAdResponse {
    public int code;
    public List<ShopMainResponse.Slide> data;
}
