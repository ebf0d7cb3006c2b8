/*
 * An empty class: no fields, no methods, nothing held per instance.
 */
package com.talsalia.huaketao.entity;

public class UploadImageResponse {
}
