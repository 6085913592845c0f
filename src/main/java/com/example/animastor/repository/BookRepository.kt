/*
 * Gives the view models their book calls over ApiService. Most methods pass their arguments
 * straight through. A few build JSON map bodies, read binary replies fully into byte arrays, or
 * stream an export to a file while reporting progress. Nothing is cached here, so every call
 * reflects the backend's current state.
 */
package com.example.animastor.repository

import com.example.animastor.network.ApiService
import com.example.animastor.network.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File

/** The book calls the view models make, over the API of the current server setting. */
class BookRepository {
    /**
     * This is a getter, not a stored value: each call reads RetrofitClient.api, so a changed
     * server URL takes effect on the next request without creating a new repository.
     */
    private val api: ApiService get() = RetrofitClient.api

    suspend fun getBook(bookId: String): BookData = api.getBook(bookId)
    suspend fun createBook(title: String): BookCreated = api.createBook(mapOf("title" to title))
    /**
     * The whole text goes in one JSON body, keyed filename and text.
     */
    suspend fun importBook(fileName: String, text: String): BookCreated =
        api.importBook(mapOf("filename" to fileName, "text" to text))
    suspend fun patchBookMetadata(bookId: String, body: Map<String, String?>) = api.patchBookMetadata(bookId, body)
    suspend fun createChapter(bookId: String, body: Map<String, String>) = api.createChapter(bookId, body)
    suspend fun createScene(bookId: String, chapterId: String, body: Map<String, String>) = api.createScene(bookId, chapterId, body)
    suspend fun patchScene(bookId: String, chapterId: String, sceneId: String, body: Map<String, Map<String, Map<String, String>>>) =
        api.patchScene(bookId, chapterId, sceneId, body)
    suspend fun createUnit(bookId: String, chapterId: String, sceneId: String, body: Map<String, String>) =
        api.createUnit(bookId, chapterId, sceneId, body)
    suspend fun deleteChapter(bookId: String, chapterId: String) = api.deleteChapter(bookId, chapterId)
    suspend fun createBehavior(bookId: String, body: Map<String, String?>) = api.createBehavior(bookId, body)

    suspend fun getSceneStatus(bookId: String, chId: String, scId: String, buildId: String?) = api.getSceneStatus(bookId, chId, scId, buildId)
    /**
     * use closes the body once bytes() has read it; the whole scene audio is held in memory.
     */
    suspend fun getSceneAudio(bookId: String, chId: String, scId: String, buildId: String?): ByteArray =
        api.getSceneAudio(bookId, chId, scId, buildId).use { it.bytes() }
    suspend fun getStoryboard(bookId: String, chId: String, scId: String, buildId: String?) = api.getStoryboard(bookId, chId, scId, buildId)
    suspend fun getIuImage(bookId: String, chId: String, scId: String, unitId: String?, buildId: String?): ByteArray =
        api.getIuImage(bookId, chId, scId, unitId ?: "", buildId).use { it.bytes() }
    suspend fun getSceneTimings(bookId: String, chId: String, scId: String, buildId: String?) = api.getSceneTimings(bookId, chId, scId, buildId)
    suspend fun getSceneWaveform(bookId: String, chId: String, scId: String, buildId: String?) = api.getSceneWaveform(bookId, chId, scId, buildId)

    suspend fun getLayerConfig(bookId: String) = api.getLayerConfig(bookId)
    suspend fun putLayerConfig(bookId: String, update: LayerConfigUpdate) = api.putLayerConfig(bookId, update)
    suspend fun generate(bookId: String, request: GenerateRequest) = api.generate(bookId, request)

    /**
     * The book export passes no build id, so no build_id query is sent. The other three exports
     * require one. Each returns the number of bytes written.
     */
    suspend fun downloadBookStream(bookId: String, dest: File, onProgress: (Float) -> Unit) =
        stream(api.export(bookId, "book", null), dest, onProgress)
    suspend fun downloadAudioStream(bookId: String, buildId: String, dest: File, onProgress: (Float) -> Unit) =
        stream(api.export(bookId, "audio", buildId), dest, onProgress)
    suspend fun exportBookStream(bookId: String, buildId: String, dest: File, onProgress: (Float) -> Unit) =
        stream(api.export(bookId, "video", buildId), dest, onProgress)
    suspend fun downloadStoryboardStream(bookId: String, buildId: String, dest: File, onProgress: (Float) -> Unit) =
        stream(api.export(bookId, "storyboard", buildId), dest, onProgress)

    /** Copies the body to [dest], reporting the share done (0..1) when the length is known. */
    private suspend fun stream(body: ResponseBody, dest: File, onProgress: (Float) -> Unit): Long = withContext(Dispatchers.IO) {
        // body.use closes the response even when reading or writing throws.
        body.use { b ->
            val total = b.contentLength()
            var done = 0L
            val buf = ByteArray(8192)
            b.byteStream().use { inp ->
                dest.outputStream().use { out ->
                    while (true) {
                        // read returns up to 8192 bytes, possibly fewer, and -1 once the stream
                        // ends.
                        val n = inp.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        // contentLength() is -1 when the server sends no length, so no progress is
                        // reported then. For example, 16384 bytes done of 65536 reports 0.25. The
                        // callback runs on the IO thread.
                        if (total > 0) onProgress(done.toFloat() / total)
                    }
                }
            }
            // The result is the byte count actually copied, which may differ from the announced
            // length.
            done
        }
    }
}
