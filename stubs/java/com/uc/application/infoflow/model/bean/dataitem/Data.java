package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the news feed SDK (not served by any registry): the "data" of a channel's answer,
 * whose "articles" object holds the articles by id, in the server's order.
 */
public class Data implements InfoFlowJsonConstDef {
    public final Articles articles = new Articles();

    public static Data parse(JSONObject json) {
        Data data = new Data();
        JSONObject articles = json == null ? null : json.optJSONObject(ARTICLES);
        if (articles != null) {
            for (Iterator<String> ids = articles.keys(); ids.hasNext(); ) {
                String id = ids.next();
                data.articles.items.put(id, ArticleItem.parse(articles.optJSONObject(id)));
            }
        }
        return data;
    }

    public static class Articles {
        private final Map<String, Object> items = new LinkedHashMap<>();

        public Collection<Object> values() {
            return items.values();
        }
    }
}
