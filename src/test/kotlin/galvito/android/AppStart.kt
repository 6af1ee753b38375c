package galvito.android

import android.graphics.Bitmap
import android.graphics.Canvas
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.testing.TestBackend
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import galvito.android.testing.AppTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): launches the launcher activity with the real App against the backend
 * replacement, lets the first screen settle and saves a screenshot under target/screenshots.
 * Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            println("Backend replacement at ${TestBackend.stub.url()}")
        }
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(CoreActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/start.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
