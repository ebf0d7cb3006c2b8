/*
 * Builds the four main tabs and ties them to the pager: the home, the shop web page, the dial-back
 * page and the news page, in that order. The news page's arguments are made up front, so the
 * channel-list request can add its "channelId" whenever the reply comes.
 */
package com.talsalia.huaketao

import android.os.Bundle
import android.support.v4.app.Fragment
import com.talsalia.huaketao.adapter.MainFragmentAdapter
import com.talsalia.huaketao.base.Base2Activity
import com.talsalia.huaketao.bean.AdBean
import com.talsalia.huaketao.fragment.FoundItemFragment
import com.talsalia.huaketao.fragment.HistoryFragment
import com.talsalia.huaketao.fragment.Main2Fragment
import com.talsalia.huaketao.fragment.ShopWebFragment
import com.talsalia.huaketao.uc.RequestManager
import com.uc.application.infoflow.model.network.api.ResponseListener
import com.uc.application.infoflow.model.network.bean.ErrorReason
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONObject

/**
 * The main screen: the shop home, the shop's web page, dial-back and the news, as tabs.
 */
class MainActivity : Base2Activity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun loadData() {
        var news = FoundItemFragment.newInstance()
        // An empty bundle is set first, so the reply below always has arguments to write into.
        news.arguments = Bundle()
        // The news page shows the first channel that the feed server lists.
        RequestManager.getInstance().getChannelList(object : ResponseListener<JSONObject> {
            override fun onResponse(response: InfoFlowNetResponse<JSONObject>) {
                // Each step is optional: a reply without data, without a channel array or without
                // a first entry leaves channel null, and the news page then gets no "channelId".
                var channel = response.result.optJSONObject("data")?.optJSONArray("channel")?.optJSONObject(0)
                if (channel != null) {
                    news.arguments!!.putLong("channelId", channel.optLong("id"))
                }
            }

            // A failed request leaves the arguments empty.
            override fun onErrorResponse(reason: ErrorReason) {
            }
        })
        var fragments = arrayListOf<Fragment>(Main2Fragment.newInstance(), ShopWebFragment(), HistoryFragment.newInstance(), news)
        var titles = ArrayList<AdBean>()
        // Titles pair with the fragments above by index, so both lists must keep the same length
        // and order.
        for (name in arrayOf("首页", "商城", "拨号", "资讯")) {
            var ad = AdBean()
            ad.title = name
            titles.add(ad)
        }
        main_pager.adapter = MainFragmentAdapter(supportFragmentManager, fragments, titles)
        main_tabs.setupWithViewPager(main_pager)
    }
}
