/*
 * Binds each ActionBean through ListAdapter and nests a RecyAdapter grid of the action's entries
 * inside its row.
 */
package com.talsalia.huaketao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.ActionBean;

import java.util.List;

/**
 * A row per action: its image and title over a five-column grid of its entries.
 */
public class MainActionAdapter extends ListAdapter<ActionBean> {

    public MainActionAdapter(Context context, List<ActionBean> list) {
        super(context, list, R.layout.item_action);
    }

    @Override
    protected void bind(View row, ActionBean action) {
        text(row, R.id.action_title, action.title);
        image(row, R.id.action_image, action.imageUrl);
        RecyclerView items = row.findViewById(R.id.action_items);
        // A new layout manager and adapter are set on each bind, because a recycled row may have
        // held another action's entries.
        items.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // The entry list is passed by reference; ActionBean starts it empty, so an action with no
        // entries shows an empty grid.
        items.setAdapter(new RecyAdapter(context, action.item));
    }
}
