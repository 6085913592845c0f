package com.example.animastor

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): MainActivity under Robolectric against the stand-in on a free loopback
 * port; saves target/start.png and prints the texts on screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = TestApp.server()
        try {
            val activity = TestApp.launch(server).get()
            Thread.sleep(500); TestApp.idle()
            val root = activity.window.decorView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Backend stand-in: ${server.baseUrl}")
            println("Screenshot: target/start.png (${root.width}x${root.height})")
            println("On screen:\n  " + TestApp.texts(root).joinToString("\n  "))
        } finally { server.stop() }
    }
}
