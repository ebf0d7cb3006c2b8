/*
 * Declares the Retrofit endpoints of one script, icallApi.php, with the operation chosen by the
 * action query parameter. ApiManager.getApiService builds the implementation with a Gson
 * converter, so each reply is parsed as JSON into the named entity class. Every form-encoded
 * method sends phone, agent_id and code plus its own fields, and getUpHead alone sends a raw body.
 * Each method returns an unexecuted Call: nothing is sent until the caller runs execute or
 * enqueue, and one Call runs only once.
 */
package com.talsalia.huaketao.http

import com.talsalia.huaketao.entity.ADResponse
import com.talsalia.huaketao.entity.AboutResponse
import com.talsalia.huaketao.entity.AlipayOrderResponse
import com.talsalia.huaketao.entity.AlipayResponse
import com.talsalia.huaketao.entity.BlanceResponse
import com.talsalia.huaketao.entity.CallBackResponse
import com.talsalia.huaketao.entity.CallResponse
import com.talsalia.huaketao.entity.FeedBackResponse
import com.talsalia.huaketao.entity.ForgetResponse
import com.talsalia.huaketao.entity.HelpResponse
import com.talsalia.huaketao.entity.LoginResponse
import com.talsalia.huaketao.entity.More2Response
import com.talsalia.huaketao.entity.MoreResponse
import com.talsalia.huaketao.entity.NewResponse
import com.talsalia.huaketao.entity.PackagesResponse
import com.talsalia.huaketao.entity.PhoneRecordResponse
import com.talsalia.huaketao.entity.RechargeResponse
import com.talsalia.huaketao.entity.RegisterResponse
import com.talsalia.huaketao.entity.RetakeResponse
import com.talsalia.huaketao.entity.ThelpResponse
import com.talsalia.huaketao.entity.UpHeadResponse
import com.talsalia.huaketao.entity.UpdateResponse
import com.talsalia.huaketao.entity.UserInfoResponse
import com.talsalia.huaketao.entity.VCodeResponse
import com.talsalia.huaketao.entity.WechatResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * Adds pwd to the usual fields; Retrofit URL-encodes every field value into the form body, so
     * callers pass plain text.
     */
    @POST("icallApi.php?action=LOGIN")
    @FormUrlEncoded
    fun getLogin(@Field("phone") phone: String, @Field("pwd") pwd: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<LoginResponse>

    /**
     * All five fields are non-null Strings, so an empty value is still sent as an empty field
     * rather than left out.
     */
    @POST("icallApi.php?action=REG")
    @FormUrlEncoded
    fun getRegister(
        @Field("phone") phone: String,
        @Field("pwd") pwd: String,
        @Field("agent_id") agent_id: String,
        @Field("code") code: String,
        @Field("from") from: String
    ): Call<RegisterResponse>

    @POST("icallApi.php?action=PACKAGE")
    @FormUrlEncoded
    fun getPackages(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<PackagesResponse>

    /**
     * Named getBlance but posts action GETUSER, while getFxUserInfo posts FX_GETUSER and parses
     * into UserInfoResponse instead.
     */
    @POST("icallApi.php?action=GETUSER")
    @FormUrlEncoded
    fun getBlance(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<BlanceResponse>

    @POST("icallApi.php?action=FX_GETUSER")
    @FormUrlEncoded
    fun getFxUserInfo(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<UserInfoResponse>

    /**
     * Sends goodsid, the caller's order_no and a paytype string, and the reply is read as
     * AlipayOrderResponse whatever paytype is.
     */
    @POST("icallApi.php?action=PACKAGEORDER")
    @FormUrlEncoded
    fun getAlipayOrder(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("goodsid") goodsid: String,@Field("order_no") order_no: String,@Field("paytype") paytype: String,@Field("code") code: String): Call<AlipayOrderResponse>

    @POST("icallApi.php?action=ALIPAY")
    @FormUrlEncoded
    fun getAlipay(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<AlipayResponse>

    @POST("icallApi.php?action=WXPAY")
    @FormUrlEncoded
    fun getWechat(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<WechatResponse>

    /**
     * called carries the number to reach next to the usual phone field; both are plain Strings, so
     * swapping them compiles without error.
     */
    @POST("icallApi.php?action=SERVERCALL")
    @FormUrlEncoded
    fun getCall(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String,@Field("called") called: String): Call<CallResponse>

    @POST("icallApi.php?action=CALLBACK_NUM")
    @FormUrlEncoded
    fun getCallback(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<CallBackResponse>

    @POST("icallApi.php?action=FINDPWD")
    @FormUrlEncoded
    fun getFindPwd(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<ForgetResponse>

    @POST("icallApi.php?action=HELP")
    @FormUrlEncoded
    fun getHelp(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<HelpResponse>

    @POST("icallApi.php?action=TARIFFHELP")
    @FormUrlEncoded
    fun getTariffhelp(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<ThelpResponse>

    /**
     * MOREICO and MOREICO2 take identical fields and differ only in action and in the entity the
     * JSON becomes.
     */
    @POST("icallApi.php?action=MOREICO")
    @FormUrlEncoded
    fun getMore(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<MoreResponse>

    @POST("icallApi.php?action=MOREICO2")
    @FormUrlEncoded
    fun getMore2(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<More2Response>

    /**
     * The only endpoint with no action in its path and no form encoding: the caller's RequestBody
     * is sent as is, so its content type and every field come from the caller.
     */
    @POST("icallApi.php")
    fun getUpHead(@Body body: RequestBody): Call<UpHeadResponse>

    /**
     * p and num are Strings, so any numbers must be converted by the caller first.
     */
    @POST("icallApi.php?action=CALLLOG")
    @FormUrlEncoded
    fun getCallLogs(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String, @Field("p") p: String, @Field("num") num: String): Call<PhoneRecordResponse>

    /**
     * vcode and time are both sent as Strings that the caller formats.
     */
    @POST("icallApi.php?action=SENDMSG")
    @FormUrlEncoded
    fun getVCode(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String,@Field("vcode") vcode: String, @Field("time") time: String): Call<VCodeResponse>

    @POST("icallApi.php?action=ABOUTUS")
    @FormUrlEncoded
    fun getAboutUs(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<AboutResponse>

    @POST("icallApi.php?action=NEWS")
    @FormUrlEncoded
    fun getNews(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<NewResponse>

    @POST("icallApi.php?action=GETAD")
    @FormUrlEncoded
    fun getAD(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String): Call<ADResponse>

    /**
     * contents travels as one form field; Retrofit encodes line breaks and non-ASCII text, so the
     * caller passes it unescaped.
     */
    @POST("icallApi.php?action=FEEDBACK")
    @FormUrlEncoded
    fun getFeedBack(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String,@Field("contents") contents: String): Call<FeedBackResponse>

    /**
     * Uses the same pwd field name as getLogin but under action REPPWD, and the reply is parsed as
     * RetakeResponse.
     */
    @POST("icallApi.php?action=REPPWD")
    @FormUrlEncoded
    fun getRetake(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String,@Field("pwd") pwd:String): Call<RetakeResponse>

    /**
     * The path fixes a second query parameter, model=android, beside action; both stay in the URL
     * while v travels in the form body.
     */
    @POST("icallApi.php?action=UPDATEAPP&model=android")
    @FormUrlEncoded
    fun getUpdate(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String,
                  @Field("v") v: String): Call<UpdateResponse>

    /**
     * cardnum and cardpwd go as two separate form fields after the usual three.
     */
    @POST("icallApi.php?action=RECHARGE")
    @FormUrlEncoded
    fun getRecharge(@Field("phone") phone: String, @Field("agent_id") agent_id: String,@Field("code") code: String,
                  @Field("cardnum") cardnum: String,  @Field("cardpwd") cardpwd: String): Call<RechargeResponse>
}
