/*
 * Shows one category's goods list with sort tabs, a grid of sub-category entries above it, and
 * paged loading. lazyLoad clears the list and starts two requests. getOuterChain maps
 * sub-categories into AdBean items for the five-column mn2_banner1 grid. getGoodsList fetches 40
 * goods at the current offset, maps them into GoodsBean, appends them to list_goods and calls
 * initRecyclerView. Tab clicks in setView change orderby and reload from offset 0, or switch
 * between one and two columns. Both goods adapters share list_goods, and tab handling needs
 * preSelectView to be set in loadData before any click.
 */
package com.talsalia.huaketao.fragment

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talsalia.huaketao.R
import com.talsalia.huaketao.adapter.MainGoods2Adapter
import com.talsalia.huaketao.adapter.MainGoodsAdapter
import com.talsalia.huaketao.adapter.RecyAdapter
import com.talsalia.huaketao.base.Base3Fragment
import com.talsalia.huaketao.bean.AdBean
import com.talsalia.huaketao.bean.GoodsBean
import com.talsalia.huaketao.entity.Category2Response
import com.talsalia.huaketao.entity.GoodsListResponse
import com.talsalia.huaketao.http.ApiManager
import com.talsalia.huaketao.scrollview.NormalDecoration
import com.talsalia.huaketao.tools.BUtil
import com.talsalia.huaketao.ui.MainGoodsPopupWindow

import kotlinx.android.synthetic.main.fragment_mainitem2.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainItem3Fragment : Base3Fragment() {
    /**
     * initRecyclerView sets the adapter of the other mode to null whenever it gets past its early
     * return, so switching back always builds a fresh adapter and layout manager.
     */
    var adapter_goods: MainGoodsAdapter? = null
    var adapter_goods2: MainGoods2Adapter? = null
    /**
     * Start position sent with each goods request: refreshes reset it to 0, and each successful
     * response with a non-null list adds 40, giving 0, 40, 80.
     */
    private var offset: Int = 0

    /**
     * Last tab clicked, which setView uses to tell a repeated click, which flips the sort
     * direction, from a switch to another tab; the tab listeners dereference it with !!.
     */
    private var preSelectView: View? = null

    /**
     * dealWithViewPager first stores td_item_banner's height here to size the list, then replaces
     * it with a screen y threshold that the scroll listener uses.
     */
    internal var toolBarPositionY: Int = 0 //toolBar的高度

    /**
     * The same instance is handed to both adapters, so it is changed in place with clear and
     * addAll and never replaced.
     */
    var list_goods: ArrayList<GoodsBean> = arrayListOf()//商品列表

    /**
     * Sort key sent to the server, empty until a tab sets one: tab2 uses coupon_price or
     * coupon_price_desc, tab3 uses volume_desc or volume, and the tab1 popup supplies its own
     * value.
     */
    private var orderby: String = ""
    private var isDoubleLine = true
    /**
     * Direction flag shared by tab2 and tab3; switching to either tab sets it back to true.
     */
    private var isSelected = true

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mainitem2, null)
    }

    override fun loadData(view: View) {
        preSelectView = mn2_tab1
        // Pull-to-refresh is off, so new pages arrive only through load-more, which appends at the
        // current offset.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            getGoodsList(false)
        }
        // Posting defers the height reads until after layout, because view heights read before
        // layout are 0.
        td_item_banner.post {
            dealWithViewPager()
        }
    }

    /**
     * viewPager的处理
     */
    private fun dealWithViewPager() {
        toolBarPositionY = td_item_banner.height
        //重新设置ViewPage的高度
        val params = mn2_banner2.layoutParams
        // For example, a root 1800 px tall with a 120 px strip gives the list 1800 - 120 + 1 =
        // 1681 px.
        params.height = rootView!!.height - toolBarPositionY + 1
        mn2_banner2.layoutParams = params

        // The cast requires the parent to be Main2Fragment; the threshold becomes the sum of its
        // two bar heights, for example 150 + 300 = 450.
        val topHeight = (parentFragment as Main2Fragment).view!!.findViewById<ConstraintLayout>(R.id.top).height
        toolBarPositionY = topHeight + (parentFragment as Main2Fragment).view!!.findViewById<ConstraintLayout>(R.id.main_banner).height
    }

    override fun initListener() {
        // Compares the strip's on-screen top with the threshold, for example a strip at y 440
        // against 450 gives setNeedScroll(false), and a strip at 460 gives setNeedScroll(true).
        scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val location = IntArray(2)
            td_item_banner.getLocationOnScreen(location)
            val yPosition = location[1]
            if (yPosition < toolBarPositionY) {
                scrollView.setNeedScroll(false)
            } else {
                scrollView.setNeedScroll(true)
            }
        }

        // setView receives the old selection before preSelectView is updated; updating first would
        // make every click look like a repeat.
        mn2_tab1.setOnClickListener { setView(mn2_tab1, preSelectView!!);preSelectView = mn2_tab1 }
        mn2_tab2.setOnClickListener { setView(mn2_tab2, preSelectView!!);preSelectView = mn2_tab2 }
        mn2_tab3.setOnClickListener { setView(mn2_tab3, preSelectView!!);preSelectView = mn2_tab3 }
        mn2_tab4.setOnClickListener { setView(mn2_tab4, preSelectView!!);preSelectView = mn2_tab4 }
    }

    private fun getOuterChain() {
        // With no cid no sub-category request is made, whereas getGoodsList falls back to "1".
        val cid = arguments!!.getString("cid")
        if (cid != null) {
            val call = ApiManager.instance.getShopService().getCategory2(cid)
            call.enqueue(object : Callback<Category2Response> {
                override fun onResponse(call: Call<Category2Response>, response: Response<Category2Response>) {
                    // A null body is ignored, and Retrofit returns one for non-2xx responses.
                    if (response.body() != null) {
                        // Responses that arrive while the activity is finishing, or after the
                        // fragment has left it, are dropped.
                        if (activity?.isFinishing == false && response.body()!!.code == 1) {
                            val dataBean = response.body()!!.data
                            if (dataBean != null) {
                                val list = ArrayList<AdBean>()
                                for (i in dataBean.indices) {
                                    val ad = AdBean()
                                    ad.id = dataBean[i].cid.toString()
                                    ad.title = dataBean[i].name
                                    ad.imageUrl = BUtil.getImgUrl(dataBean[i].img)
                                    ad.link = BUtil.getImgUrl(dataBean[i].url)
                                    list.add(ad)
                                }
                                // Each AdBean takes cid as id and name as title, and both image
                                // and link go through BUtil.getImgUrl.
                                initBanner2ViewPager(list)
                            }
                        }
                    }
                }

                // On failure the sub-category grid keeps whatever it showed before.
                override fun onFailure(call: Call<Category2Response>, t: Throwable) {

                }
            })
        }
    }

    private fun initBanner2ViewPager(mList: List<AdBean>?) {
        // A null or empty list hides the grid; otherwise it gets a five-column vertical layout and
        // a new RecyclerView adapter.
        if (mList == null || mList.isEmpty()) {
            mn2_banner1.visibility = View.GONE
        } else {
            mn2_banner1.visibility = View.VISIBLE
            mn2_banner1.layoutManager = StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
            mn2_banner1.adapter = RecyAdapter(activity, mList)
        }
    }

    /**
     * The list is emptied and adapter_goods is dropped before any response arrives, so the next
     * two-column render builds a new adapter; adapter_goods2 is left as it is.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        list_goods.clear()
        adapter_goods = null
        getOuterChain()
        getGoodsList(true)
    }

    private fun setView(nextid: View, preid: View) {
        when (nextid.id) {
            R.id.mn2_tab1 -> {
                mn2_tab_view2.setBackgroundResource(R.mipmap.shop_screen_default)
                mn2_tab_view3.setBackgroundResource(R.mipmap.shop_screen_default)
                mn2_tab_title1.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color))
                mn2_tab_title2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mn2_tab_title3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                // Maps the current sort key to a popup row: income_desc gives 2, coupon_desc gives
                // 1, and any other value gives 0; picking a row sets orderby and reloads, and this
                // branch makes no request itself.
                var position = 0
                if (orderby == "income_desc") {
                    position = 2
                }
                if (orderby == "coupon_desc") {
                    position = 1
                }
                val pop1 = MainGoodsPopupWindow(mContext, position, object : MainGoodsPopupWindow.OnItemClick {
                    override fun onClick(select: String) {
                        orderby = select
                        getGoodsList(true)
                    }
                })
                pop1.showAsDropDown(mn2_tab1)
            }
            R.id.mn2_tab2 -> {
                // A repeated click flips the direction: with isSelected true it sorts by
                // coupon_price_desc with the down icon, otherwise by coupon_price with the up
                // icon; switching here always starts with ascending coupon_price.
                if (preid == nextid) {
                    if (isSelected) {
                        isSelected = false
                        orderby = "coupon_price_desc"
                        mn2_tab_view2.setBackgroundResource(R.mipmap.shop_screen_down)
                    } else {
                        isSelected = true
                        orderby = "coupon_price"
                        mn2_tab_view2.setBackgroundResource(R.mipmap.shop_screen_up)
                    }
                } else {
                    orderby = "coupon_price"
                    isSelected = true
                    mn2_tab_view2.setBackgroundResource(R.mipmap.shop_screen_up)
                    mn2_tab_view3.setBackgroundResource(R.mipmap.shop_screen_default)
                    mn2_tab_title1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                    mn2_tab_title2.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color))
                    mn2_tab_title3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                }
                getGoodsList(true)
            }
            R.id.mn2_tab3 -> {
                // Runs the other way round from tab2: switching here starts with volume_desc, and
                // a repeated click with isSelected true changes to ascending volume.
                if (preid == nextid) {
                    if (isSelected) {
                        orderby = "volume"
                        isSelected = false
                        mn2_tab_view3.setBackgroundResource(R.mipmap.shop_screen_up)
                    } else {
                        orderby = "volume_desc"
                        isSelected = true
                        mn2_tab_view3.setBackgroundResource(R.mipmap.shop_screen_down)
                    }
                } else {
                    orderby = "volume_desc"
                    isSelected = true
                    mn2_tab_view3.setBackgroundResource(R.mipmap.shop_screen_down)
                    mn2_tab_view2.setBackgroundResource(R.mipmap.shop_screen_default)
                    mn2_tab_title1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                    mn2_tab_title2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                    mn2_tab_title3.setTextColor(ContextCompat.getColor(mContext, R.color.main_app_color))
                }
                getGoodsList(true)
            }
            R.id.mn2_tab4 -> {
                // Only the layout changes and no request is sent; initRecyclerView builds the
                // other mode's adapter over the same list.
                isDoubleLine = !isDoubleLine
                initRecyclerView()
            }
            else -> {
            }
        }
    }

    private fun getGoodsList(isRefresh: Boolean) {
        // The page size travels as the string "40", and a refresh resets offset before the request
        // is built.
        val cid = arguments!!.getString("cid") ?: "1"
        if (isRefresh)
            offset = 0
        val call = ApiManager.instance.getShopService().getGoodsList(cid, "", orderby, offset.toString(), "40")
        call.enqueue(object : Callback<GoodsListResponse> {
            override fun onResponse(call: Call<GoodsListResponse>, response: Response<GoodsListResponse>) {
                // Checked because the view may be gone by the time the callback runs.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(10)
                }
                if (response.body() != null) {
                    if (activity?.isFinishing == false && response.body()!!.code.equals("1")) {
                        val dataBean = response.body()!!.data.list
                        if (dataBean != null) {
                            // offset grows as soon as the list is non-null, so an empty page also
                            // adds 40.
                            offset += 40
                            val list = ArrayList<GoodsBean>()
                            for (i in dataBean.indices) {
                                val goods = GoodsBean()
                                goods.num_iid = dataBean[i].num_iid.toString()
                                goods.title = dataBean[i].title
                                goods.user_type = dataBean[i].user_type.toString()
                                goods.coupon_value = dataBean[i].coupon_value.toString()
                                goods.zk_final_price = dataBean[i].zk_final_price
                                goods.volume = dataBean[i].volume.toString()
                                goods.coupon_price = dataBean[i].coupon_price.toString()
                                goods.pict_url = dataBean[i].pict_url
                                goods.kickback = dataBean[i].kickback.toString()
                                list.add(goods)
                            }

                            // A refresh clears the old items only once the new page has arrived,
                            // so a failed refresh keeps the previous list on screen.
                            if (isRefresh) {
                                list_goods.clear()
                            }
                            list_goods.addAll(list)

                            initRecyclerView()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GoodsListResponse>, t: Throwable) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(10)
                }
            }
        })
    }

    /**
     * Builds the adapter for the current mode once and afterwards only notifies it, so appended
     * pages reuse the same adapter and layout manager.
     */
    private fun initRecyclerView() {
        // Nothing is built while the fragment is hidden or the list is empty, but a list shown
        // by an adapter already set still has to show that it changed.
        if (!isVisible || list_goods.isEmpty()) {
            mn2_banner2?.adapter?.notifyDataSetChanged()
            return
        }

        if (isDoubleLine) {
            adapter_goods2 = null
            if (adapter_goods == null) {
                // For example, with isDoubleLine true and adapter_goods null, this sets a
                // two-column layout and a MainGoodsAdapter; later pages reach only the notify
                // branch below.
                mn2_banner2.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // One divider serves both layouts.
                if (mn2_banner2.itemDecorationCount == 0)
                    mn2_banner2.addItemDecoration(
                    NormalDecoration(
                        ContextCompat.getColor(
                            mContext,
                            R.color.text_sgray
                        ), 1
                    )
                )
                adapter_goods = MainGoodsAdapter(activity, list_goods)
                mn2_banner2.adapter = adapter_goods
            } else {
                // The adapter holds list_goods itself, so notifying is enough to show appended or
                // cleared items.
                adapter_goods!!.notifyDataSetChanged()
            }
        } else {
            adapter_goods = null
            if (adapter_goods2 == null) {
                // Single-column mode uses MainGoods2Adapter with one span but the same list and
                // the same divider.
                mn2_banner2.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                // One divider serves both layouts.
                if (mn2_banner2.itemDecorationCount == 0)
                    mn2_banner2.addItemDecoration(
                    NormalDecoration(
                        ContextCompat.getColor(
                            mContext,
                            R.color.text_sgray
                        ), 1
                    )
                )
                adapter_goods2 = MainGoods2Adapter(activity, list_goods)
                mn2_banner2.adapter = adapter_goods2
            } else {
                adapter_goods2!!.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Sets no arguments, yet getOuterChain and getGoodsList read "cid" through arguments!!, so
         * the caller has to attach a Bundle before those requests run.
         */
        fun newInstance(): MainItem3Fragment {
            return MainItem3Fragment()
        }
    }
}
