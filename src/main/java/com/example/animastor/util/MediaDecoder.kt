package com.example.animastor.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

/** Decodes media bytes from the backend. */
object MediaDecoder {
    /** Throws when the bytes are no image, so the caller can fall back. */
    fun decodeBitmap(bytes: ByteArray): Bitmap =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("not an image (${bytes.size} bytes)")
}
