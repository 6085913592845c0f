/*
 * Declares the Retrofit interface for the backend's REST API. Each suspend method is one HTTP
 * call: @Path arguments fill the URL segments, @Query arguments become query parameters, and @Body
 * objects and replies are converted to and from JSON by the Gson converter that RetrofitClient
 * installs. The paths have no leading slash, so they resolve under the base URL's own path, and
 * RetrofitClient always ends that URL with "/" for this reason. BookRepository, AuthStore and
 * AiAssistantFragment reach this interface through RetrofitClient.api. Methods that return
 * ResponseBody hand back the raw stream, and the caller must close it.
 */
package com.example.animastor.network

import com.example.animastor.repository.*
import okhttp3.ResponseBody
import retrofit2.http.*

/** The backend's REST API. */
interface ApiService {
    // Books and their structure
    @GET("books/{bookId}") suspend fun getBook(@Path("bookId") bookId: String): BookData
    // BookRepository sends {"title": title}; the reply's book_id identifies the new book.
    @POST("books") suspend fun createBook(@Body body: Map<String, String>): BookCreated
    // The body carries the keys filename and text, holding the whole file content as one string.
    @POST("books/import") suspend fun importBook(@Body body: Map<String, String>): BookCreated
    // Values may be null, and Gson is set to write nulls, so {"author": null} reaches the backend
    // as an explicit null rather than an omitted key.
    @PATCH("books/{bookId}") suspend fun patchBookMetadata(@Path("bookId") bookId: String, @Body body: Map<String, String?>): OkResponse
    @POST("books/{bookId}/chapters") suspend fun createChapter(@Path("bookId") bookId: String, @Body body: Map<String, String>): StructureCreated
    @DELETE("books/{bookId}/chapters/{chapterId}") suspend fun deleteChapter(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String): OkResponse
    @POST("books/{bookId}/chapters/{chapterId}/scenes") suspend fun createScene(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Body body: Map<String, String>): StructureCreated
    // @JvmSuppressWildcards keeps Kotlin from emitting wildcard types such as Map<String, ?
    // extends Map> in the Java signature. Retrofit refuses wildcard parameter types, so this
    // interface would fail to create without it.
    @PATCH("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}") suspend fun patchScene(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Body body: @JvmSuppressWildcards Map<String, Map<String, Map<String, String>>>): OkResponse
    @POST("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}/units") suspend fun createUnit(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Body body: Map<String, String>): StructureCreated
    // AddBehaviorConfirm sends character_id and adds baseline only when it is non-blank.
    @POST("books/{bookId}/behaviors") suspend fun createBehavior(@Path("bookId") bookId: String, @Body body: Map<String, String?>): OkResponse

    // Scene assets
    @GET("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}/status") suspend fun getSceneStatus(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Query("build_id") buildId: String?): SceneStatus
    // A null buildId drops the build_id query from the URL entirely, the same for every call here
    // that takes one.
    @GET("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}/audio") suspend fun getSceneAudio(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Query("build_id") buildId: String?): ResponseBody
    @GET("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}/storyboard") suspend fun getStoryboard(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Query("build_id") buildId: String?): StoryboardResponse
    @GET("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}/units/{unitId}/image") suspend fun getIuImage(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Path("unitId") unitId: String, @Query("build_id") buildId: String?): ResponseBody
    @GET("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}/timings") suspend fun getSceneTimings(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Query("build_id") buildId: String?): List<IuTimingBoundary>
    @GET("books/{bookId}/chapters/{chapterId}/scenes/{sceneId}/waveform") suspend fun getSceneWaveform(@Path("bookId") bookId: String, @Path("chapterId") chapterId: String, @Path("sceneId") sceneId: String, @Query("build_id") buildId: String?): WaveformData
    /** kind: book, audio, video or storyboard. */
    @Streaming @GET("books/{bookId}/export") suspend fun export(@Path("bookId") bookId: String, @Query("kind") kind: String, @Query("build_id") buildId: String?): ResponseBody

    // Generation
    @GET("books/{bookId}/layers") suspend fun getLayerConfig(@Path("bookId") bookId: String): LayerConfigUpdate
    // Because nulls are serialized, every unset field of the update is sent as JSON null.
    @PUT("books/{bookId}/layers") suspend fun putLayerConfig(@Path("bookId") bookId: String, @Body body: LayerConfigUpdate): LayerConfigUpdate
    @POST("books/{bookId}/generate") suspend fun generate(@Path("bookId") bookId: String, @Body body: GenerateRequest): OkResponse
    // The book id goes both in the path and inside AskRequest; the fragment passes the same value
    // to both.
    @POST("books/{bookId}/ask") suspend fun ask(@Path("bookId") bookId: String, @Body body: AskRequest): AskResponse

    // Sign-in
    @POST("auth/login") suspend fun login(@Body body: LoginRequest): LoginResponse
    // Takes the same request and reply as login; AuthStore keeps the returned token either way.
    @POST("auth/register") suspend fun register(@Body body: LoginRequest): LoginResponse
    // Carries no arguments; the user is identified only by the bearer header that RetrofitClient's
    // interceptor adds. AuthStore.refresh treats a null user as signed out.
    @GET("auth/me") suspend fun me(): MeResponse
    @POST("auth/logout") suspend fun logout(): OkResponse

    // Workflow connectors
    @GET("connectors") suspend fun getConnectors(@Query("type") type: String?): List<ConnectorSummary>
    @GET("connectors/{name}") suspend fun getConnector(@Path("name") name: String): ConnectorDetail
    @POST("connectors") suspend fun createConnector(@Body body: CreateConnectorRequest): OkResponse
    @PUT("connectors/{name}/status") suspend fun putConnectorStatus(@Path("name") name: String, @Body body: ConnectorStatusRequest): OkResponse
    // The request names the section, the entity key, and the workflow node and field to bind to.
    @PUT("connectors/{name}/binding") suspend fun putConnectorBinding(@Path("name") name: String, @Body body: UpdateBindingRequest): UpdateBindingResponse
    @PUT("connectors/{name}/parameter") suspend fun putConnectorParameter(@Path("name") name: String, @Body body: UpdateParameterRequest): UpdateParameterResponse
    @GET("profiles") suspend fun getPromptProfiles(): PromptProfiles
    @PUT("profiles") suspend fun putConnectorProfile(@Body body: UpdateProfileRequest): UpdateProfileResponse

    // Workers
    @GET("workers/counts") suspend fun getWorkerCounts(): WorkerCounts
    // The reply holds the new worker and a token.
    @POST("workers") suspend fun createWorker(@Body body: CreateWorkerRequest): CreateWorkerResponse
    @GET("workers/setup/profiles") suspend fun setupProfiles(): List<SetupProfile>
    @GET("workers/setup/{profileId}/workflows") suspend fun setupWorkflows(@Path("profileId") profileId: String): SetupWorkflowsResponse
    // All three query values are required strings and are sent as given.
    @GET("workers/setup/{profileId}/instructions") suspend fun setupInstructions(@Path("profileId") profileId: String, @Query("platform") platform: String, @Query("deployment") deployment: String, @Query("mode") mode: String): SetupInstructions
}
