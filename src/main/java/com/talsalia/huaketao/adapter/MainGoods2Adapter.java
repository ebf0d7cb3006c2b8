package com.talsalia.huaketao.adapter;

import android.content.Context;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.GoodsBean;

import java.util.List;

/**
 * The goods as a one-column list, a row per goods.
 */
public class MainGoods2Adapter extends MainGoodsAdapter {

    public MainGoods2Adapter(Context context, List<GoodsBean> list) {
        super(context, list, R.layout.item_goods2);
    }
}
