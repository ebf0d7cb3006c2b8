package com.talsalia.huaketao.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.talsalia.huaketao.AppConstants;

public class BUtil {

    /**
     * Null, blank and the text "null" all count as no value.
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    /**
     * The shop home, always ending with "/" as the shared web view's link check expects.
     */
    public static String getShopUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Paths from the shop server are relative to it; full URLs and no value pass as they are.
     */
    public static String getImgUrl(String path) {
        if (isNull(path) || path.startsWith("http")) {
            return path;
        }
        return AppConstants.shopurl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * A banner colour as Color.parseColor takes it: "#" added where missing; no value gives the
     * app's main colour.
     */
    public static String getMainColor(String color) {
        if (isNull(color)) {
            return "#FF5A28";
        }
        return color.startsWith("#") ? color : "#" + color;
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String paste(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        return clip.getItemAt(0).coerceToText(context).toString();
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
