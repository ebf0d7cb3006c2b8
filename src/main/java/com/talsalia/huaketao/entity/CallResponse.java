/*
 * Dial-back reply: a status code and a message that CallManager toasts.
 */
package com.talsalia.huaketao.entity;

public class CallResponse {
    public int code;
    public String msg;
}
