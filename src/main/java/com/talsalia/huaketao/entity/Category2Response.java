/*
 * A status code with a list of CategoryResponse.Category entries.
 */
package com.talsalia.huaketao.entity;

import java.util.List;

public class Category2Response {
    public int code;
    public List<CategoryResponse.Category> data;
}
