/*
 * A status code with a plain list of strings as data.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class MainTitleResponse {
    public int code;
    public List<String> data;
}
