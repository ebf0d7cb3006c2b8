package com.talsalia.huaketao.adapter;

import android.content.Context;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.GoodsBean;

import java.util.List;

/**
 * The hot-sale goods for a self-scrolling row: the list repeats without end.
 */
public class AutoPollAdapter extends MainGoodsAdapter {

    public AutoPollAdapter(Context context, List<GoodsBean> list) {
        super(context, list, R.layout.item_hot);
    }

    @Override
    public int getItemCount() {
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
