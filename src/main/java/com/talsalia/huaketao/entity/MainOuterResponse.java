/*
 * A status code with entries shaped as CategoryResponse.Category.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class MainOuterResponse {
    public int code;
    public List<CategoryResponse.Category> data;
}
