/*
 * Plain public string fields for one entry, read directly by the adapters.
 */
package com.talsalia.huaketao.bean;

public class AdBean {
    public String id;
    public String title;
    public String imageUrl;
    public String link;
    public String color;
}
