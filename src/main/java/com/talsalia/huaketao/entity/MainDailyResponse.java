package com.talsalia.huaketao.entity;

import java.util.List;

public class MainDailyResponse {
    public int code;
    public Action data;

    /**
     * A titled image with its entries; the actions list is made of the same.
     */
    public static class Action {
        public String img;
        public String name;
        public List<Item> item;
    }

    public static class Item {
        public int c_id;
        public String name;
        public String url;
        public String img;
    }
}
