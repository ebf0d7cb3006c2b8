/*
 * Tests RequestManager's news-feed calls and the news tab built on them. The first test fires
 * every read call once, checks the address and query each one sends, and checks that all five
 * callbacks arrive with only one JSONObject among them. The second checks that the dislike
 * requests carry the dislike infos of articles fetched from the feed. The third checks that the
 * news tab loads its first channel's page on becoming current. It also checks that each pull-up
 * asks for the next page, even after a failed one.
 */
package com.talsalia.huaketao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talsalia.huaketao.uc.RequestManager;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class NewsTest extends AppTest {
    /**
     * Address prefix of the feed server that requests are matched against.
     */
    private static final String FEED = "iflow.feed.example/api/v1/";
    /**
     * Collects each callback's outcome so tests can count them: the result for a response, or the
     * ErrorReason for an error.
     */
    private final List<Object> answers = new ArrayList<>();

    private final ResponseListener<JSONObject> listener = new ResponseListener<JSONObject>() {
        @Override
        public void onResponse(InfoFlowNetResponse<JSONObject> response) {
            // Checks that each response is delivered on the main looper's thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(response.getResult());
        }

        @Override
        public void onErrorResponse(ErrorReason reason) {
            answers.add(reason);
        }
    };

    @Test
    public void newsRequests_reachTheFeedServer_andAnswerOnTheMainThread() throws Exception {
        answer(FEED + "channels", "{\"status\":0,\"data\":{\"channel\":[]}}");
        // Only the channels reply has status 0; of the five outcomes the test expects exactly one
        // to be a JSONObject.
        answer(FEED + "cities", "{\"status\":2,\"message\":\"busy\"}");
        RequestManager news = RequestManager.getInstance();
        news.getChannelList(listener);
        news.getArticleList(7, 3, listener);
        news.getArticle(listener);
        news.getArticleRelated(listener);
        news.getCity(listener);

        HttpUrl channels = url(request(FEED + "channels"));
        assertEquals("taohuabao-iflow", channels.queryParameter("app"));
        assertEquals("113.229594", channels.queryParameter("lng"));
        assertEquals("23.092014", channels.queryParameter("lat"));
        HttpUrl articles = url(request(FEED + "channel/7"));
        assertEquals("20", articles.queryParameter("count"));
        assertEquals("40", articles.queryParameter("content_ratio"));
        assertEquals("0", articles.queryParameter("no_op"));
        // getArticle and getArticleRelated take no id, so both use this same article id fixed
        // inside RequestManager.
        request(FEED + "article/17508628667318185509");
        HttpUrl related = url(request(FEED + "article/17508628667318185509/related"));
        assertEquals("200", related.queryParameter("cid"));
        assertEquals("5", related.queryParameter("count"));
        request(FEED + "cities");

        await(() -> answers.size() == 5);
        assertEquals(1, answers.stream().filter(a -> a instanceof JSONObject).count());
    }

    @Test
    public void dislikes_sendTheDislikeInfosOfTheArticleFetchedFirst() throws Exception {
        // Two articles with different dislike infos, so the bodies below show which article each
        // dislike call read.
        answer(FEED + "article/8923118204034450455", "{\"status\":0,\"data\":{\"id\":\"8923118204034450455\","
                + "\"dislike_infos\":[{\"code\":1,\"msg\":\"ad\"}]}}");
        answer(FEED + "article/18273169925207357818", "{\"status\":0,\"data\":{\"id\":\"18273169925207357818\","
                + "\"recoid\":\"r9\",\"item_type\":3,\"dislike_infos\":[{\"code\":2,\"msg\":\"dull\"}]}}");
        answer(FEED + "dislike_ad", "{\"status\":0}");
        // Each dislike call fetches an article first and posts that article's dislike_infos as a
        // JSON body; the ad dislike uses the first article, the other the second.
        RequestManager.getInstance().requestDislikeAd(listener);
        RequestManager.getInstance().requestDislike(listener);

        RecordedRequest ad = request(FEED + "dislike_ad");
        assertEquals("{\"dislike_infos\":[{\"code\":1,\"msg\":\"ad\"}]}", body(ad));
        RecordedRequest dislike = request(FEED + "article/18273169925207357818/dislike");
        // recoid and item_type are copied from the fetched article into the dislike query.
        assertEquals("r9", url(dislike).queryParameter("recoid"));
        assertEquals("3", url(dislike).queryParameter("item_type"));
        assertEquals("{\"dislike_infos\":[{\"code\":2,\"msg\":\"dull\"}]}", body(dislike));
        await(() -> answers.size() == 2);
    }

    @Test
    public void newsTab_showsTheFirstChannelFromPageOne_andPullUpLoadsPageTwo_againAfterAFailure() throws Exception {
        answerSample(FEED + "channels", "iflow.feed.example/api/v1/channels.json");
        answerSample(FEED + "channel/100", "iflow.feed.example/api/v1/channel/100.json");
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_pager);
        Fragment news = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // The news tab's channelId argument is filled in once the channel list arrives, with the
        // first channel's id from the sample.
        await(() -> news.getArguments().getLong("channelId") == 100);
        pager.setCurrentItem(3, false);

        // The first page asks with content_ratio 0; later pages send 20, as checked below.
        assertEquals("0", url(request(FEED + "channel/100")).queryParameter("content_ratio"));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The 25 rows and the first title both come from the sample channel page.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 25);
        await(() -> list.getChildCount() > 0);
        assertEquals("新闻100-1: 今日要闻第1条",
                ((TextView) list.getChildAt(0).findViewById(R.id.article_title)).getText().toString());

        // A 500 reply makes the next page fail, which produces the network toast awaited below.
        answer(FEED + "channel/100", new MockResponse().setResponseCode(500));
        pullUp(main.findViewById(R.id.refreshLayout));
        await(() -> requestCount(FEED + "channel/100") == 2);
        assertEquals("20", url(requests(FEED + "channel/100").get(1)).queryParameter("content_ratio"));
        await(() -> "网络不给力，请稍后重试..".equals(ShadowToast.getTextOfLatestToast()));
        settle();

        // After the failure, a pull-up still asks for a page with content_ratio 20, so a failed
        // load does not stop further loading.
        answerSample(FEED + "channel/100", "iflow.feed.example/api/v1/channel/100.json");
        pullUp(main.findViewById(R.id.refreshLayout));
        await(() -> requestCount(FEED + "channel/100") == 3);
        assertEquals("20", url(requests(FEED + "channel/100").get(2)).queryParameter("content_ratio"));
    }
}
