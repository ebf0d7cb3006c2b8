/*
 * Declares no fields or methods, so any instance carries no data.
 */
package com.talsalia.huaketao.entity;

public class MyShopListResponse {
}
