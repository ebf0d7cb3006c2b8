/*
 * Wraps one string, readable only through getData since it is private.
 */
package com.talsalia.huaketao.entity;

public class ClientIdResponse {
    private String data;

    public String getData() {
        return data;
    }
}
