package com.example.animastor.ui

/** Stage of a VBook run. */
enum class VBookStage { IDLE, ANALYZING, CREATING_SCENES }

/** One analysis task as the progress events report it. */
data class AnalysisTask(
    val name: String,
    val status: String = "pending",
    val startedAtMs: Long? = null,
    val durationMs: Long? = null,
    val error: String? = null,
)

/** Analysis progress of a VBook run: its tasks in arrival order and the overall counts. */
data class AnalysisProgress(
    val tasks: Map<String, AnalysisTask> = linkedMapOf(),
    val completed: Int = 0,
    val failed: Int = 0,
    val total: Int = 0,
    val startedAtMs: Long? = null,
)

fun resetAnalysisProgress(): AnalysisProgress = AnalysisProgress()

/**
 * Folds one progress event into [ap]: the named task takes the event's status (its start time is
 * kept from the first event, a finished task gets the event's duration, a failed one its error);
 * counts the event gives win, else they are counted from the tasks.
 */
fun applyProgressEventToAnalysis(
    ap: AnalysisProgress, type: String, stage: String?, task: String?, status: String?,
    durationMs: Long?, error: String?, completed: Int?, failed: Int?, total: Int?, nowMs: Long,
): AnalysisProgress {
    val tasks = LinkedHashMap(ap.tasks)
    if (task != null) {
        val old = tasks[task] ?: AnalysisTask(task)
        val st = status ?: old.status
        tasks[task] = old.copy(
            status = st,
            startedAtMs = old.startedAtMs ?: nowMs,
            durationMs = durationMs ?: old.durationMs,
            error = if (st == "failed") error ?: old.error else old.error,
        )
    }
    return ap.copy(
        tasks = tasks,
        completed = completed ?: tasks.values.count { it.status == "done" },
        failed = failed ?: tasks.values.count { it.status == "failed" },
        total = total ?: maxOf(ap.total, tasks.size),
        startedAtMs = ap.startedAtMs ?: nowMs,
    )
}
