/*
 * A status code with goods shaped as GoodsListResponse.Goods, listed directly.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class HotSaleResponse {
    public int code;
    public List<GoodsListResponse.Goods> data;
}
