/*
 * Holds one process-wide ApiManager that lazily builds and caches two Retrofit services, each with
 * its own OkHttpClient. ApiService uses a fixed base URL with Gson conversion, and ShopService
 * uses AppConstants.shopurl with scalar then Gson conversion. clearService drops both caches, so
 * the next getter builds fresh clients.
 */
package com.talsalia.huaketao.http

import com.talsalia.huaketao.AppConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiManager private constructor() {
    private var apiService: ApiService? = null
    private var shopService: ShopService? = null

    /**
     * Both getters then see null and rebuild on their next call; PreLoading2 calls this when its
     * client-id request fails.
     */
    fun clearService() {
        apiService = null
        shopService = null
    }

    fun getApiService(): ApiService {
        if (apiService == null) {
            val okClient = OkHttpClient.Builder()
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(okClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            apiService = retrofit.create(ApiService::class.java)
        }
        return apiService!!
    }

    fun getShopService(): ShopService {
        if (shopService == null) {
            val okClient = OkHttpClient.Builder()
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(AppConstants.shopurl)
                .client(okClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            shopService = retrofit.create(ShopService::class.java)
        }
        return shopService!!
    }

    // Lazily created singleton holder
    private object Holder {
        /**
         * Created on first access to ApiManager.instance, since a Kotlin object is initialized
         * when first used.
         */
        val instance = ApiManager()
    }

    companion object {
        val instance: ApiManager
            get() = Holder.instance
    }
}
