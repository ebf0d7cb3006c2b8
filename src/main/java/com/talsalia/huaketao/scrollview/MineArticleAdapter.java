package com.talsalia.huaketao.scrollview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.huaketao.R;
import com.talsalia.huaketao.uc.NewsBean;

import java.util.List;

/**
 * A row per article: title, source and its first image.
 */
public class MineArticleAdapter extends RecyclerView.Adapter<MineArticleAdapter.Holder> {
    private final Context context;
    private final List<NewsBean> list;

    public MineArticleAdapter(Context context, List<NewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NewsBean news = list.get(position);
        holder.title.setText(news.title);
        holder.from.setText(news.from);
        if (news.images.isEmpty()) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(news.images.get(0)).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView from;
        final ImageView image;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.article_title);
            from = view.findViewById(R.id.article_from);
            image = view.findViewById(R.id.article_image);
        }
    }
}
