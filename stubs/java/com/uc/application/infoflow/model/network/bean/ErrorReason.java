package com.uc.application.infoflow.model.network.bean;

/**
 * Stand-in for the news feed SDK (not served by any registry): why a feed request failed.
 */
public class ErrorReason {
    public final String message;

    public ErrorReason(String message) {
        this.message = message;
    }
}
