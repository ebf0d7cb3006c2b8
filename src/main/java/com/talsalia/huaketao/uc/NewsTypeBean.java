/*
 * Plain holder for one news channel's numeric id and title, defaulting to 0 and empty.
 */
package com.talsalia.huaketao.uc;

public class NewsTypeBean {
    public long channelId = 0;
    public String title ="";
}
