/*
 * Carries one scene's preloaded audio bytes, optional video bytes and image sequence, and compares
 * instances by array contents instead of array identity.
 */
package com.example.animastor.ui

/** Данные предзагруженной сцены (аудио + кадры) */
class PreloadedScene(
    val audioBytes: ByteArray,
    val videoBytes: ByteArray?,
    val iuSequence: List<IuImageItem>,
    /** true если есть видео */
    val hasVideo: Boolean = false,
    /** Версия видеофайла */
    val videoVersion: Long = 0L,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadedScene) return false
        // When this videoBytes is null, the elvis yields true only if the other's videoBytes is
        // also null; otherwise contentEquals compares the bytes.
        return audioBytes.contentEquals(other.audioBytes) &&
            videoBytes?.contentEquals(other.videoBytes) ?: (other.videoBytes == null) &&
            iuSequence == other.iuSequence &&
            hasVideo == other.hasVideo &&
            videoVersion == other.videoVersion
    }

    override fun hashCode(): Int {
        // Hashes array contents, as equals does, so equal scenes give equal hashes.
        var result = audioBytes.contentHashCode()
        result = 31 * result + (videoBytes?.contentHashCode() ?: 0)
        result = 31 * result + iuSequence.hashCode()
        result = 31 * result + (if (hasVideo) 1 else 0)
        result = 31 * result + videoVersion.hashCode()
        return result
    }
}
