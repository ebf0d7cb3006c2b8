package com.uc.application.infoflow.model.bean.dataitem.carditem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the news feed SDK (not served by any registry): one article of the feed, with the
 * fields the app reads.
 */
public class ArticleItem {
    public String id = "";
    public String recoid = "";
    public int item_type;
    public String title = "";
    public String wm_name = "";
    public String original_url = "";
    public String share_url = "";
    public String mZzdUrl = "";
    public long publish_time;
    public String url = "";
    public String read_id = "";
    public List<Image> thumbnails = new ArrayList<>();
    public JSONArray dislike_infos = new JSONArray();

    /**
     * Reads an article object of the feed server; null gives an empty article.
     */
    public static ArticleItem parse(JSONObject json) {
        ArticleItem item = new ArticleItem();
        if (json == null) {
            return item;
        }
        item.id = json.optString("id");
        item.recoid = json.optString("recoid");
        item.item_type = json.optInt("item_type");
        item.title = json.optString("title");
        item.wm_name = json.optString("wm_name");
        item.original_url = json.optString("original_url");
        item.share_url = json.optString("share_url");
        item.mZzdUrl = json.optString("zzd_url");
        item.publish_time = json.optLong("publish_time");
        item.url = json.optString("url");
        item.read_id = json.optString("read_id");
        JSONArray thumbnails = json.optJSONArray("thumbnails");
        for (int i = 0; thumbnails != null && i < thumbnails.length(); i++) {
            Image image = new Image();
            image.url = thumbnails.optJSONObject(i).optString("url");
            item.thumbnails.add(image);
        }
        if (json.optJSONArray("dislike_infos") != null) {
            item.dislike_infos = json.optJSONArray("dislike_infos");
        }
        return item;
    }

    public static class Image {
        public String url;
    }
}
