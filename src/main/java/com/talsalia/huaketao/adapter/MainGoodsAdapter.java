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
import com.talsalia.huaketao.bean.GoodsBean;

import java.util.List;

/**
 * The goods as a two-column grid: picture, title, price after coupon, coupon and sales. It works on
 * the list it is given, so notifyDataSetChanged shows that list's changes.
 */
public class MainGoodsAdapter extends RecyclerView.Adapter<MainGoodsAdapter.Holder> {
    protected final Context context;
    protected final List<GoodsBean> list;
    private final int layoutId;

    public MainGoodsAdapter(Context context, List<GoodsBean> list) {
        this(context, list, R.layout.item_goods);
    }

    MainGoodsAdapter(Context context, List<GoodsBean> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GoodsBean goods = list.get(position % list.size());
        holder.title.setText(goods.title);
        holder.price.setText(context.getString(R.string.goods_price, goods.coupon_price, goods.zk_final_price));
        holder.coupon.setText(context.getString(R.string.goods_coupon, goods.coupon_value));
        if (holder.volume != null) {
            holder.volume.setText(context.getString(R.string.goods_volume, goods.volume));
        }
        Glide.with(context).load(goods.pict_url).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView volume;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.goods_image);
            title = view.findViewById(R.id.goods_title);
            price = view.findViewById(R.id.goods_price);
            coupon = view.findViewById(R.id.goods_coupon);
            volume = view.findViewById(R.id.goods_volume);
        }
    }
}
