/*
 * Fills each article row through ListAdapter's text and image helpers, with R.layout.item_article
 * as the row layout.
 */
package com.talsalia.huaketao.scrollview;

import android.content.Context;
import android.view.View;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.adapter.ListAdapter;
import com.talsalia.huaketao.uc.NewsBean;

import java.util.List;

/**
 * A row per article: title, source and its first image.
 */
public class MineArticleAdapter extends ListAdapter<NewsBean> {

    public MineArticleAdapter(Context context, List<NewsBean> list) {
        super(context, list, R.layout.item_article);
    }

    @Override
    protected void bind(View row, NewsBean news) {
        text(row, R.id.article_title, news.title);
        text(row, R.id.article_from, news.from);
        // news.images must not be null here. An empty list hides the image view and skips loading,
        // and any other list shows only its first image.
        row.findViewById(R.id.article_image).setVisibility(news.images.isEmpty() ? View.GONE : View.VISIBLE);
        if (!news.images.isEmpty()) {
            image(row, R.id.article_image, news.images.get(0));
        }
    }
}
