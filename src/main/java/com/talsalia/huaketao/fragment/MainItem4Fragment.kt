/*
 * Builds a scrolling shopping home tab from separate Retrofit requests. It fills three ad banners,
 * a paged icon grid, an action list, a daily block, a text flipper, a hot-sale strip and a
 * sortable goods list. loadData fires every request at once, and each callback checks the
 * response, maps the server entities into AdBean, ActionBean or GoodsBean lists and hands them to
 * a matching init method that binds views. Goods paging is driven by the shared offset and orderby
 * fields, which the sort tabs and the load-more listener change before calling getGoodsList.
 * initRecyclerView switches between one- and two-column adapters over the same list_goods.
 * Dragging banner1 tints a view owned by the parent Main2Fragment, and scrolling compares a
 * banner's screen position with toolBarPositionY, which dealWithViewPager measures after layout.
 */
package com.talsalia.huaketao.fragment

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.bumptech.glide.Glide
import com.talsalia.huaketao.R
import com.talsalia.huaketao.adapter.AutoPollAdapter
import com.talsalia.huaketao.adapter.DialerPager2Adapter
import com.talsalia.huaketao.adapter.ImageNullBAdapter
import com.talsalia.huaketao.adapter.MainActionAdapter
import com.talsalia.huaketao.adapter.MainGoods2Adapter
import com.talsalia.huaketao.adapter.MainGoodsAdapter
import com.talsalia.huaketao.adapter.RecyAdapter
import com.talsalia.huaketao.adapter.ViewPagerAdapter
import com.talsalia.huaketao.base.Base3Fragment
import com.talsalia.huaketao.bean.ActionBean
import com.talsalia.huaketao.bean.AdBean
import com.talsalia.huaketao.bean.GoodsBean
import com.talsalia.huaketao.entity.GoodsListResponse
import com.talsalia.huaketao.entity.HotSaleResponse
import com.talsalia.huaketao.entity.MainActionResponse
import com.talsalia.huaketao.entity.MainDailyResponse
import com.talsalia.huaketao.entity.MainOuterResponse
import com.talsalia.huaketao.entity.MainTitleResponse
import com.talsalia.huaketao.entity.ShopAdResponse
import com.talsalia.huaketao.entity.ShopMainResponse
import com.talsalia.huaketao.http.ApiManager
import com.talsalia.huaketao.scrollview.JudgeNestedScrollView
import com.talsalia.huaketao.scrollview.NormalDecoration
import com.talsalia.huaketao.tools.BUtil
import com.talsalia.huaketao.ui.AutoPollRecyclerView
import com.talsalia.huaketao.ui.DancingNumberView
import com.talsalia.huaketao.ui.MainGoodsPopupWindow
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Must be hosted as a child of Main2Fragment, because onPageScrolled and dealWithViewPager cast
 * parentFragment to it and read views from its layout.
 */
class MainItem4Fragment : Base3Fragment() {
    companion object {
        /**
         * Plain factory with no arguments; nothing is put into a Bundle.
         */
        fun newInstance(): MainItem4Fragment {
            return MainItem4Fragment()
        }
    }

    /**
     * Inflates with a null parent, so layout params from the container are not applied to the root
     * view.
     */
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mainiten, null)
    }

    /**
     * Every lookup here goes through view!!, so the inflated layout must already be attached to
     * this fragment when the listeners are wired.
     */
    override fun initListener() {
        view!!.findViewById<ViewPager>(R.id.mn_banner1).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Blends the page background between the colors of the current and the next ad while
            // the user drags. Positions are large because initBannerViewPager starts at list size
            // * 200, so both indexes wrap with modulo. For example, with 3 ads at position 602 and
            // offset 0.5, the blend runs from ad 2's color to ad 0's and lands halfway.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                var evaluator = ArgbEvaluator()
                var startcolor = Color.parseColor(list_banner1[position % list_banner1.size].color)
                var endcolor = Color.parseColor(list_banner1[(position + 1) % list_banner1.size].color)
                var evaluate = evaluator.evaluate(positionOffset, startcolor, endcolor) as Int
                (parentFragment as Main2Fragment).view!!.findViewById<View>(R.id.background_view).setBackgroundColor(evaluate)
            }

            // Greys every dot, then whitens the dot for the selected page. After addDot1 the dot
            // count equals list_banner1.size, so position % size maps the large virtual page to
            // its dot; with 4 ads, position 801 lights dot 1.
            override fun onPageSelected(position: Int) {
                var childCount = view!!.findViewById<LinearLayout>(R.id.banner1_dot).childCount

                for (i in 0..childCount - 1) {
                    view!!.findViewById<LinearLayout>(R.id.banner1_dot).getChildAt(i % list_banner1.size).setBackgroundResource(R.mipmap.dot_gray)
                }
                view!!.findViewById<LinearLayout>(R.id.banner1_dot).getChildAt(position % list_banner1.size).setBackgroundResource(R.mipmap.dot_white)
            }
        })

        view!!.findViewById<ViewPager>(R.id.mn_banner2).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Banner2's adapter holds exactly one page per dot and starts at page 0, so the raw
            // position indexes the dot directly with no modulo.
            override fun onPageSelected(position: Int) {
                var childCount = view!!.findViewById<LinearLayout>(R.id.banner2_dot).childCount
                for (i in 0..childCount - 1) {
                    view!!.findViewById<LinearLayout>(R.id.banner2_dot).getChildAt(i).setBackgroundResource(R.mipmap.dot2_white)
                }
                view!!.findViewById<LinearLayout>(R.id.banner2_dot).getChildAt(position).setBackgroundResource(R.mipmap.dot2_gold)
            }

        })

        view!!.findViewById<ViewPager>(R.id.mn_banner3).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Same scheme as banner1 but over list_banner3, whose pager starts at list size * 300.
            override fun onPageSelected(position: Int) {
                var childCount = view!!.findViewById<LinearLayout>(R.id.banner3_dot).childCount
                for (i in 0..childCount - 1) {
                    view!!.findViewById<LinearLayout>(R.id.banner3_dot).getChildAt(i % list_banner3.size).setBackgroundResource(R.mipmap.dot_gray)
                }
                view!!.findViewById<LinearLayout>(R.id.banner3_dot).getChildAt(position % list_banner3.size).setBackgroundResource(R.mipmap.dot_white)
            }
        })

        view!!.findViewById<JudgeNestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // isshow keeps the previous event's isCursorVisible, so the counter animates only
                // on the scroll event where that value changes from false to true, not on every
                // event while it stays true. The target is a random value in [1,10) times 100000,
                // truncated, plus 43000000, so it falls between 43,100,000 and 43,999,999.
                if (!isshow && view!!.findViewById<DancingNumberView>(R.id.main_totle_coupon).isCursorVisible) {
                    view!!.findViewById<DancingNumberView>(R.id.main_totle_coupon).runWithAnimation((((Math.random() * 9 + 1) * 100000).toInt() + 43000000).toFloat())
                }
                isshow = view!!.findViewById<DancingNumberView>(R.id.main_totle_coupon).isCursorVisible
                // Reads td_item_banner's top in screen coordinates. Once that top passes above
                // toolBarPositionY, the scroll view gets setNeedScroll(false); otherwise it gets
                // true. toolBarPositionY stays 0 until dealWithViewPager has run.
                val location = IntArray(2)
                view!!.findViewById<ConstraintLayout>(R.id.td_item_banner).getLocationOnScreen(location)
                val yPosition = location[1]
                if (yPosition < toolBarPositionY) {
                    view!!.findViewById<JudgeNestedScrollView>(R.id.scrollView).setNeedScroll(false)
                } else {
                    view!!.findViewById<JudgeNestedScrollView>(R.id.scrollView).setNeedScroll(true)
                }
            }
        })

        // Each tab click passes the tapped view and the previous selection to setView, then
        // records the tapped view. preSelectView is first set in loadData, and the !! here
        // requires that to have happened.
        view!!.findViewById<LinearLayout>(R.id.mn_tab1).setOnClickListener {
            setView(view!!.findViewById<LinearLayout>(R.id.mn_tab1), preSelectView!!)
            preSelectView = view!!.findViewById<LinearLayout>(R.id.mn_tab1)
        }

        view!!.findViewById<LinearLayout>(R.id.mn_tab2).setOnClickListener {
            setView(view!!.findViewById<LinearLayout>(R.id.mn_tab2), preSelectView!!)
            preSelectView = view!!.findViewById<LinearLayout>(R.id.mn_tab2)
        }

        view!!.findViewById<LinearLayout>(R.id.mn_tab3).setOnClickListener {
            setView(view!!.findViewById<LinearLayout>(R.id.mn_tab3), preSelectView!!)
            preSelectView = view!!.findViewById<LinearLayout>(R.id.mn_tab3)
        }

        // The layout toggle also becomes preSelectView, so a later tap on tab2 or tab3 counts as
        // switching tabs rather than as a repeat tap.
        view!!.findViewById<ImageView>(R.id.mn_tab4).setOnClickListener {
            setView(view!!.findViewById<ImageView>(R.id.mn_tab4), preSelectView!!)
            preSelectView = view!!.findViewById<ImageView>(R.id.mn_tab4)
        }
    }

    /**
     * Runs setup, then starts every section request in parallel. Their callbacks can finish in any
     * order, and each one binds only its own section.
     */
    override fun loadData(view: View) {
        preSelectView = this.view!!.findViewById<LinearLayout>(R.id.mn_tab1)
        this.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        //禁止下拉
        this.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            // Load more appends the next page at the current offset without clearing list_goods.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getGoodsList(false)
            }
        })
        // Banner1 is filled from the main-ad endpoint, which also supplies the colors that
        // onPageScrolled blends; banner3 comes from getAD with type jd.
        getShopMainAD("tb")
        getAD("jd")
        getOuterChain()
        getShopTitle()
        getMainAction()
        getMainDaily()
        getHotSale()
        // The first goods page is a refresh, so it picks a random starting offset.
        getGoodsList(true)

        // Posted to the view's message queue so that the heights read in dealWithViewPager are
        // taken after layout has had a chance to run.
        this.view!!.findViewById<ConstraintLayout>(R.id.td_item_banner).post(object : Runnable {
            override fun run() {
                dealWithViewPager()
            }
        })
    }

    private var preSelectView: View? = null   //菜单选择
    /**
     * Two-column adapter. It is set to null while the one-column mode is active, so switching back
     * builds a fresh one; adapter_goods2 follows the same rule in the other direction.
     */
    var adapter_goods: MainGoodsAdapter? = null
    var adapter_goods2: MainGoods2Adapter? = null
    /**
     * Previous value of the counter's isCursorVisible, used to detect when it changes in the
     * scroll listener.
     */
    private var isshow = false
    /**
     * Applies a sort-tab tap, where nextid is the tapped view and preid the previous selection.
     * The two are compared by reference to tell a repeat tap from a switch. Tabs 2 and 3 share
     * isSelected as their direction flag, and each sort change reloads the goods from a new random
     * offset.
     */
    private fun setView(nextid: View, preid: View) {
        when (nextid.id) {
            R.id.mn_tab1 -> {
                view!!.findViewById<View>(R.id.mn_tab_view2).setBackgroundResource(R.mipmap.shop_screen_default)
                view!!.findViewById<View>(R.id.mn_tab_view3).setBackgroundResource(R.mipmap.shop_screen_default)
                view!!.findViewById<TextView>(R.id.mn_tab_title1).setTextColor(ContextCompat.getColor(mContext!!, R.color.main_app_color))
                view!!.findViewById<TextView>(R.id.mn_tab_title2).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color2))
                view!!.findViewById<TextView>(R.id.mn_tab_title3).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color2))
                // Preselects the popup row from the current sort key: income_desc maps to 2,
                // coupon_desc to 1, and any other key to 0.
                var position = 0
                if (orderby == "income_desc") {
                    position = 2
                }
                if (orderby == "coupon_desc") {
                    position = 1
                }
                // Choosing a popup row stores its key as orderby and reloads the goods. Opening
                // the popup alone changes no data, although the tab titles and arrows have already
                // been recolored.
                var pop1 = MainGoodsPopupWindow(mContext!!, position, object : MainGoodsPopupWindow.OnItemClick {
                    override fun onClick(select: String) {
                        orderby = select
                        getGoodsList(true)
                    }
                })
                pop1.showAsDropDown(view!!.findViewById<LinearLayout>(R.id.mn_tab1))
            }
            R.id.mn_tab2 -> {
                // A repeat tap flips between coupon_price_desc with a down arrow and coupon_price
                // with an up arrow, while switching in always starts ascending. So successive taps
                // give coupon_price, then coupon_price_desc, then coupon_price again.
                if (preid == nextid) {
                    if (isSelected) {
                        isSelected = false
                        orderby = "coupon_price_desc"
                        view!!.findViewById<View>(R.id.mn_tab_view2).setBackgroundResource(R.mipmap.shop_screen_down)
                    } else {
                        isSelected = true
                        orderby = "coupon_price"
                        view!!.findViewById<View>(R.id.mn_tab_view2).setBackgroundResource(R.mipmap.shop_screen_up)
                    }
                } else {
                    orderby = "coupon_price"
                    isSelected = true
                    view!!.findViewById<View>(R.id.mn_tab_view2).setBackgroundResource(R.mipmap.shop_screen_up)
                    view!!.findViewById<View>(R.id.mn_tab_view3).setBackgroundResource(R.mipmap.shop_screen_default)
                    view!!.findViewById<TextView>(R.id.mn_tab_title1).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color2))
                    view!!.findViewById<TextView>(R.id.mn_tab_title2).setTextColor(ContextCompat.getColor(mContext!!, R.color.main_app_color))
                    view!!.findViewById<TextView>(R.id.mn_tab_title3).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color2))
                }
                getGoodsList(true)
            }
            R.id.mn_tab3 -> {
                // Mirror of tab2 that starts descending: successive taps give volume_desc, then
                // volume, then volume_desc again.
                if (preid == nextid) {
                    if (isSelected) {
                        orderby = "volume"
                        isSelected = false
                        view!!.findViewById<View>(R.id.mn_tab_view3).setBackgroundResource(R.mipmap.shop_screen_up)
                    } else {
                        orderby = "volume_desc"
                        isSelected = true
                        view!!.findViewById<View>(R.id.mn_tab_view3).setBackgroundResource(R.mipmap.shop_screen_down)
                    }
                } else {
                    orderby = "volume_desc"
                    isSelected = true
                    view!!.findViewById<View>(R.id.mn_tab_view3).setBackgroundResource(R.mipmap.shop_screen_down)
                    view!!.findViewById<View>(R.id.mn_tab_view2).setBackgroundResource(R.mipmap.shop_screen_default)
                    view!!.findViewById<TextView>(R.id.mn_tab_title1).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color2))
                    view!!.findViewById<TextView>(R.id.mn_tab_title2).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color2))
                    view!!.findViewById<TextView>(R.id.mn_tab_title3).setTextColor(ContextCompat.getColor(mContext!!, R.color.main_app_color))
                }
                getGoodsList(true)
            }
            // Only flips the column mode and rebinds the existing list_goods; no request is made.
            R.id.mn_tab4 -> {
                isDoubleLine = !isDoubleLine
                initRecyclerView()
            }

        }
    }

    /**
     * Screen y boundary that the scroll listener compares with td_item_banner's top.
     * dealWithViewPager writes it twice, and only the second value, the parent's top height plus
     * its main_banner height, is kept.
     */
    internal var toolBarPositionY = 0;

    /**
     * Sizes the goods list to the space below the banner and sets toolBarPositionY. For example,
     * with rootView 1800 px tall and td_item_banner 600 px tall, goods_recyclerview gets 1201 px.
     * The first assignment only feeds that height; it is then replaced by the parent's top plus
     * main_banner heights, for example 150 + 400 = 550.
     */
    private fun dealWithViewPager() {
        toolBarPositionY = view!!.findViewById<ConstraintLayout>(R.id.td_item_banner).height
        var params = view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).layoutParams
        params.height = rootView!!.height - toolBarPositionY + 1
        view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).layoutParams = params;
        var topHeight = (parentFragment as Main2Fragment).view!!.findViewById<ConstraintLayout>(R.id.top).height
        toolBarPositionY = topHeight + (parentFragment as Main2Fragment).view!!.findViewById<ConstraintLayout>(R.id.main_banner).height
    }

    /**
     * Starts the title flipper only if it exists and is not already flipping, so repeated calls do
     * not restart it.
     */
    override fun onVisible() {
        if (view!!.findViewById<ViewFlipper>(R.id.main_filpper) != null && !view!!.findViewById<ViewFlipper>(R.id.main_filpper).isFlipping) {
            view!!.findViewById<ViewFlipper>(R.id.main_filpper).startFlipping()
        }
    }

    /**
     * Adds one inflated layout_custom row for each title that BUtil.isNull does not flag. The rows
     * are appended to any already in the flipper; none are removed.
     */
    private fun initFlipper(mList: List<String>) {
        for (i in 0..mList.size - 1) {
            if (!BUtil.isNull(mList[i])) {
                // This local view shadows the fragment's view property, which is why the flipper
                // lookup below uses this.view.
                var view = LayoutInflater.from(mContext!!).inflate(R.layout.layout_custom, null)
                var flipperText = view.findViewById<TextView>(R.id.filpper_text)
                flipperText.text = mList[i]
                if (this.view!!.findViewById<ViewFlipper>(R.id.main_filpper) != null) {
                    this.view!!.findViewById<ViewFlipper>(R.id.main_filpper).addView(view)
                }
            }
        }
    }

    /**
     * Ads for banner1, refilled by getShopMainAD and by getAD when type is tb. onPageScrolled and
     * onPageSelected read its size and colors.
     */
    var list_banner1 = ArrayList<AdBean>()

    /**
     * Loads ads for the given type and routes them by type: tb refills list_banner1 and jd refills
     * list_banner3, each then bound through initBannerViewPager. Any other type, a code other than
     * 1, a null data list or a failure leaves the banners unchanged.
     */
    private fun getAD(type: String) {
        var call = ApiManager.instance.getShopService().getMineAd(type)
        call.enqueue(object : Callback<ShopAdResponse> {
            override fun onFailure(call: Call<ShopAdResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<ShopAdResponse>, response: Response<ShopAdResponse>) {
                // Responses that arrive after the activity has started finishing, or after the
                // fragment has lost its activity or its view, are dropped before touching any
                // view. The same guard is used by every request in this fragment.
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    if (response.body()!!.code == 1) {
                        var dataBean = response.body()!!.data
                        if (dataBean != null) {
                            if (type == "tb") {
                                // Clearing before the refill keeps the list equal to the latest
                                // response, which the dot count and the modulo in the page
                                // listener depend on.
                                list_banner1.clear()
                                for (i in 0..dataBean.size - 1) {
                                    var ad = AdBean()
                                    ad.imageUrl = BUtil.getImgUrl(dataBean.get(i).img_src)
                                    ad.link = dataBean.get(i).link_url
                                    list_banner1.add(ad)
                                }
                                initBannerViewPager(type, list_banner1)
                            }
                        }
                        if (dataBean != null) {
                            if (type == "jd") {
                                list_banner3.clear()
                                for (i in 0..dataBean.size - 1) {
                                    var ad = AdBean()
                                    ad.imageUrl = BUtil.getImgUrl(dataBean.get(i).img_src)
                                    ad.link = dataBean.get(i).link_url
                                    list_banner3.add(ad)
                                }
                                initBannerViewPager(type, list_banner3)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Same flow as getAD for type tb, but it also stores each ad's color through
     * BUtil.getMainColor, which onPageScrolled parses while banner1 is dragged.
     */
    private fun getShopMainAD(type: String) {
        var call = ApiManager.instance.getShopService().getShopMainAd(type)
        call.enqueue(object : Callback<ShopMainResponse> {
            override fun onFailure(call: Call<ShopMainResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<ShopMainResponse>, response: Response<ShopMainResponse>) {
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    if (response.body()!!.code == 1) {
                        var dataBean = response.body()!!.data
                        if (dataBean != null) {
                            if (type == "tb") {
                                list_banner1.clear()
                                for (i in 0..dataBean.size - 1) {
                                    var ad = AdBean()
                                    ad.imageUrl = BUtil.getImgUrl(dataBean.get(i).img_src)
                                    ad.link = dataBean.get(i).link_url
                                    ad.color = BUtil.getMainColor(dataBean.get(i).color)
                                    list_banner1.add(ad)
                                }
                                initBannerViewPager(type, list_banner1)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Rebuilds banner1's dots with one layout_dot per ad. The old dots are removed first so that a
     * second response does not double them.
     */
    private fun addDot1(size: Int) {
        this.view!!.findViewById<LinearLayout>(R.id.banner1_dot).removeAllViews()
        for (k in 0..size - 1) {
            var view = LayoutInflater.from(mContext!!).inflate(R.layout.layout_dot, null)
            this.view!!.findViewById<LinearLayout>(R.id.banner1_dot).addView(view)
        }
    }

    /**
     * Same as addDot1 but for the icon-grid pager, with the first dot turned gold to mark the
     * first page. Its caller only runs it with at least one page, so child 0 exists.
     */
    private fun addDot2(size: Int) {
        this.view!!.findViewById<LinearLayout>(R.id.banner2_dot).removeAllViews()
        for (k in 0..size - 1) {
            var view = LayoutInflater.from(mContext!!).inflate(R.layout.layout_dot2, null)
            this.view!!.findViewById<LinearLayout>(R.id.banner2_dot).addView(view)
        }
        this.view!!.findViewById<LinearLayout>(R.id.banner2_dot).getChildAt(0).setBackgroundResource(R.mipmap.dot2_gold)
    }

    private fun addDot3(size: Int) {
        this.view!!.findViewById<LinearLayout>(R.id.banner3_dot).removeAllViews()
        for (k in 0..size - 1) {
            var view = LayoutInflater.from(mContext!!).inflate(R.layout.layout_dot, null)
            this.view!!.findViewById<LinearLayout>(R.id.banner3_dot).addView(view)
        }
    }

    /**
     * Binds an ad pager only while the fragment is visible and the list is non-empty. The start
     * page is a large multiple of the list size, 200 for tb and 300 for jd, so the modulo in the
     * dot listeners lands on ad 0; for example, 4 ads start at page 800, which maps to dot 0.
     */
    private fun initBannerViewPager(type: String, mList: ArrayList<AdBean>) {
        if (isVisible) {
            if (type == "tb" && mList.size > 0) {
                addDot1(mList.size)
                view!!.findViewById<ViewPager>(R.id.mn_banner1).adapter = DialerPager2Adapter(mContext!!, mList)
                view!!.findViewById<ViewPager>(R.id.mn_banner1).setCurrentItem(mList.size * 200, false)
            }
            if (type == "jd" && mList.size > 0) {
                addDot3(mList.size)
                view!!.findViewById<ViewPager>(R.id.mn_banner3).adapter = DialerPager2Adapter(mContext!!, mList)
                view!!.findViewById<ViewPager>(R.id.mn_banner3).setCurrentItem(mList.size * 300, false)
            }
        }
    }

    /**
     * Fetches the outer-link entries, maps image, url and name into AdBeans and passes them to
     * initBanner2ViewPager. The list is built fresh for each response rather than kept in a field.
     */
    private fun getOuterChain() {
        var call = ApiManager.instance.getShopService().getOuterchain()
        call.enqueue(object : Callback<MainOuterResponse> {
            override fun onFailure(call: Call<MainOuterResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<MainOuterResponse>, response: Response<MainOuterResponse>) {
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    if (response.body()!!.code == 1) {
                        var dataBean = response.body()!!.data
                        var list = ArrayList<AdBean>()
                        if (dataBean != null) {
                            for (i in 0..dataBean.size - 1) {
                                var ad = AdBean()
                                ad.imageUrl = BUtil.getImgUrl(dataBean.get(i).img)
                                ad.link = dataBean.get(i).url
                                ad.title = dataBean.get(i).name
                                list.add(ad)
                            }
                            initBanner2ViewPager(list)
                        }
                    }
                }
            }
        })
    }

    /**
     * Splits the entries into pages of a five-column grid, one layout_recy view per page, then
     * sets the pager and its dots. pageCount is size / 11 + 1, and with fewer than 11 entries
     * everything goes on one page. For 25 entries there are 3 pages: 0-9 and 10-19 through
     * (i+1)*10, and page 2, where i equals 25 / 11, takes 20 to the end. Nothing is bound when the
     * fragment is invisible or the list is null or empty.
     */
    private fun initBanner2ViewPager(mList: List<AdBean>?) {
        var view_list = ArrayList<View>()
        if (isVisible && mList != null && mList.isNotEmpty()) {
            var pageCount = mList.size / 11 + 1
            for (i in 0..pageCount - 1) {
                var view = LayoutInflater.from(mContext!!).inflate(R.layout.layout_recy, null)
                var recy_type = view.findViewById<RecyclerView>(R.id.recy_type)
                var list_item = ArrayList<AdBean>()
                if (mList.size < 11) {
                    list_item.addAll(mList)
                } else {
                    if (i == mList.size / 11) {
                        list_item.addAll(mList.subList(i * 10, mList.size))
                    } else {
                        list_item.addAll(mList.subList(i * 10, (i + 1) * 10))
                    }
                }

                // Five spans in a vertical grid, so each page lays out its entries five per row.
                recy_type.layoutManager = StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
                recy_type.adapter = RecyAdapter(this.activity, list_item)
                view_list.add(view)
            }
            if (view_list.size > 0) {
                view!!.findViewById<ViewPager>(R.id.mn_banner2).adapter = ViewPagerAdapter(mContext!!, view_list)
                addDot2(view_list.size)
            }
        }
    }

    /**
     * Requests 40 goods at offset using the current orderby. A refresh picks a random offset in
     * 0..19 and later replaces list_goods; load more keeps the offset, which each successful
     * response advances by 40, and appends. For example, a refresh at 7 loads items 7-46, and the
     * next load more asks for 47.
     */
    private fun getGoodsList(isRefresh: Boolean) {
        if (isRefresh) {
            offset = Random().nextInt(20)
        }
        var shopService = ApiManager.instance.getShopService()
        var call = shopService.getGoodsList("", "", orderby, offset.toString(), "40")
        call.enqueue(object : Callback<GoodsListResponse> {
            override fun onFailure(call: Call<GoodsListResponse>, t: Throwable) {
                // The load-more indicator is finished in both callbacks, before the response
                // guard, so it is closed even when the response is dropped. The 10 is the delay
                // that SmartRefreshLayout waits before finishing.
                if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(10)
                }
            }

            override fun onResponse(call: Call<GoodsListResponse>, response: Response<GoodsListResponse>) {
                if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(10)
                }
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    // This endpoint's code is compared with the string 1, unlike the integer code
                    // checks in the other requests of this class.
                    if (response.body()!!.code == "1") {
                        var dataBean = response.body()!!.data.list
                        // Advanced as soon as a code-1 response arrives, before the item list is
                        // checked for null.
                        offset += 40
                        var list = ArrayList<GoodsBean>()
                        if (dataBean != null) {
                            for (i in 0..dataBean.size - 1) {
                                var goods = GoodsBean()
                                goods.num_iid = dataBean.get(i).num_iid.toString()
                                goods.title = dataBean.get(i).title
                                goods.user_type = dataBean.get(i).user_type.toString()
                                goods.coupon_value = dataBean.get(i).coupon_value.toString()
                                goods.zk_final_price = dataBean.get(i).zk_final_price
                                goods.volume = dataBean.get(i).volume.toString()
                                goods.coupon_price = dataBean.get(i).coupon_price.toString()
                                goods.pict_url = dataBean.get(i).pict_url
                                goods.kickback = dataBean.get(i).kickback.toString()
                                list.add(goods)
                            }
                            // Only a refresh clears the list. initRecyclerView then either builds
                            // an adapter or notifies the active one.
                            if (isRefresh) {
                                list_goods.clear()
                            }
                            list_goods.addAll(list)
                            initRecyclerView()
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows list_goods in two columns when isDoubleLine is true and in one column otherwise. The
     * inactive mode's adapter is nulled, so toggling back builds a new adapter and layout manager
     * instead of notifying an old one. Staying in one mode only calls notifyDataSetChanged, and an
     * empty list leaves the RecyclerView as it is.
     */
    private fun initRecyclerView() {
        if (list_goods.isNotEmpty()) {
            if (isDoubleLine) {
                adapter_goods2 = null
                if (adapter_goods == null) {
                    view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    // One divider serves both layouts.
                    if (view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).itemDecorationCount == 0)
                        view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).addItemDecoration(NormalDecoration(ContextCompat.getColor(mContext!!, R.color.text_sgray), 1))
                    adapter_goods = MainGoodsAdapter(this.activity, list_goods)
                    view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).adapter = adapter_goods
                } else {
                    adapter_goods!!.notifyDataSetChanged()
                }
            } else {
                adapter_goods = null
                if (adapter_goods2 == null) {
                    view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    // One divider serves both layouts.
                    if (view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).itemDecorationCount == 0)
                        view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).addItemDecoration(NormalDecoration(ContextCompat.getColor(mContext!!, R.color.text_sgray), 1))
                    adapter_goods2 = MainGoods2Adapter(this.activity, list_goods)
                    view!!.findViewById<RecyclerView>(R.id.goods_recyclerview).adapter = adapter_goods2
                } else {
                    adapter_goods2!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Ads for banner3, refilled by getAD with type jd.
     */
    var list_banner3 = ArrayList<AdBean>()

    /**
     * Built once by initBanner4; later action responses are ignored while it is set.
     */
    var adapter_action: MainActionAdapter? = null

    /**
     * Maps each action group and its nested items into ActionBean and AdBean. Item urls go through
     * BUtil.getImgUrl just like the images, and c_id becomes the ad id.
     */
    private fun getMainAction() {
        var call = ApiManager.instance.getShopService().getMainAction()
        call.enqueue(object : Callback<MainActionResponse> {
            override fun onFailure(call: Call<MainActionResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<MainActionResponse>, response: Response<MainActionResponse>) {
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    if (response.body()!!.code == 1) {
                        var dataBean = response.body()!!.data
                        var list = ArrayList<ActionBean>()
                        if (dataBean != null) {
                            for (i in 0..dataBean.size - 1) {
                                var action = ActionBean()
                                action.imageUrl = BUtil.getImgUrl(dataBean[i].img)
                                action.title = dataBean[i].name
                                for (k in 0..dataBean[i].item.size - 1) {
                                    var ad = AdBean()
                                    ad.title = dataBean[i].item[k].name
                                    ad.link = BUtil.getImgUrl(dataBean[i].item[k].url)
                                    ad.imageUrl = BUtil.getImgUrl(dataBean[i].item[k].img)
                                    ad.id = dataBean[i].item[k].c_id.toString()
                                    action.item.add(ad)
                                }
                                list.add(action)
                            }
                            initBanner4(list)
                        }
                    }
                }
            }
        })
    }

    /**
     * Binds the action list in a single vertical column with a divider, but only the first time.
     * The adapter is not replaced by later lists.
     */
    private fun initBanner4(mList: List<ActionBean>) {
        if (mList.isNotEmpty()) {
            if (adapter_action == null) {
                view!!.findViewById<RecyclerView>(R.id.mn_banner4).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                view!!.findViewById<RecyclerView>(R.id.mn_banner4).addItemDecoration(NormalDecoration(ContextCompat.getColor(mContext!!, R.color.text_sgray), 1))
                adapter_action = MainActionAdapter(this.activity, mList)
                view!!.findViewById<RecyclerView>(R.id.mn_banner4).adapter = adapter_action
            }
        }
    }

    /**
     * Fetches a single daily block rather than a list and maps its items the same way as
     * getMainAction before passing it to initDaily.
     */
    private fun getMainDaily() {
        var call = ApiManager.instance.getShopService().getMainDaily()
        call.enqueue(object : Callback<MainDailyResponse> {
            override fun onFailure(call: Call<MainDailyResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<MainDailyResponse>, response: Response<MainDailyResponse>) {
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    if (response.body()!!.code == 1) {
                        var dataBean = response.body()!!.data
                        var action = ActionBean()
                        action.imageUrl = BUtil.getImgUrl(dataBean.img)
                        action.title = dataBean.name
                        for (i in 0..dataBean.item.size - 1) {
                            var ad = AdBean()
                            ad.title = dataBean.item[i].name
                            ad.link = BUtil.getImgUrl(dataBean.item[i].url)
                            ad.imageUrl = BUtil.getImgUrl(dataBean.item[i].img)
                            ad.id = dataBean.item[i].c_id.toString()
                            action.item.add(ad)
                        }
                        initDaily(action)
                    }
                }
            }
        })
    }

    /**
     * Loads the header image and the first five item images into five fixed ImageViews, so
     * action.item needs at least five entries. An item whose image URL BUtil.isNull flags leaves
     * its ImageView showing whatever it already had.
     */
    private fun initDaily(action: ActionBean) {
        Glide.with(mContext!!).load(action.imageUrl).into(view!!.findViewById<ImageView>(R.id.daily_image))
        if (!BUtil.isNull(action.item[0].imageUrl)) {
            Glide.with(mContext!!).load(action.item[0].imageUrl).into(view!!.findViewById<ImageView>(R.id.daily_image1))
        }
        if (!BUtil.isNull(action.item[1].imageUrl)) {
            Glide.with(mContext!!).load(action.item[1].imageUrl).into(view!!.findViewById<ImageView>(R.id.daily_image2))
        }
        if (!BUtil.isNull(action.item[2].imageUrl)) {
            Glide.with(mContext!!).load(action.item[2].imageUrl).into(view!!.findViewById<ImageView>(R.id.daily_image3))
        }
        if (!BUtil.isNull(action.item[3].imageUrl)) {
            Glide.with(mContext!!).load(action.item[3].imageUrl).into(view!!.findViewById<ImageView>(R.id.daily_image4))
        }
        if (!BUtil.isNull(action.item[4].imageUrl)) {
            Glide.with(mContext!!).load(action.item[4].imageUrl).into(view!!.findViewById<ImageView>(R.id.daily_image5))
        }
    }

    /**
     * Copies the title strings into a new list and hands them to initFlipper.
     */
    private fun getShopTitle() {
        var call = ApiManager.instance.getShopService().getMainTitle()
        call.enqueue(object : Callback<MainTitleResponse> {
            override fun onFailure(call: Call<MainTitleResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<MainTitleResponse>, response: Response<MainTitleResponse>) {
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    if (response.body()!!.code == 1) {
                        var dataBean = response.body()!!.data
                        var list = ArrayList<String>()
                        if (dataBean != null) {
                            for (i in 0..dataBean.size - 1) {
                                list.add(dataBean[i])
                            }
                            initFlipper(list)
                        }
                    }
                }
            }
        })
    }

    /**
     * Goods shown in the main list, cleared on refresh and appended on load more; both column
     * adapters are built over it.
     */
    var list_goods = ArrayList<GoodsBean>()

    /**
     * Start index for the next goods request, randomised on refresh and advanced by 40 for each
     * successful page.
     */
    private var offset = 0

    /**
     * Fetches hot-sale goods, keeping only the id, title, prices, coupon value and image, and
     * hands them to initHotSale.
     */
    private fun getHotSale() {
        var call = ApiManager.instance.getShopService().getHotSale()
        call.enqueue(object : Callback<HotSaleResponse> {
            override fun onFailure(call: Call<HotSaleResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<HotSaleResponse>, response: Response<HotSaleResponse>) {
                if (response.body() != null && activity?.isFinishing == false && view != null) {
                    if (response.body()!!.code == 1) {
                        var dataBean = response.body()!!.data
                        var list = ArrayList<GoodsBean>()
                        if (dataBean != null) {
                            for (i in 0..dataBean.size - 1) {
                                var goods = GoodsBean()
                                goods.num_iid = dataBean.get(i).num_iid.toString()
                                goods.title = dataBean.get(i).title
                                goods.coupon_value = dataBean.get(i).coupon_value.toString()
                                goods.zk_final_price = dataBean.get(i).zk_final_price
                                goods.coupon_price = dataBean.get(i).coupon_price.toString()
                                goods.pict_url = BUtil.getImgUrl(dataBean.get(i).pict_url)
                                list.add(goods)
                            }
                            initHotSale(list)
                        }
                    }
                }
            }
        })
    }

    var mAdapter1: ImageNullBAdapter? = null

    /**
     * Sort key sent with each goods request. Tabs 2 and 3 set it directly, and the tab1 popup sets
     * it through its click callback.
     */
    private var orderby = ""
    /**
     * True shows two goods columns; tab4 flips it.
     */
    private var isDoubleLine = true
    /**
     * Direction flag shared by the price and volume tabs; switching to either tab sets it to true.
     */
    private var isSelected = true

    /**
     * Binds hot-sale goods as a single horizontal row and calls start on the AutoPollRecyclerView.
     * Each call sets a new adapter rather than updating the old one.
     */
    private fun initHotSale(list: List<GoodsBean>?) {
        if (list != null && list.isNotEmpty()) {
            view!!.findViewById<AutoPollRecyclerView>(R.id.autopoll_recyclerview).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            view!!.findViewById<AutoPollRecyclerView>(R.id.autopoll_recyclerview).adapter = AutoPollAdapter(this.activity, list)
            view!!.findViewById<AutoPollRecyclerView>(R.id.autopoll_recyclerview).start()
        }
    }
}
