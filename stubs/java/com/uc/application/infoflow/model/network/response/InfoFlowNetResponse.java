package com.uc.application.infoflow.model.network.response;

/**
 * Stand-in for the news feed SDK (not served by any registry): a feed server's answer.
 */
public class InfoFlowNetResponse<T> {
    private final T result;

    public InfoFlowNetResponse(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
