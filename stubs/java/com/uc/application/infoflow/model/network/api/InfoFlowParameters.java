package com.uc.application.infoflow.model.network.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the news feed SDK (not served by any registry): the query parameters a request adds.
 * A key carries its "=", as in putUrlParams("count=", 20).
 */
public class InfoFlowParameters {
    private final StringBuilder query = new StringBuilder();

    public static InfoFlowParameters getEmpty() {
        return new InfoFlowParameters();
    }

    public void putUrlParams(String key, Object value) {
        try {
            query.append('&').append(key).append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    String toQuery() {
        return query.toString();
    }
}
