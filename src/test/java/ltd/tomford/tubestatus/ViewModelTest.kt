package ltd.tomford.tubestatus

import ltd.tomford.tubestatus.data.DisruptionViewModel
import ltd.tomford.tubestatus.models.Disruption
import ltd.tomford.tubestatus.ui.main.PageViewModel
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {

    @Test
    fun disruptionsOfSeveralLinesArriveFromOneRequest() {
        val paths = mutableListOf<String>()
        TestServer.answer { request ->
            if (request.path.startsWith("/Line/")) {
                paths.add(request.path.substringBefore('?'))
                MockResponse().setBody("""[{"category":"RealTime","description":"Central: minor delays"},
                    {"category":"RealTime","description":"Victoria: severe delays"}]""")
            } else MockResponse().setResponseCode(404)
        }
        var disruptions: List<Disruption>? = null
        DisruptionViewModel().getDisruptionByLine("central,victoria").observeForever { disruptions = it }
        awaitMain { disruptions != null }

        assertEquals(listOf("/Line/central,victoria/Disruption"), paths)
        assertEquals(listOf("Central: minor delays", "Victoria: severe delays"), disruptions!!.map { it.description })
        assertEquals("RealTime", disruptions!![0].category)
    }

    @Test
    fun pageTextNamesTheSetIndex() {
        val model = PageViewModel()
        var text: String? = null
        model.text.observeForever { text = it }
        model.setIndex(3)
        assertEquals("Hello world from section: 3", text)
    }
}
