/*
 * A goods list reply whose code is a string, unlike the int codes of the other replies, with its
 * items under data.list. Prices and values arrive as strings, and volume and user_type as ints.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class GoodsListResponse {
    public String code;
    public Data data;

    public static class Data {
        public List<Goods> list;
    }

    public static class Goods {
        public String num_iid;
        public String title;
        public int user_type;
        public String coupon_value;
        public String zk_final_price;
        public int volume;
        public String coupon_price;
        public String pict_url;
        public String kickback;
    }
}
