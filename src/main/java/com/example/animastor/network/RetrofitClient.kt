package com.example.animastor.network

import android.content.Context
import android.content.SharedPreferences
import com.example.animastor.BuildConfig
import com.example.animastor.repository.AuthStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API for the server-URL setting (BuildConfig.BASE_URL while none is set); every
 * request carries the sign-in token when there is one. Null values are sent, so a field can be cleared.
 */
object RetrofitClient {
    const val PREFS = "animastor"
    const val KEY_SERVER_URL = "server_url"

    private var prefs: SharedPreferences? = null
    private var builtFor: String? = null
    private var built: ApiService? = null

    val http: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = AuthStore.token
            val req = if (token == null) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(req)
        }
        .build()

    /** The app's JSON: nulls are written, whole numbers in untyped values read as whole. */
    val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        AuthStore.init(prefs!!)
    }

    val baseUrl: String
        get() {
            val url = prefs?.getString(KEY_SERVER_URL, null)?.trim().orEmpty().ifBlank { BuildConfig.BASE_URL }
            return if (url.endsWith("/")) url else "$url/"
        }

    fun setServerUrl(url: String) {
        prefs?.edit()?.putString(KEY_SERVER_URL, url.trim())?.apply()
    }

    val api: ApiService
        @Synchronized get() {
            val url = baseUrl
            if (built == null || builtFor != url) {
                built = Retrofit.Builder().baseUrl(url).client(http)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(ApiService::class.java)
                builtFor = url
            }
            return built!!
        }
}
