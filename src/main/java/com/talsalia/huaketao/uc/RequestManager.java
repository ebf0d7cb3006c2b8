/*
 * Lazily created singleton over InfoFlowNetWorkApi. initial must run first: it sets up the api
 * with an app name, a fixed location and the device id from MobileInfoUtil. Each request method
 * then hands the caller's ResponseListener to the api, adding URL parameters through
 * InfoFlowParameters where needed. The two dislike methods first fetch an article, then chain a
 * second request built from its parsed data, with every result and error reaching the caller's
 * listener.
 */
package com.talsalia.huaketao.uc;

import android.content.Context;

import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONObject;

public class RequestManager implements InfoFlowJsonConstDef {
    private RequestManager() {
    }

    /**
     * Holder idiom: the instance is built the first time getInstance touches Holder, and class
     * initialization guarantees this happens once across threads.
     */
    private static class Holder {
        final static RequestManager mInstance = new RequestManager();
    }

    public static RequestManager getInstance() {
        return Holder.mInstance;
    }

    // the passed coordinates are not used; a fixed location is sent
    public void initial(Context context, double lat, double lng) {
        InfoFlowNetWorkApi.init(context);
        // The device id is an empty string when READ_PHONE_STATE is not granted, since
        // MobileInfoUtil never returns null.
        InfoFlowNetWorkApi.getSetting().setAppname("taohuabao-iflow").setGeo(113.229594, 23.092014).setImei(MobileInfoUtil.getIMEI(context));
    }


    public void getChannelList(ResponseListener listener) {
        InfoFlowNetWorkApi.requestChannelList(InfoFlowParameters.getEmpty(),listener);
    }

    /**
     * Pages count from 1 with a fixed size of 20: offset = 20 * (targetPageNum - 1), so page 1
     * gives 0 and page 3 gives 40, while page 0 or below gives a negative offset. The offset is
     * sent under the content_ratio key.
     */
    public void getArticleList(final long channelId, int targetPageNum, ResponseListener listener) {
        int pageSize = 20;
        int offset = pageSize * (targetPageNum - 1);

        InfoFlowParameters parameters = new InfoFlowParameters();
        parameters.putUrlParams("count=", pageSize);
        parameters.putUrlParams("content_ratio=", offset);
        parameters.putUrlParams("no_op=", 0);
        InfoFlowNetWorkApi.requestChannelArticle(channelId, "", true, true, false, "", parameters,listener);
    }

    public void getArticle(final ResponseListener listener){
        // Requests one article by a fixed id, with no extra parameters.
        InfoFlowNetWorkApi.requestArticle("17508628667318185509",InfoFlowParameters.getEmpty(),listener);    }

    public void getArticleRelated(final ResponseListener listener){
        InfoFlowParameters parameters = new InfoFlowParameters();
        // Fetches related articles for the same fixed id, sending cid 200 and count 5 as URL
        // parameters.
        parameters.putUrlParams("cid=", 200);
        parameters.putUrlParams("count=", 5);
        InfoFlowNetWorkApi.requestArticleRelated("17508628667318185509", parameters, listener);
    }

    public void getCity(final ResponseListener listener){
        InfoFlowNetWorkApi.requestInfoFlowCity(InfoFlowParameters.getEmpty(),listener);
    }



    /**
     * Two-step request: fetches a fixed article, parses its data object into an ArticleItem, then
     * sends that item's dislike_infos through requestDislikeAd, which answers the caller's
     * listener.
     */
    public void requestDislikeAd(final ResponseListener listener) {
        InfoFlowNetWorkApi.requestArticle("8923118204034450455", InfoFlowParameters.getEmpty(), new ResponseListener() {
            @Override
            public void onResponse(InfoFlowNetResponse<JSONObject> response) {
                // A null result or an error response goes to the caller's listener as it is.
                if (response.getResult() != null) {
                    ArticleItem articleItem = ArticleItem.parse(response.getResult().optJSONObject("data"));
                    InfoFlowNetWorkApi.requestDislikeAd(articleItem.dislike_infos, listener);
                } else {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(ErrorReason reason) {
                listener.onErrorResponse(reason);
            }
        });
    }

    /**
     * Same chain as requestDislikeAd, but the second request also carries the article's id, plus
     * its recoid and item_type as URL parameters.
     */
    public void requestDislike(final ResponseListener listener) {


        InfoFlowNetWorkApi.requestArticle("18273169925207357818", InfoFlowParameters.getEmpty(), new ResponseListener() {
            @Override
            public void onResponse(InfoFlowNetResponse<JSONObject> response) {
                if (response.getResult() != null) {
                    ArticleItem articleItem = ArticleItem.parse(response.getResult().optJSONObject("data"));

                    InfoFlowParameters parameters = new InfoFlowParameters();
                    parameters.putUrlParams("recoid=", articleItem.recoid);
                    parameters.putUrlParams("item_type=", articleItem.item_type);
                    InfoFlowNetWorkApi.requestDislike(articleItem.id, articleItem.dislike_infos, parameters, listener);
                } else {
                    // With no result, the first response itself becomes the caller's outcome and
                    // the second request is skipped.
                    listener.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(ErrorReason reason) {
                // An error on the first request is forwarded unchanged; the dislike request is
                // never made.
                listener.onErrorResponse(reason);
            }
        });
    }



}
