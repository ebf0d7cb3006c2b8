package com.uc.application.infoflow.model.network.api;

/**
 * Stand-in for the news feed SDK (not served by any registry): answered on the main thread.
 */
public interface ResponseListener<T> extends InfoFlowCallback {
}
