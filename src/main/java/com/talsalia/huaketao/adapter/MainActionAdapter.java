package com.talsalia.huaketao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.ActionBean;

import java.util.List;

/**
 * A row per action: its image and title over a five-column grid of its entries.
 */
public class MainActionAdapter extends RecyclerView.Adapter<MainActionAdapter.Holder> {
    private final Context context;
    private final List<ActionBean> list;

    public MainActionAdapter(Context context, List<ActionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ActionBean action = list.get(position);
        holder.title.setText(action.title);
        Glide.with(context).load(action.imageUrl).into(holder.image);
        holder.items.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        holder.items.setAdapter(new RecyAdapter(context, action.item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final RecyclerView items;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.action_image);
            title = view.findViewById(R.id.action_title);
            items = view.findViewById(R.id.action_items);
        }
    }
}
