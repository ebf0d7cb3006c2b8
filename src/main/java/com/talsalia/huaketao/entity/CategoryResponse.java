package com.talsalia.huaketao.entity;

import java.util.List;

public class CategoryResponse {
    public int code;
    public List<Category> data;

    /**
     * One category; the level-2 categories and the outer-chain entries share this shape.
     */
    public static class Category {
        public int cid;
        public String name;
        public String img;
        public String url;
    }
}
