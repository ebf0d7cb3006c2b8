/*
 * Builds a tabbed pager of category pages from a category request. loadData checks the network and
 * shows or hides the main_net_error panel; when online it calls getCategory. getCategory turns
 * each returned category into an AdBean in list_ad, then calls initFragment to create one page per
 * entry. The error panel retries loadData, the main_class icon opens a DialogCategory over list_ad
 * that jumps to the chosen page, and onUnVisible closes that dialog.
 */
package com.talsalia.huaketao.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talsalia.huaketao.R
import com.talsalia.huaketao.adapter.FoundMore1Adapter
import com.talsalia.huaketao.adapter.MainFragmentAdapter
import com.talsalia.huaketao.base.Base3Fragment
import com.talsalia.huaketao.bean.AdBean
import com.talsalia.huaketao.entity.CategoryResponse
import com.talsalia.huaketao.http.ApiManager
import com.talsalia.huaketao.tools.BUtil
import com.talsalia.huaketao.ui.OnItemListener
import com.talsalia.huaketao.ui.dialog.DialogCategory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Main2Fragment : Base3Fragment() {
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main2, null)
    }

    override fun loadData(view: View) {
        // Uses requireView() rather than the view argument, so this throws if the fragment has no
        // view yet.
        with(requireView()) {
            if (checkNetwork(mContext!!)) {
                findViewById<RelativeLayout>(R.id.main_net_error).visibility = View.GONE
                getCategory()
            } else {
                findViewById<RelativeLayout>(R.id.main_net_error).visibility = View.VISIBLE
                showToast("网络不给力，请稍后重试..")
            }
        }
    }


    var adapter: FoundMore1Adapter? = null
    override fun initListener() {
        requireView().findViewById<RelativeLayout>(R.id.main_net_error).setOnClickListener({
            // Tapping the error panel reruns the network check and the category request.
            loadData(rootView!!)
        })
        requireView().findViewById<ImageView>(R.id.main_class).setOnClickListener {
            // The dialog opens only after categories have loaded. Each tap builds a fresh dialog
            // and stores it in dialog, so onUnVisible can dismiss the latest one.
            if (!list_ad.isEmpty()) {
                dialog = DialogCategory(mContext, list_ad, object : OnItemListener {
                    override fun onItemClick(position: Int) {
                        // Dialog positions map straight to pages because page i is built from
                        // list_ad[i]; false skips the scroll animation.
                        requireView().findViewById<ViewPager>(R.id.main_viewpager).setCurrentItem(position, false)
                    }
                })
                dialog?.show()
            }
        }
        requireView().findViewById<TextView>(R.id.main_search).setOnClickListener { }

    }

    var dialog: DialogCategory? = null
    /**
     * Holds the categories in the order the server returns them; both the pages and the dialog
     * read from it.
     */
    var list_ad: ArrayList<AdBean> = ArrayList()

    /**
     * 分类数据
     */
    private fun getCategory() {
        ApiManager.instance.getShopService().getCategory().enqueue(object : Callback<CategoryResponse> {
            override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
                // Retrofit gives a null body for unsuccessful HTTP responses, and these are
                // dropped here without showing the error panel.
                if (response.body() == null) return

                // Nothing is built once the host activity is gone or finishing.
                if (getActivity() == null || getActivity()!!.isFinishing()) return
                // Only code 1 counts as success. Any other code, or a null or empty data list,
                // leaves the pager without pages.
                if (response.body()!!.code == 1) {//获取成功
                    val data = response.body()!!.data
                    if (data != null && data.size > 0) {
                        for (i in 0 until data.size) {
                            val ad = AdBean()
                            ad.id = data[i].cid.toString()
                            ad.title = data[i].name
                            ad.imageUrl = BUtil.getImgUrl(data[i].img)
                            ad.link = BUtil.getImgUrl(data[i].url)
                            list_ad.add(ad)
                        }
                        initFragment()
                    }
                }
            }

            override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                // The error panel offers the retry.
                getView()?.findViewById<RelativeLayout>(R.id.main_net_error)?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Needs at least one category, because get(0) throws on an empty list; getCategory calls it
     * only with one. With 5 categories you get 1 MainItem4Fragment plus 4 MainItem3Fragments, and
     * page i uses list_ad[i].
     */
    private fun initFragment() {
        val fragments = ArrayList<Fragment>()

        val mainItem4Fragment = MainItem4Fragment.newInstance()

        val b1 = Bundle()
        b1.putString("cid", list_ad.get(0).id)
        mainItem4Fragment.arguments = b1
        fragments.add(mainItem4Fragment)

        for (i in 0 until list_ad.size - 1) {
            val fragment = MainItem3Fragment.newInstance()
            val b = Bundle()
            b.putString("cid", list_ad.get(i + 1).id)
            fragment.arguments = b
            fragments.add(fragment)
        }
        requireView().findViewById<ViewPager>(R.id.main_viewpager).adapter = MainFragmentAdapter(
                childFragmentManager,
                fragments, list_ad
        )
        // setupWithViewPager creates one tab per page from the pager adapter's titles, so it must
        // come after the adapter is set.
        requireView().findViewById<TabLayout>(R.id.main_magic_indicator)
                .setupWithViewPager(requireView().findViewById(R.id.main_viewpager))
    }

    override fun onUnVisible() {
        super.onUnVisible()
        // Closes a dialog left open when the fragment stops being visible.
        if (dialog != null) {
            if (dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        }
    }

    companion object {

        fun newInstance(): Main2Fragment {
            return Main2Fragment()
        }
    }
}
