package com.talsalia.huaketao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talsalia.huaketao.bean.AdBean;

import java.util.List;

/**
 * Banner pages that wrap around: page i shows the image of list[i % size], so a pager can start
 * at any multiple of the size.
 */
public class DialerPager2Adapter extends ViewPagerAdapter {
    private final Context context;
    private final List<AdBean> list;

    public DialerPager2Adapter(Context context, List<AdBean> list) {
        super(context, null);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription(list.get(position % list.size()).title);
        Glide.with(context).load(list.get(position % list.size()).imageUrl).into(image);
        container.addView(image);
        return image;
    }
}
