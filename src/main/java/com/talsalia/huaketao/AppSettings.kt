/*
 * Keeps the sign-in flag, phone and token in the app's private "settings" preferences, so every
 * instance sees the same stored values; App.onCreate must have run first, since the preferences
 * come from App.getInst().
 */
package com.talsalia.huaketao

import android.content.Context

/**
 * The sign-in, kept in SharedPreferences: whether signed in, the token and the signed-in phone.
 */
class AppSettings private constructor() {
    private var sp = App.getInst().getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun isLogin(): Boolean {
        return sp.getBoolean("login", false)
    }

    fun getToken(): String {
        return sp.getString("token", "")!!
    }

    fun getPhone(): String {
        return sp.getString("phone", "")!!
    }

    fun setLogin(phone: String, token: String) {
        sp.edit().putBoolean("login", true).putString("phone", phone).putString("token", token).apply()
    }

    companion object {
        /**
         * Makes a new instance on each call; the state lives only in the preferences.
         */
        fun inst(): AppSettings {
            return AppSettings()
        }
    }
}
