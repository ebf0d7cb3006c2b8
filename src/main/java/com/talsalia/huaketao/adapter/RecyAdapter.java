package com.talsalia.huaketao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.AdBean;

import java.util.List;

/**
 * A grid cell per entry: its image over its title.
 */
public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.Holder> {
    private final Context context;
    private final List<AdBean> list;

    public RecyAdapter(Context context, List<AdBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_recy, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(list.get(position).title);
        Glide.with(context).load(list.get(position).imageUrl).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
            title = view.findViewById(R.id.item_title);
        }
    }
}
