// Stand-in for the product's backend, books area: books and their chapter/scene/unit tree (a scene keeps its passport overrides), metadata, behaviours,
// layer settings, a plain stand-in for the generation workers and the AI, exports and the progress-event stream.
// Import reads plain text: an optional first line "Title: X" names the book and puts a "cover" scene (one unit, X)
// first in the first chapter; a line starting with "#" or the word "Chapter" starts a chapter (its title is the
// line without the #s); text before any heading goes into a chapter "Chapter 1"; each paragraph (blank-line
// separated) is one scene "Scene n"; each sentence is one unit of 500 ms. Characters = capitalised words seen at
// least twice, once or more away from a sentence start. Export kind=book writes that format back (Title: only with a cover).
// Generation per scene: audio = 16-bit mono 8 kHz WAV, silence plus a faint 220 Hz tone whose loudness comes
// from the unit id; image = one-colour 160x90 PNG per unit (colour from the unit id); video = a ZIP holding a PNG
// frame per unit and timings.json; vbook = analysis tasks (structure, characters, voices: a voice per character, failing
// without characters), then audio and images in passes of 3 scenes. Progress events: "progress" (layer, ready =
// scenes done in this run, total_scenes), "analysis" (task, status, counts), "vbook" (stage, scene and window
// indexes), then "generation_complete" (layer). build_id query params are accepted and ignored.
// Events: GET books/{id}/events replays the book's events from the start of the latest import/generation
// run, then streams new ones.
package com.example.animastor.stubs

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

fun hex() = UUID.randomUUID().toString().replace("-", "").take(8)

class StubUnit(val unit_id: String, var text: String, var duration_ms: Long = 500)
class StubScene(val scene_id: String, var title: String?, var scene_type: String? = null) {
    val units = mutableListOf<StubUnit>()
    /** Character id to the passport fields this scene overrides. */
    var passport_overrides: Map<String, Map<String, String>>? = null
    @Transient var audio: ByteArray? = null
    @Transient var images = LinkedHashMap<String, ByteArray>()
    @Transient var video: ByteArray? = null
    @Transient var videoVersion = 0L
}
class StubChapter(val chapter_id: String, var title: String?) { val scenes = mutableListOf<StubScene>() }
class StubInfo(var title: String?, var author: String? = null, var language: String? = null, val defaults: StubDefaults = StubDefaults())
class StubDefaults(var narration_voice: String? = null)
class StubRules(var style: String? = null, var lighting_default: String? = null)
class StubCharacter(val id: String, val name: String)
class StubBible(var epoch: String? = null, var country: String? = null, val render_rules: StubRules = StubRules(),
                val characters: MutableList<StubCharacter> = mutableListOf())
class StubManifest(var build_id: String)
class StubBehavior(val character_id: String, val baseline: String?, val reactions: List<Any> = emptyList())
class StubLayers(var vbook_enabled: Boolean = false, var audio_enabled: Boolean = true, var image_enabled: Boolean = true,
                 var video_enabled: Boolean = true, var audio_timeout_minutes: Int = 10, var image_timeout_minutes: Int = 10,
                 var video_timeout_minutes: Int = 10)

/** Serialises (Gson) as the app's BookData; the @Transient fields stay server-side. */
class StubBook(val book_id: String, title: String?) {
    val book = StubInfo(title)
    val bible = StubBible()
    val manifest = StubManifest("b" + hex())
    val chapters = mutableListOf<StubChapter>()
    val behaviors = mutableListOf<StubBehavior>()
    @Transient var layers = StubLayers()
    @Transient var lastPatch: Map<String, Any?>? = null
    /** Every event of the book as its JSON text, oldest first; lock it to read. */
    @Transient val events = mutableListOf<String>()
    @Transient var runStart = 0
    @Transient val listeners = mutableListOf<LinkedBlockingQueue<String>>()
    fun scenes() = chapters.flatMap { c -> c.scenes.map { c to it } }
    fun ids() = chapters.flatMap { c -> listOf(c.chapter_id) + c.scenes.flatMap { s -> listOf(s.scene_id) + s.units.map { it.unit_id } } }
}

fun emit(book: StubBook, vararg kv: Pair<String, Any?>) {
    val line = gson.toJson(linkedMapOf(*kv))
    synchronized(book.events) { book.events += line; book.listeners.forEach { it.offer(line) } }
}

fun startRun(book: StubBook) = synchronized(book.events) { book.runStart = book.events.size }

// ---- audio, images, video ----
const val RATE = 8000

fun wavOf(pcm: ByteArray): ByteArray = ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN)
    .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
    .putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm.size).put(pcm).array()

fun pcmOf(wav: ByteArray) = wav.copyOfRange(44, wav.size)

fun sceneWav(units: List<StubUnit>): ByteArray {
    val pcm = ByteArrayOutputStream()
    for (u in units) {
        val amp = 64 + Math.floorMod(u.unit_id.hashCode(), 960)
        for (i in 0 until (u.duration_ms * RATE / 1000).toInt()) {
            val s = (amp * sin(2 * PI * 220 * i / RATE)).toInt()
            pcm.write(s and 0xff); pcm.write((s shr 8) and 0xff)
        }
    }
    return wavOf(pcm.toByteArray())
}

fun unitPng(unitId: String): ByteArray {
    val img = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
    img.setRGB(0, 0, 160, 90, IntArray(160 * 90) { unitId.hashCode() and 0xFFFFFF }, 0, 160)
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

fun timings(s: StubScene): List<Map<String, Any?>> {
    var t = 0L
    return s.units.mapIndexed { i, u ->
        mapOf("unit_id" to u.unit_id, "start_ms" to t, "end_ms" to (t + u.duration_ms).also { t = it }, "scene_order" to i)
    }
}

fun storyboard(s: StubScene): List<Map<String, Any?>> = timings(s).zip(s.units) { t, u ->
    mapOf("unit_id" to u.unit_id, "duration_ms" to u.duration_ms, "text" to u.text, "start_ms" to t["start_ms"])
}

/** The stand-in's "video": a ZIP with one PNG frame per unit and each scene's timings.json. */
fun videoZip(items: List<Pair<StubChapter, StubScene>>): ByteArray {
    val bos = ByteArrayOutputStream()
    ZipOutputStream(bos).use { z ->
        z.putNextEntry(ZipEntry("README.txt"))
        z.write("Backend stand-in video: one PNG frame per unit, shown for the times in timings.json.\n".toByteArray())
        for ((c, s) in items) {
            val dir = "${c.chapter_id}/${s.scene_id}/"
            for (u in s.units) { z.putNextEntry(ZipEntry("$dir${u.unit_id}.png")); z.write(unitPng(u.unit_id)) }
            z.putNextEntry(ZipEntry("${dir}timings.json")); z.write(gson.toJson(timings(s)).toByteArray())
        }
    }
    return bos.toByteArray()
}

// ---- import / export ----
private val HEADING = Regex("^(#|Chapter\\b)")
private val SENTENCE_END = Regex("(?<=[.!?…][\"”’)]?)\\s+")
private val WORD = Regex("\\b[A-Z][a-z]+\\b")

fun importText(book: StubBook, text: String): String? {
    var title: String? = null
    var chapter: StubChapter? = null
    val para = StringBuilder()
    fun flush() {
        if (para.isBlank()) return
        val ch = chapter ?: StubChapter(hex(), "Chapter 1").also { book.chapters += it; chapter = it }
        val sc = StubScene(hex(), "Scene ${ch.scenes.size + 1}")
        para.trim().split(SENTENCE_END).filter { it.isNotBlank() }.forEach { sc.units += StubUnit(hex(), it.trim()) }
        ch.scenes += sc; para.clear()
    }
    for (raw in text.lines()) {
        val line = raw.trim()
        when {
            title == null && chapter == null && para.isEmpty() && line.startsWith("Title:") -> title = line.substring(6).trim()
            HEADING.containsMatchIn(line) -> {
                flush()
                chapter = StubChapter(hex(), line.trimStart('#').trim().ifEmpty { "Chapter ${book.chapters.size + 1}" })
                book.chapters += chapter!!
            }
            line.isEmpty() -> flush()
            else -> para.append(line).append(' ')
        }
    }
    flush()
    if (book.chapters.all { it.scenes.isEmpty() }) throw HttpError(400, "no text to import")
    if (!title.isNullOrBlank()) {
        book.book.title = title
        book.chapters[0].scenes.add(0, StubScene(hex(), title, "cover").apply { units += StubUnit(hex(), title!!) })
    }
    val counts = HashMap<String, Int>(); val mid = HashSet<String>()
    for ((_, s) in book.scenes()) for (u in s.units) for (m in WORD.findAll(u.text)) {
        counts.merge(m.value, 1, Int::plus)
        if (u.text.substring(0, m.range.first).any { it.isLetter() }) mid += m.value
    }
    (mid - "Chapter").filter { counts[it]!! >= 2 }.sorted().forEach { book.bible.characters += StubCharacter(it.lowercase(), it) }
    return title
}

fun exportText(book: StubBook): String = buildString {
    val first = book.chapters.firstOrNull()?.scenes?.firstOrNull()
    if (first?.scene_type == "cover") append("Title: ${book.book.title ?: first.title}\n\n")
    book.chapters.forEachIndexed { i, c ->
        append("# ${c.title ?: "Chapter ${i + 1}"}\n\n")
        for (s in c.scenes) if (s.scene_type != "cover" && s.units.isNotEmpty())
            append(s.units.joinToString(" ") { it.text.trim() }).append("\n\n")
    }
}

// ---- generation ----
fun layerOn(l: StubLayers, layer: String) = when (layer) {
    "audio" -> l.audio_enabled; "image" -> l.image_enabled; "video" -> l.video_enabled; "vbook" -> l.vbook_enabled
    else -> refuse("unknown layer '$layer'")
}

fun scopeScenes(book: StubBook, layer: String, scope: String, chId: String?, scId: String?): List<Pair<StubChapter, StubScene>> {
    if (!layerOn(book.layers, layer)) refuse("the $layer layer is disabled for this book")
    val all = book.scenes()
    fun ch() = book.chapters.find { it.chapter_id == chId }
        ?: refuse(if (chId == null) "scope $scope needs chapter_id" else "unknown chapter '$chId'")
    fun at(): Int {
        val c = ch()
        val i = all.indexOfFirst { it.first === c && it.second.scene_id == scId }
        return if (i >= 0) i else refuse(if (scId == null) "scope $scope needs scene_id" else "unknown scene '$scId'")
    }
    val list = when (scope) {
        "current_scene" -> listOf(all[at()])
        "current_chapter" -> ch().let { c -> c.scenes.map { c to it } }
        "from_current_scene" -> all.drop(at())
        "whole_book" -> all
        else -> refuse("unknown scope '$scope'")
    }
    return list.ifEmpty { refuse("no scenes in this scope") }
}

fun ready(s: StubScene, layer: String): Boolean = when (layer) {
    "audio" -> s.audio != null
    "image" -> s.units.isNotEmpty() && s.units.all { it.unit_id in s.images }
    "video" -> s.video != null
    else -> ready(s, "audio") && ready(s, "image")
}

fun generate(state: StubState, book: StubBook, layer: String, items: List<Pair<StubChapter, StubScene>>) {
    val n = items.size
    Thread.sleep(200)   // the worker picks the job up
    if (layer == "vbook") {
        emit(book, "type" to "vbook", "layer" to layer, "stage" to "analyzing", "scene_index" to 0,
            "total_scenes" to n, "message" to "Reading $n scenes")
        analyse(state, book)
    }
    items.forEachIndexed { i, (c, s) ->
        Thread.sleep(50)
        synchronized(state) {
            if (layer == "audio" || layer == "vbook") s.audio = sceneWav(s.units)
            if (layer == "image" || layer == "vbook") s.units.forEach { s.images[it.unit_id] = unitPng(it.unit_id) }
            if (layer == "video") { s.video = videoZip(listOf(c to s)); s.videoVersion++ }
        }
        val start = i / VBOOK_WINDOW * VBOOK_WINDOW
        if (layer == "vbook") emit(book, "type" to "vbook", "layer" to layer, "stage" to "creating_units",
            "scene_index" to i + 1, "total_scenes" to n, "window_size" to VBOOK_WINDOW, "window_start_scene" to start + 1,
            "window_scene_index" to i - start + 1, "window_total_scenes" to minOf(VBOOK_WINDOW, n - start),
            "message" to "Scene ${i + 1} of $n: ${s.title ?: s.scene_id}")
        else emit(book, "type" to "progress", "layer" to layer, "chapterId" to c.chapter_id, "sceneId" to s.scene_id,
            "ready" to i + 1, "total_scenes" to n)
    }
    synchronized(state) { book.manifest.build_id = "b" + hex() }
    emit(book, "type" to "generation_complete", "layer" to layer)
}

/** Scenes per VBook pass. */
const val VBOOK_WINDOW = 3

/** The VBook analysis tasks on the book as it is: structure, characters (from the bible), a voice per character. */
fun analyse(state: StubState, book: StubBook) {
    val (scenes, chars) = synchronized(state) { book.scenes().size to book.bible.characters.map { it.name } }
    val tasks = listOf<Pair<String, () -> String?>>(
        "structure" to { if (scenes == 0) "the book has no scenes" else null },
        "characters" to { null },
        "voices" to { if (chars.isEmpty()) "no characters to give a voice" else null },
    )
    var done = 0; var failed = 0
    for ((task, run) in tasks) {
        emit(book, "type" to "analysis", "task" to task, "status" to "running",
            "analysis_completed" to done, "analysis_failed" to failed, "analysis_total" to tasks.size)
        val t0 = System.currentTimeMillis(); Thread.sleep(30)
        val error = run()
        if (error == null) done++ else failed++
        emit(book, "type" to "analysis", "task" to task, "status" to if (error == null) "done" else "failed",
            "duration_ms" to System.currentTimeMillis() - t0, "error" to error,
            "analysis_completed" to done, "analysis_failed" to failed, "analysis_total" to tasks.size)
    }
}

// ---- routes ----
fun bookRoutes(state: StubState): List<Route> {
    fun book(r: Req) = state.books[r.params[0]] ?: throw HttpError(404, "unknown book '${r.params[0]}'")
    fun chapter(r: Req) = book(r).chapters.find { it.chapter_id == r.params[1] } ?: throw HttpError(404, "unknown chapter '${r.params[1]}'")
    fun scene(r: Req) = chapter(r).scenes.find { it.scene_id == r.params[2] } ?: throw HttpError(404, "unknown scene '${r.params[2]}'")
    fun newId(b: StubBook, m: Map<String, Any?>) = (m["id"]?.toString()?.ifBlank { null } ?: hex())
        .also { if (it in b.ids()) throw HttpError(400, "id '$it' is already used in this book") }
    fun created(b: StubBook) = json(mapOf("book_id" to b.book_id, "build_id" to b.manifest.build_id))
    fun add(b: StubBook) = b.also { state.books[it.book_id] = it }

    return listOf(
        Route("POST", "books") { r -> created(add(StubBook(hex(), r.str(r.map(), "title")?.ifBlank { null } ?: "Untitled"))) },
        Route("POST", "books/import") { r ->
            val m = r.map()
            val name = r.str(m, "filename") ?: "book.txt"
            val text = r.str(m, "text").orEmpty().replace("\r\n", "\n")
            if (text.isBlank()) throw HttpError(400, "the text is empty")
            val b = StubBook(hex(), name.substringBeforeLast('.'))
            val title = importText(b, text)
            add(b)
            val scenes = b.scenes()
            fun ev(stage: String, msg: String) = emit(b, "type" to "import", "stage" to stage, "message" to msg)
            startRun(b)
            ev("validating", "Checking $name (${text.length} characters)")
            ev("loading", "Read ${text.lines().size} lines")
            ev("analyzing", "Found ${b.chapters.size} chapters" + (title?.let { ", title \"$it\"" } ?: ""))
            ev("extracting_characters", "Found ${b.bible.characters.size} characters: " + b.bible.characters.joinToString { it.name })
            ev("extracting_locations", "Locations are not extracted by the stand-in")
            ev("creating_structure", "Created ${b.chapters.size} chapters")
            ev("creating_scenes", "Created ${scenes.size} scenes with ${scenes.sumOf { it.second.units.size }} units")
            ev("completing", "Saving the book")
            ev("done", "Imported \"${b.book.title}\"")
            emit(b, "type" to "import_complete", "message" to b.book_id)
            created(b)
        },
        Route("GET", "books/{}") { r -> json(book(r)) },
        Route("PATCH", "books/{}") { r ->
            val b = book(r); val m = r.map()
            val keys = setOf("title", "author", "language", "epoch", "country", "render_style", "lighting_default", "narration_voice")
            (m.keys - keys).firstOrNull()?.let { throw HttpError(400, "unknown metadata key '$it'") }
            b.lastPatch = m
            for ((k, v) in m) {
                val s = v?.toString()?.ifBlank { null }   // null or blank clears
                when (k) {
                    "title" -> b.book.title = s; "author" -> b.book.author = s; "language" -> b.book.language = s
                    "epoch" -> b.bible.epoch = s; "country" -> b.bible.country = s
                    "render_style" -> b.bible.render_rules.style = s; "lighting_default" -> b.bible.render_rules.lighting_default = s
                    "narration_voice" -> b.book.defaults.narration_voice = s
                }
            }
            OK
        },
        Route("POST", "books/{}/chapters") { r ->
            val b = book(r); val m = r.map()
            val c = StubChapter(newId(b, m), r.str(m, "title"))
            val after = b.chapters.indexOfFirst { it.chapter_id == r.str(m, "after_chapter_id") }
            if (after >= 0) b.chapters.add(after + 1, c) else b.chapters += c   // unknown or no after_chapter_id: at the end
            json(mapOf("chapter_id" to c.chapter_id))
        },
        Route("DELETE", "books/{}/chapters/{}") { r -> book(r).chapters.remove(chapter(r)); OK },
        Route("POST", "books/{}/chapters/{}/scenes") { r ->
            val c = chapter(r); val m = r.map()
            val s = StubScene(newId(book(r), m), r.str(m, "title"), r.str(m, "scene_type"))
            c.scenes += s
            json(mapOf("scene_id" to s.scene_id))
        },
        Route("PATCH", "books/{}/chapters/{}/scenes/{}") { r ->
            val s = scene(r); val m = r.map()
            (m.keys - "passport_overrides").firstOrNull()?.let { throw HttpError(400, "unknown scene key '$it'") }
            @Suppress("UNCHECKED_CAST")
            m["passport_overrides"]?.let { s.passport_overrides = it as Map<String, Map<String, String>> }
            OK
        },
        Route("POST", "books/{}/chapters/{}/scenes/{}/units") { r ->
            val s = scene(r); val m = r.map()
            val u = StubUnit(newId(book(r), m), r.str(m, "text").orEmpty())
            s.units += u
            json(mapOf("unit_id" to u.unit_id, "unit_index" to s.units.size - 1))
        },
        Route("POST", "books/{}/behaviors") { r ->
            val b = book(r); val m = r.map()
            val id = r.str(m, "character_id")?.ifBlank { null } ?: throw HttpError(400, "character_id is required")
            b.behaviors += StubBehavior(id, r.str(m, "baseline")); OK
        },
        Route("GET", "books/{}/chapters/{}/scenes/{}/status") { r ->
            val s = scene(r)
            json(mapOf("audio_ready" to ready(s, "audio"), "image_ready" to ready(s, "image"),
                "video_ready" to ready(s, "video"), "video_version" to s.videoVersion))
        },
        Route("GET", "books/{}/chapters/{}/scenes/{}/audio") { r ->
            bytes(scene(r).audio ?: throw HttpError(404, "no audio generated for this scene"), "audio/wav")
        },
        Route("GET", "books/{}/chapters/{}/scenes/{}/storyboard") { r -> json(mapOf("ius" to storyboard(scene(r)))) },
        Route("GET", "books/{}/chapters/{}/scenes/{}/units/{}/image") { r ->
            bytes(scene(r).images[r.params[3]] ?: throw HttpError(404, "no image generated for unit '${r.params[3]}'"), "image/png")
        },
        Route("GET", "books/{}/chapters/{}/scenes/{}/timings") { r -> json(timings(scene(r))) },
        Route("GET", "books/{}/chapters/{}/scenes/{}/waveform") { r ->
            val pcm = pcmOf(scene(r).audio ?: throw HttpError(404, "no audio generated for this scene"))
            val n = pcm.size / 2; val buckets = minOf(50, n); val bb = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN)
            val peaks = (0 until buckets).map { k ->
                val v = (k * n / buckets until (k + 1) * n / buckets).map { bb.getShort(it * 2).toInt() }
                mapOf("pos" to v.max() / 32768.0, "neg" to v.min() / 32768.0)
            }
            json(mapOf("peaks" to peaks, "duration_sec" to n.toDouble() / RATE, "peak_count" to peaks.size))
        },
        Route("GET", "books/{}/export") { r ->
            val b = book(r)
            when (r.query["kind"]) {
                "book" -> bytes(exportText(b).toByteArray(), "text/plain; charset=utf-8")
                "audio" -> b.scenes().mapNotNull { it.second.audio }.ifEmpty { throw HttpError(404, "no audio generated") }
                    .let { w -> bytes(wavOf(w.map(::pcmOf).reduce(ByteArray::plus)), "audio/wav") }
                "video" -> bytes(videoZip(b.scenes().filter { it.second.video != null }
                    .ifEmpty { throw HttpError(404, "no video generated") }), "application/zip")
                "storyboard" -> json(mapOf("scenes" to b.scenes().map { (c, s) ->
                    mapOf("chapter_id" to c.chapter_id, "scene_id" to s.scene_id, "title" to s.title, "ius" to storyboard(s)) }))
                else -> throw HttpError(400, "kind must be book, audio, video or storyboard")
            }
        },
        Route("GET", "books/{}/layers") { r -> json(book(r).layers) },
        Route("PUT", "books/{}/layers") { r ->
            val b = book(r)
            val cur = gson.toJsonTree(b.layers).asJsonObject
            for ((k, v) in r.map()) if (v != null && cur.has(k)) cur.add(k, gson.toJsonTree(v))
            b.layers = gson.fromJson(cur, StubLayers::class.java)
            json(b.layers)
        },
        Route("POST", "books/{}/generate") { r ->
            val b = book(r); val m = r.map(); val layer = r.str(m, "layer").orEmpty()
            val items = scopeScenes(b, layer, r.str(m, "scope").orEmpty(), r.str(m, "chapter_id"), r.str(m, "scene_id"))
            startRun(b)
            Thread { generate(state, b, layer, items) }.apply { isDaemon = true; name = "stub-generate" }.start()
            OK
        },
        Route("POST", "books/{}/ask") { r ->
            val b = book(r); val m = r.map()
            val q = r.str(m, "question")?.trim().orEmpty().ifEmpty { throw HttpError(400, "the question is empty") }
            val chId = r.str(m, "chapter_id"); val scId = r.str(m, "scene_id"); val uId = r.str(m, "unit_id")
            val c = b.chapters.find { it.chapter_id == chId }
            val s = b.scenes().find { it.second.scene_id == scId }?.second
            val where = listOfNotNull(chId?.let { "chapter \"${c?.title ?: it}\"" }, scId?.let { "scene \"${s?.title ?: it}\"" },
                uId?.let { "unit $it" }).joinToString(", ").ifEmpty { "the book \"${b.book.title}\"" }
            val start = s?.units?.firstOrNull()?.text?.let { " The scene begins: \"$it\"" }.orEmpty()
            json(mapOf("answer" to "About $where: you asked \"$q\".$start"))
        },
        Route("GET", "books/{}/events", locked = false) { r ->
            val b = synchronized(state) { book(r) }
            val q = LinkedBlockingQueue<String>()
            synchronized(b.events) {
                val from = b.runStart.coerceIn(0, b.events.size)
                b.events.drop(from).forEach { q.offer(it) }; b.listeners += q
            }
            r.ex.responseHeaders.set("Content-Type", "text/event-stream")
            r.ex.sendResponseHeaders(200, 0)
            val out = r.ex.responseBody
            try {
                while (true) {
                    val line = q.poll(10, TimeUnit.SECONDS)
                    if (line == "") break
                    out.write((if (line == null) ": keep-alive\n\n" else "data: $line\n\n").toByteArray()); out.flush()
                }
            } catch (_: Exception) {
            } finally { synchronized(b.events) { b.listeners -= q }; runCatching { out.close() } }
            null
        },
    )
}
