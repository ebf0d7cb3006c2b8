/*
 * Plain data holder for one news article; every field starts as an empty string, zero or an empty
 * image list, so readers need no null checks.
 */
package com.talsalia.huaketao.uc;

import java.util.ArrayList;
import java.util.List;

public class NewsBean {
    public String title="";
    public String  from ="";
    public String original_url="";
    public String share_url="";
    public String mZzdUrl="";
    public long publish_time=0;
    public String id="";
    public String read_id="";
    public String url ="";

    public List<String> images = new ArrayList<>();
}
