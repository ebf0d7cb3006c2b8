/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, from which Retrofit builds an
 * implementation that turns each method call into a request. Most methods POST form-encoded
 * fields, passing tokens, paging values and coordinates as text. A few POST with no fields, one
 * uploads a multipart image, and one GETs the host root as a string. Each method only returns a
 * Call, so nothing is sent until the caller executes or enqueues it, and a Call runs once.
 * Relative paths are resolved against the base URL set where the Retrofit instance is built.
 */
package com.talsalia.huaketao.http

import com.talsalia.huaketao.entity.BindAliInfoResponse
import com.talsalia.huaketao.entity.BindAliResponse
import com.talsalia.huaketao.entity.Category2Response
import com.talsalia.huaketao.entity.CategoryResponse
import com.talsalia.huaketao.entity.ClientIdResponse
import com.talsalia.huaketao.entity.CouponInfoResponse
import com.talsalia.huaketao.entity.CouponResponse
import com.talsalia.huaketao.entity.CouponsResponse
import com.talsalia.huaketao.entity.FansResponse
import com.talsalia.huaketao.entity.GoodsListResponse
import com.talsalia.huaketao.entity.HotSaleResponse
import com.talsalia.huaketao.entity.MainActionResponse
import com.talsalia.huaketao.entity.MainDailyResponse
import com.talsalia.huaketao.entity.MainOuterResponse
import com.talsalia.huaketao.entity.MainTitleResponse
import com.talsalia.huaketao.entity.MyShopListResponse
import com.talsalia.huaketao.entity.NoviceResponse
import com.talsalia.huaketao.entity.OrderResponse
import com.talsalia.huaketao.entity.ProfitResponse
import com.talsalia.huaketao.entity.ScashRecordResponse
import com.talsalia.huaketao.entity.SearchResponse
import com.talsalia.huaketao.entity.ShopAdResponse
import com.talsalia.huaketao.entity.ShopInfoResponse
import com.talsalia.huaketao.entity.ShopListResponse
import com.talsalia.huaketao.entity.ShopMainResponse
import com.talsalia.huaketao.entity.ShopOpenResponse
import com.talsalia.huaketao.entity.ShopResponse
import com.talsalia.huaketao.entity.ShopResultResponse
import com.talsalia.huaketao.entity.ShopTypeResponse
import com.talsalia.huaketao.entity.ShopUserResponse
import com.talsalia.huaketao.entity.TradingAdResponse
import com.talsalia.huaketao.entity.UploadImageResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit reads these annotations at runtime, so each path, verb and field name has to match what
 * the server expects; a mismatch only shows up when the request runs.
 */
interface ShopService {

    /**
     * FormUrlEncoded puts phone and password in the request body as form fields rather than in the
     * query string.
     */
    @FormUrlEncoded
    @POST("index.php/api/login")
    fun getShopLogin(@Field("phone") phone: String, @Field("password") password: String): Call<ShopResponse>

    /**
     * Shares its name with the coupon-receive method further down; Kotlin chooses between them by
     * the second argument's type, a String offset here and an Int coupon_id there.
     */
    @FormUrlEncoded
    @POST("index.php/user/getOrderList")
    fun getCoupon(@Field("token") token: String, @Field("offset") offset: String): Call<CouponResponse>

    @FormUrlEncoded
    @POST("page/user/me")
    fun getShopUserInfo(@Field("token") token: String): Call<ShopUserResponse>

    @FormUrlEncoded
    @POST("api/slide/list")
    fun getShopMainAd(@Field("type") type: String): Call<ShopMainResponse>

    /**
     * Every filter and paging value is sent as text; an empty keyword still sends keyword with an
     * empty value.
     */
    @FormUrlEncoded
    @POST("api/tb/product/list")
    fun getGoodsList(@Field("cid") cid: String,
                     @Field("keyword") keyword : String,
                     @Field("orderby") orderby : String,
                     @Field("offset") offset : String,
                     @Field("limit") limit : String): Call<GoodsListResponse>


    /**
     * With no parameters and no FormUrlEncoded, this POST carries an empty body.
     */
    @POST("taobaoAuth/client_id")
    fun getClientId(): Call<ClientIdResponse>

    @FormUrlEncoded
    @POST("api/search")
    fun getSearch(@Field("para") para : String): Call<SearchResponse>

    @FormUrlEncoded
    @POST("index.php/user/getAgentOrderList")
    fun getMyOrder(@Field("token") token : String,
                   @Field("otype") otype : String,
                   @Field("offset") offset : String,
                   @Field("limit") limit : String): Call<OrderResponse>


    @POST("api/tb/index/product/hot")
    fun getHotSale(): Call<HotSaleResponse>


    @POST("api/business/class/get")
    fun getTradingType(): Call<ShopTypeResponse>

    @POST("api/business/slider")
    fun getTradingAd(): Call<TradingAdResponse>


    @POST("api/tb/index/outerchain")
    fun getOuterchain(): Call<MainOuterResponse>

    /**
     * The level1, level2 and levelAll queries take the same token, phone and page and parse into
     * the same FansResponse, so a caller can switch endpoint without changing how it reads the
     * reply.
     */
    @FormUrlEncoded
    @POST("api/user/level1")
    fun getLowerFans(@Field("token") token : String,
                     @Field("phone") phone : String,
                     @Field("page") page : String): Call<FansResponse>

    @FormUrlEncoded
    @POST("api/user/level2")
    fun getLowestFans(@Field("token") token : String,
                     @Field("phone") phone : String,
                     @Field("page") page : String): Call<FansResponse>


    @FormUrlEncoded
    @POST("api/user/levelAll")
    fun getAllFans(@Field("token") token : String,
                     @Field("phone") phone : String,
                     @Field("page") page : String): Call<FansResponse>


    @FormUrlEncoded
    @POST("user/writhdraw/log")
    fun getScashRecord(@Field("token") token : String): Call<ScashRecordResponse>

    @FormUrlEncoded
    @POST("user/writhdraw/submit")
    fun getScash(@Field("token") token : String, @Field("money") money: String): Call<ShopResultResponse>

    /**
     * lat and lng are passed as strings, so the caller decides their format and precision.
     */
    @FormUrlEncoded
    @POST("api/business/info/get")
    fun getShopinfo(@Field("id") id : String,
                    @Field("lat") lat : String,
                    @Field("lng") lng : String): Call<ShopInfoResponse>

    @POST("api/tutorials")
    fun getNovice(): Call<NoviceResponse>

    /**
     * Today, this month and last month use separate paths but share ProfitResponse and the single
     * token field.
     */
    @FormUrlEncoded
    @POST("api/user/income/today")
    fun getProfitToday(@Field("token") token : String): Call<ProfitResponse>

    @FormUrlEncoded
    @POST("api/user/income/thismonth")
    fun getProfitMonth(@Field("token") token : String): Call<ProfitResponse>

    @FormUrlEncoded
    @POST("api/user/income/lastmonth")
    fun getProfitLast(@Field("token") token : String): Call<ProfitResponse>

    /**
     * Retrofit sends img_list as one repeated img_list field per element, in list order; an empty
     * list adds no img_list field at all.
     */
    @FormUrlEncoded
    @POST("api/business/info/set")
    fun getShopOpen(@Field("token") token : String,
                    @Field("name") name : String,
                    @Field("c_id") c_id : String,
                    @Field("introduction") introduction : String,
                    @Field("event") event : String,
                    @Field("business_hours") business_hours : String,
                    @Field("address") address : String,
                    @Field("lat") lat : String,
                    @Field("lng") lng : String,
                    @Field("telephone") telephone : String,
                    @Field("head_img") head_img : String,
                    @Field("bg_img") bg_img : String,
                    @Field("img_list") img_list : List<String>): Call<ShopOpenResponse>

    @FormUrlEncoded
    @POST("api/business/info/getList")
    fun getMyShop(@Field("token") token : String): Call<MyShopListResponse>


    @FormUrlEncoded
    @POST("api/business/list/all")
    fun getTradingList(@Field("page") page : String,
                       @Field("c_id") c_id : String,
                       @Field("lat") lat : String,
                       @Field("lng") lng : String,
                       @Field("keyword") keyword : String): Call<ShopListResponse>


    @Multipart
    @POST("api/uploadImg")
    fun uploadImg(@Part file: MultipartBody.Part): Call<UploadImageResponse>

    @POST("api/tb/index/ad")
    fun getMainTitle(): Call<MainTitleResponse>

    @POST("api/tb/index/banner2")
    fun getMainDaily(): Call<MainDailyResponse>

    @FormUrlEncoded
    @POST("api/user/business/coupon/package")
    fun getCoupons(@Field("token") token : String): Call<CouponsResponse>

    @POST("api/tb/index/banner1")
    fun getMainAction(): Call<MainActionResponse>

    @FormUrlEncoded
    @POST("user/info/update")
    fun updateAlipay(@Field("token") token : String,
                     @Field("real_name") real_name : String,
                     @Field("alipay") alipay : String): Call<BindAliResponse>

    @FormUrlEncoded
    @POST("user/info")
    fun getAlipay(@Field("token") token : String): Call<BindAliInfoResponse>

    /**
     * The leading slash makes this an absolute path, so the request goes to the root of the base
     * URL's host and drops any path in the base URL. Returning Call<String> needs a converter on
     * the Retrofit instance that can produce a String.
     */
    @GET("/")
    fun getShopContent(): Call<String>


    /**
     * Posts the same type field to the same path as getShopMainAd but parses the reply into
     * ShopAdResponse, so both response classes have to fit what that endpoint returns.
     */
    @FormUrlEncoded
    @POST("api/slide/list")
    fun getMineAd(@Field("type") type: String): Call<ShopAdResponse>

    /**
     * Retrofit turns the Int into its string form, so coupon_id 42 goes out as coupon_id=42.
     */
    @FormUrlEncoded
    @POST("api/user/business/coupon/receive")
    fun getCoupon(@Field("token") token : String, @Field("coupon_id") coupon_id : Int): Call<CouponInfoResponse>

    @POST("api/tb/index/categories")
    fun getCategory(): Call<CategoryResponse>

    /**
     * The Kotlin parameter is named cid, but only the annotation name reaches the server, so the
     * field sent is parent_cid.
     */
    @FormUrlEncoded
    @POST("api/tb/index/categories_level2")
    fun getCategory2(@Field("parent_cid") cid: String): Call<Category2Response>
}
