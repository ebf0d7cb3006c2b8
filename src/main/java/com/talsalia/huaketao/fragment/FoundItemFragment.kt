/*
 * Shows a growing article list for the channel id passed in the arguments under "channelId". Each
 * pull-up calls loadMore, which requests the current page and then advances page. The response
 * turns every ArticleItem into a NewsBean, appends it to listNewsBean and calls initRView.
 * initRView sets up the RecyclerView and adapter over listNewsBean once, and after that only
 * notifies the adapter; onErrorResponse steps page back.
 */
package com.talsalia.huaketao.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsalia.huaketao.R
import com.talsalia.huaketao.base.Base3Fragment
import com.talsalia.huaketao.scrollview.MineArticleAdapter
import com.talsalia.huaketao.scrollview.NormalDecoration
import com.talsalia.huaketao.uc.NewsBean
import com.talsalia.huaketao.uc.RequestManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uc.application.infoflow.model.bean.dataitem.Data
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem
import com.uc.application.infoflow.model.network.api.ResponseListener
import com.uc.application.infoflow.model.network.bean.ErrorReason
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse
import org.json.JSONObject

class FoundItemFragment : Base3Fragment() {
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_found_item, null)
    }

    var adapter: MineArticleAdapter? = null
    var recycler_view: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    override fun loadData(view: View) {
        with(view) {
            refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            recycler_view = findViewById<RecyclerView>(R.id.recycler_view)
            // Pull-down refresh is off, so the only gesture that fetches is pull-up, and each
            // pull-up calls loadMore.
            refreshLayout!!.setEnableRefresh(false)
            refreshLayout!!.setOnLoadMoreListener {
                loadMore()
            }
            // Clearing adapter makes initRView take its setup branch for the view just found,
            // instead of only notifying an adapter bound to an older view.
            adapter = null
            initRView(listNewsBean)
        }

    }

    /**
     * Next page number to request; it starts at 1 and moves by one on each request and on each
     * failure.
     */
    var page = 1
    override fun onVisible() {
        // page is still 1 only until the first fetch is sent, or again after it failed, so this
        // loads on becoming visible until the first page is on its way.
        if (page == 1) {
            loadMore()
        }
    }

    var listNewsBean: MutableList<NewsBean> = mutableListOf()//新闻数据
    fun loadMore() {
        // The page is fetched, then advanced; a failed fetch steps it back. The first fetch
        // therefore asks for page 1.
        getArticleList()
        page++
    }

    private fun getArticleList() {
        // getLong gives 0 when "channelId" is missing, and arguments!! throws if the fragment has
        // no arguments at all.
        val id = arguments!!.getLong("channelId")
        RequestManager.getInstance().getArticleList(id, page, object : ResponseListener<JSONObject> {
            override fun onResponse(infoFlowNetResponse: InfoFlowNetResponse<JSONObject>) {
                // This runs on every response, so the footer stops loading whatever the outcome;
                // 200 is the delay in milliseconds.
                refreshLayout?.finishLoadMore(200)
                // With a null result nothing is added and page stays advanced, so the next pull-up
                // asks for the following page.
                if (infoFlowNetResponse.result != null) {
                    val data = Data.parse(infoFlowNetResponse.result.optJSONObject("data"))
                    for (bean in data.articles.values()) {
                        val newsBean = NewsBean()
                        // Every entry must be an ArticleItem, or this cast throws inside the
                        // callback.
                        val article = bean as ArticleItem
                        newsBean.title = article.title
                        newsBean.from = article.wm_name
                        newsBean.original_url = article.original_url
                        newsBean.share_url = article.share_url
                        newsBean.mZzdUrl = article.mZzdUrl
                        newsBean.publish_time = article.publish_time
                        newsBean.id = (article.id)
                        newsBean.url = article.url
                        newsBean.read_id = article.read_id
                        for (thumbnail in article.thumbnails) {
                            newsBean.images.add(thumbnail.url)
                        }
                        listNewsBean.add(newsBean)
                    }
                    // Rows are only appended, never replaced. If page 1 gives 10 articles and page
                    // 2 gives 10 more, listNewsBean holds 20 and the existing adapter is notified.
                    initRView(listNewsBean)
                }
            }

            override fun onErrorResponse(errorReason: ErrorReason) {
                // The next pull-up asks for the same page again.
                refreshLayout?.finishLoadMore(200)
                page--
                showToast("网络不给力，请稍后重试..")
            }

        });
    }

    private fun initRView(list: List<NewsBean>) {
        // The setup branch runs once per adapter. Later calls only notify, so new rows appear only
        // if the adapter reads from the same list instance it was created with.
        if (adapter == null) {
            recycler_view!!.layoutManager = LinearLayoutManager(activity)
            recycler_view!!.addItemDecoration(NormalDecoration(ContextCompat.getColor(mContext!!, R.color.text_sgray), 2))
            recycler_view!!.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
            adapter = MineArticleAdapter(mContext, list)
            recycler_view!!.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {

        fun newInstance(): FoundItemFragment {
            return FoundItemFragment()
        }
    }
}
