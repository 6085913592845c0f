package com.example.animastor.repository

import android.content.SharedPreferences
import com.example.animastor.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Who is signed in. The token is kept in the app's preferences and sent with every request. */
object AuthStore {
    data class AuthState(val user: String? = null) {
        val signedIn: Boolean get() = user != null
    }

    private const val KEY_TOKEN = "auth_token"
    private var prefs: SharedPreferences? = null
    private val _state = MutableStateFlow(AuthState())
    val state: StateFlow<AuthState> = _state

    val token: String? get() = prefs?.getString(KEY_TOKEN, null)

    fun init(prefs: SharedPreferences) {
        this.prefs = prefs
    }

    /** Asks the backend who the kept token belongs to; no token or a refused one means signed out. */
    suspend fun refresh() {
        if (token == null) {
            _state.value = AuthState()
            return
        }
        val user = runCatching { RetrofitClient.api.me().user }.getOrNull()
        if (user == null) prefs?.edit()?.remove(KEY_TOKEN)?.apply()
        _state.value = AuthState(user)
    }

    /** Signs in (or registers); returns the backend's error text, or null on success. */
    suspend fun signIn(username: String, password: String, register: Boolean): String? {
        val req = LoginRequest(username, password)
        val res = runCatching { if (register) RetrofitClient.api.register(req) else RetrofitClient.api.login(req) }
            .getOrElse { return it.message ?: "error" }
        val token = res.token ?: return res.error ?: "error"
        prefs?.edit()?.putString(KEY_TOKEN, token)?.apply()
        _state.value = AuthState(res.user ?: username)
        return null
    }

    suspend fun signOut() {
        runCatching { RetrofitClient.api.logout() }
        prefs?.edit()?.remove(KEY_TOKEN)?.apply()
        _state.value = AuthState()
    }
}
