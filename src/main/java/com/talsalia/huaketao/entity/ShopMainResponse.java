/*
 * A status code with slides, each holding an image source, a link and a colour string.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class ShopMainResponse {
    public int code;
    public List<Slide> data;

    public static class Slide {
        public String img_src;
        public String link_url;
        public String color;
    }
}
