/*
 * An empty class with no fields or methods.
 */
package com.talsalia.huaketao.entity;

public class BindAliInfoResponse {
}
