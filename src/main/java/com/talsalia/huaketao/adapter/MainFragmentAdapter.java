/*
 * Backs a ViewPager with a fixed list of fragments and takes each tab's label from the AdBean at
 * the same index.
 */
package com.talsalia.huaketao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsalia.huaketao.bean.AdBean;

import java.util.List;

/**
 * Pages of fragments; page i is titled by titles[i].
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<AdBean> titles;

    public MainFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<AdBean> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when its manager holds none for this
        // position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or this throws.
        return titles.get(position).title;
    }
}
