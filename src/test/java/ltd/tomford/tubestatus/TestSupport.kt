package ltd.tomford.tubestatus

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * One local server for the whole run: RetrofitService reads the base URL setting once, so it is
 * set here before the app first fetches, and each test only says how the server answers.
 */
object TestServer {
    private val server = MockWebServer().apply {
        start()
        System.setProperty("tubestatus.baseUrl", url("/").toString())
    }

    fun answer(respond: (RecordedRequest) -> MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = respond(request)
        }
    }
}

/** Runs the main looper, frames included, until the condition holds or ten seconds have passed. */
fun awaitMain(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting on the main looper" }
        Thread.sleep(10)
    }
}
