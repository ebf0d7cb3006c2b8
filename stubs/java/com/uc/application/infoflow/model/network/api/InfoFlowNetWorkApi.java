package com.uc.application.infoflow.model.network.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the news feed SDK (not served by any registry), with the members the app calls. Each
 * request is a GET (a POST where it sends dislike_infos) to the feed server, with the app's
 * settings and the request's parameters in its query; an answer whose "status" is 0 goes to the
 * listener's onResponse on the main thread, anything else to onErrorResponse.
 */
public class InfoFlowNetWorkApi implements InfoFlowJsonConstDef {
    static final String SERVER = "http://iflow.feed.example/api/v1/";
    private static Setting setting = new Setting();
    private static OkHttpClient client;
    private static Handler mainHandler;

    public static void init(Context context) {
        client = new OkHttpClient();
        setting = new Setting();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Setting getSetting() {
        return setting;
    }

    public static void requestChannelList(InfoFlowParameters parameters, ResponseListener listener) {
        get("channels", parameters, listener);
    }

    public static void requestChannelArticle(long channelId, String recoid, boolean isNew, boolean isAuto,
                                             boolean withAds, String ftime, InfoFlowParameters parameters,
                                             ResponseListener listener) {
        InfoFlowParameters query = new InfoFlowParameters();
        query.putUrlParams("recoid=", recoid);
        query.putUrlParams("method=", isNew ? "new" : "his");
        query.putUrlParams("auto=", isAuto ? 1 : 0);
        query.putUrlParams("ads=", withAds ? 1 : 0);
        query.putUrlParams("ftime=", ftime);
        send("channel/" + channelId, query.toQuery() + parameters.toQuery(), null, listener);
    }

    public static void requestArticle(String articleId, InfoFlowParameters parameters, ResponseListener listener) {
        get("article/" + articleId, parameters, listener);
    }

    public static void requestArticleRelated(String articleId, InfoFlowParameters parameters, ResponseListener listener) {
        get("article/" + articleId + "/related", parameters, listener);
    }

    public static void requestInfoFlowCity(InfoFlowParameters parameters, ResponseListener listener) {
        get("cities", parameters, listener);
    }

    public static void requestDislikeAd(JSONArray dislikeInfos, ResponseListener listener) {
        send("dislike_ad", "", dislikeInfos, listener);
    }

    public static void requestDislike(String articleId, JSONArray dislikeInfos, InfoFlowParameters parameters,
                                      ResponseListener listener) {
        send("article/" + articleId + "/dislike", parameters.toQuery(), dislikeInfos, listener);
    }

    private static void get(String path, InfoFlowParameters parameters, ResponseListener listener) {
        send(path, parameters.toQuery(), null, listener);
    }

    private static void send(String path, String query, JSONArray dislikeInfos, final ResponseListener listener) {
        Request.Builder request = new Request.Builder().url(SERVER + path + "?" + setting.toQuery() + query);
        if (dislikeInfos != null) {
            JSONObject body = new JSONObject();
            try {
                body.put("dislike_infos", dislikeInfos);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            request.post(RequestBody.create(MediaType.get("application/json"), body.toString()));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, null, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                try {
                    JSONObject result = new JSONObject(text);
                    if (response.isSuccessful() && result.optInt(STATUS, -1) == 0) {
                        answer(listener, result, null);
                    } else {
                        answer(listener, null, result.optString(MESSAGE, "HTTP " + response.code()));
                    }
                } catch (JSONException e) {
                    answer(listener, null, "HTTP " + response.code() + ": " + e.getMessage());
                }
            }
        });
    }

    private static void answer(final ResponseListener listener, final JSONObject result, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onResponse(new InfoFlowNetResponse<>(result));
                } else {
                    listener.onErrorResponse(new ErrorReason(error));
                }
            }
        });
    }

    /**
     * What every request tells the feed server of the app: its name, the place and the device.
     */
    public static class Setting {
        private final InfoFlowParameters query = new InfoFlowParameters();

        public Setting setAppname(String appname) {
            query.putUrlParams("app=", appname);
            return this;
        }

        public Setting setGeo(double lng, double lat) {
            query.putUrlParams("lng=", lng);
            query.putUrlParams("lat=", lat);
            return this;
        }

        public Setting setImei(String imei) {
            query.putUrlParams("imei=", imei);
            return this;
        }

        String toQuery() {
            return query.toQuery().replaceFirst("^&", "");
        }
    }
}
