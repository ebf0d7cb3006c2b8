package com.talsalia.huaketao.tools;

import java.util.LinkedList;

/**
 * Holds the call log read at launch for the dial-back screen.
 */
public class CallsLogUtils {
    private static final CallsLogUtils INSTANCE = new CallsLogUtils();
    private LinkedList<ContactBean> callsLogs = new LinkedList<>();

    public static CallsLogUtils instance() {
        return INSTANCE;
    }

    public LinkedList<ContactBean> getCallsLogs() {
        return callsLogs;
    }

    public void setCallsLogs(LinkedList<ContactBean> callsLogs) {
        this.callsLogs = callsLogs;
    }
}
