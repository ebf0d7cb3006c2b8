/*
 * Full-width popup offering three options. The constructor stores the selected index and listener,
 * then inflates popup_goods and shows the arrow of the option whose index (0, 1 or 2) equals
 * position. Tapping an option moves the arrow to it, reports a key string to OnItemClick ("" for
 * the first option, "coupon_desc" and "income_desc" for the others) and dismisses the popup.
 * Tapping the blank area only dismisses.
 */
package com.talsalia.huaketao.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talsalia.huaketao.R;
import com.talsalia.huaketao.tools.BUtil;

public class MainGoodsPopupWindow extends PopupWindow {

    private View view,popup_null;
    public final int[] mLocation = new int[2];
    private RelativeLayout pop_selected_1,pop_selected_2,pop_selected_3;
    private Context mContext;
    private OnItemClick listener;

    public MainGoodsPopupWindow(Context mContext,int item,OnItemClick listener) {
        this.mContext = mContext;
        // position must be set before setContentView below, because that method reads it to choose
        // the arrow; any other value shows no arrow.
        position = item;
        this.listener = listener;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(BUtil.getScreenWidthPx(mContext));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside touch, lets touches outside the window
        // dismiss it on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(mContext);
    }

    private ImageView pop_arrow_1,pop_arrow_2,pop_arrow_3;
    public int position = 0;

    /**
     * Overload taking a Context; each call inflates the layout again and rebinds all click
     * listeners.
     */
    public void setContentView(final Context mContext) {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_goods, null);

        setContentView(view);
        //初始化界面
        pop_selected_1 = view.findViewById(R.id.pop_selected_1);
        pop_selected_2 = view.findViewById(R.id.pop_selected_2);
        pop_selected_3 = view.findViewById(R.id.pop_selected_3);
        pop_arrow_1 = view.findViewById(R.id.pop_arrow_1);
        pop_arrow_2 = view.findViewById(R.id.pop_arrow_2);
        pop_arrow_3 = view.findViewById(R.id.pop_arrow_3);
        popup_null = view.findViewById(R.id.popup_null);
        //设置选定item
        if(position == 0) pop_arrow_1.setVisibility(View.VISIBLE);
        if(position == 1) pop_arrow_2.setVisibility(View.VISIBLE);
        if(position == 2) pop_arrow_3.setVisibility(View.VISIBLE);


        pop_selected_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_arrow_1.setVisibility(View.VISIBLE);
                pop_arrow_2.setVisibility(View.GONE);
                pop_arrow_3.setVisibility(View.GONE);
                // With a null listener the tap only moves the arrow and dismisses.
                if(listener!=null){ listener.onClick(""); }
                dismiss();
            }
        });
        pop_selected_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_arrow_1.setVisibility(View.GONE);
                pop_arrow_2.setVisibility(View.VISIBLE);
                pop_arrow_3.setVisibility(View.GONE);
                if(listener!=null){ listener.onClick("coupon_desc"); }
                dismiss();
            }
        });
        pop_selected_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_arrow_1.setVisibility(View.GONE);
                pop_arrow_2.setVisibility(View.GONE);
                pop_arrow_3.setVisibility(View.VISIBLE);
                if(listener!=null){ listener.onClick("income_desc"); }
                dismiss();
            }
        });
        //点击空白处消失
        popup_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
    //接口
    public interface OnItemClick{
        /**
         * Receives the chosen option's key string; an empty string means the first option.
         */
        void onClick(String content);
    }
}
