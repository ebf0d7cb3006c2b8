package com.uc.application.infoflow.model.network.api;

import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import org.json.JSONObject;

/**
 * Stand-in for the news feed SDK (not served by any registry). The answer's methods stand here,
 * outside the generic ResponseListener, so that a raw ResponseListener still overrides them with
 * their JSONObject answer.
 */
public interface InfoFlowCallback {
    void onResponse(InfoFlowNetResponse<JSONObject> response);

    void onErrorResponse(ErrorReason reason);
}
