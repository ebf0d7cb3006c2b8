/*
 * Binds AdBean entries through ListAdapter; MainActionAdapter uses it for each action's
 * five-column grid, and the list is kept by reference.
 */
package com.talsalia.huaketao.adapter;

import android.content.Context;
import android.view.View;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.AdBean;

import java.util.List;

/**
 * A grid cell per entry: its image over its title.
 */
public class RecyAdapter extends ListAdapter<AdBean> {

    public RecyAdapter(Context context, List<AdBean> list) {
        super(context, list, R.layout.item_recy);
    }

    @Override
    protected void bind(View row, AdBean ad) {
        text(row, R.id.item_title, ad.title);
        image(row, R.id.item_image, ad.imageUrl);
    }
}
