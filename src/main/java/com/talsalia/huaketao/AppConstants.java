package com.talsalia.huaketao;

public class AppConstants {
    public static final String shopurl = "http://shop.webshop.example/";
    public static final String shop_order = shopurl + "index.php/user/order";
    /**
     * Set at launch from the shop server's client id.
     */
    public static String taobao_appid = "";
    /**
     * Sent with every call server request.
     */
    public static final String agent_id = "1";
    public static final String code = "android";
}
