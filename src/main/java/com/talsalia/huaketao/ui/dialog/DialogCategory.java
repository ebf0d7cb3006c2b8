/*
 * Builds a plain list dialog from each AdBean's title, reports the tapped position to the given
 * OnItemListener, and then dismisses itself.
 */
package com.talsalia.huaketao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.bean.AdBean;
import com.talsalia.huaketao.ui.OnItemListener;

import java.util.ArrayList;

/**
 * Lists the shop's categories; a tap passes its position on and closes the dialog.
 */
public class DialogCategory extends Dialog {

    public DialogCategory(Context context, ArrayList<AdBean> list, final OnItemListener listener) {
        super(context);
        setContentView(R.layout.dialog_category);
        // Titles are added in list order, so a position from the list view also indexes the
        // original list passed in.
        ArrayList<String> titles = new ArrayList<>();
        for (AdBean ad : list) {
            titles.add(ad.title);
        }
        ListView categoryList = findViewById(R.id.category_list);
        categoryList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                listener.onItemClick(position);
                dismiss();
            }
        });
    }
}
