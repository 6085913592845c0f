// Stand-in for the product's backend, sign-in area: the product's sign-in is not rebuilt. Register/login take a
// name and a password (both required), keep them in memory and hand back a random token; a missing one, a taken
// name or a wrong password answers 200 with {"error": "..."} (LoginResponse.error, which the app shows).
// me() reads "Authorization: Bearer <token>" (401 when unknown); logout drops the token.
package com.example.animastor.stubs

import java.util.UUID

fun userOf(state: StubState, r: Req): String? = r.bearer?.let { state.tokens[it] }

fun accountRoutes(state: StubState): List<Route> {
    fun creds(r: Req): Pair<String, String> {
        val m = r.map()
        val name = r.str(m, "username")?.trim().orEmpty()
        val pass = r.str(m, "password").orEmpty()
        if (name.isEmpty() || pass.isEmpty()) refuse("name and password are required")
        return name to pass
    }
    fun signedIn(name: String) = json(mapOf("token" to UUID.randomUUID().toString().also { state.tokens[it] = name }, "user" to name))

    return listOf(
        Route("POST", "auth/register") { r ->
            val (name, pass) = creds(r)
            if (name in state.users) json(mapOf("error" to "the name '$name' is taken"))
            else { state.users[name] = pass; signedIn(name) }
        },
        Route("POST", "auth/login") { r ->
            val (name, pass) = creds(r)
            if (state.users[name] != pass) json(mapOf("error" to "wrong name or password")) else signedIn(name)
        },
        Route("GET", "auth/me") { r -> json(mapOf("user" to (userOf(state, r) ?: throw HttpError(401, "not signed in")))) },
        Route("POST", "auth/logout") { r -> r.bearer?.let { state.tokens.remove(it) }; OK },
    )
}
