/*
 * A status code with a list of MainDailyResponse.Action entries.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class MainActionResponse {
    public int code;
    public List<MainDailyResponse.Action> data;
}
