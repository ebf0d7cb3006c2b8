/*
 * Binds GoodsBean rows through ListAdapter; subclasses reuse bind with their own row layouts
 * through the package-level constructor.
 */
package com.talsalia.huaketao.adapter;

import android.content.Context;
import android.view.View;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.GoodsBean;

import java.util.List;

/**
 * The goods as a two-column grid: picture, title, price after coupon, coupon and sales.
 */
public class MainGoodsAdapter extends ListAdapter<GoodsBean> {

    public MainGoodsAdapter(Context context, List<GoodsBean> list) {
        this(context, list, R.layout.item_goods);
    }

    MainGoodsAdapter(Context context, List<GoodsBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(View row, GoodsBean goods) {
        text(row, R.id.goods_title, goods.title);
        // The goods_price string resource is filled with the coupon price first and then the final
        // price, both as stored strings.
        text(row, R.id.goods_price, context.getString(R.string.goods_price, goods.coupon_price, goods.zk_final_price));
        text(row, R.id.goods_coupon, context.getString(R.string.goods_coupon, goods.coupon_value));
        // The sales line is set only when the row layout has that view, so layouts without it
        // still bind.
        if (row.findViewById(R.id.goods_volume) != null) {
            text(row, R.id.goods_volume, context.getString(R.string.goods_volume, goods.volume));
        }
        image(row, R.id.goods_image, goods.pict_url);
    }
}
