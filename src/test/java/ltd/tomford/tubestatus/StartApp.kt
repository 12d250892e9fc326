package ltd.tomford.tubestatus

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (start.sh) runs this by -Dtest=StartApp, with the base URL setting
 * pointing at the TfL API stand-in: Robolectric hosts the real MainActivity, as a phone would.
 * For each tab it prints the title and each row's texts, and writes a PNG of the screen. It
 * asserts nothing, and the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val lists = listOf(R.id.statusRV, R.id.weekendStatusRV).map { activity.findViewById<RecyclerView>(it) }
        awaitMain { lists.all { (it.adapter?.itemCount ?: 0) > 0 } }

        for ((index, list) in lists.withIndex()) {
            pager.setCurrentItem(index, false)
            println("== ${tabs.getTabAt(index)!!.text}")
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                awaitMain { list.findViewHolderForAdapterPosition(position) != null }
                val row = list.findViewHolderForAdapterPosition(position)!!.itemView
                println(texts(row).joinToString(" | ") { it.trim().replace("\n", " / ") })
            }
            list.scrollToPosition(0)
            awaitMain { list.findViewHolderForAdapterPosition(0) != null }

            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            val file = File("target/screens/tab${index + 1}.png").absoluteFile
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: $file")
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
