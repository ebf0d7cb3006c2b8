/*
 * An empty class with no fields or methods of its own.
 */
package com.talsalia.huaketao.adapter;

public class FoundMore1Adapter {
}
