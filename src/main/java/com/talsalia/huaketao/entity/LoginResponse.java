/*
 * Login reply: a status code, a message and a token string.
 */
package com.talsalia.huaketao.entity;

public class LoginResponse {
    public int code;
    public String msg;
    public String token;
}
