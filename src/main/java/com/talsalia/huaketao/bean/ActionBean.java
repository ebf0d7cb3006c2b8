/*
 * Holds an action's image, title and grid entries, which start empty.
 */
package com.talsalia.huaketao.bean;

import java.util.ArrayList;
import java.util.List;

public class ActionBean {
    public String imageUrl;
    public String title;
    public List<AdBean> item = new ArrayList<>();
}
