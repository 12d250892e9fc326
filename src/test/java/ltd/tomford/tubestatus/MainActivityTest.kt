package ltd.tomford.tubestatus

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ltd.tomford.tubestatus.adapters.StatusAdapter
import ltd.tomford.tubestatus.data.DisruptionViewModel
import ltd.tomford.tubestatus.data.StatusViewModel
import ltd.tomford.tubestatus.models.Status
import ltd.tomford.tubestatus.ui.main.WeekendInfoFragment
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val statusJson = """[
        {"id":"central","name":"Central","modeName":"tube","lineStatuses":[{"statusSeverity":10,"statusSeverityDescription":"Good Service"}]},
        {"id":"victoria","name":"Victoria","modeName":"tube","lineStatuses":[{"statusSeverity":6,"statusSeverityDescription":"Severe Delays","reason":"Signal failure at Brixton."}]},
        {"id":"district","name":"District","modeName":"tube","lineStatuses":[{"statusSeverity":9,"statusSeverityDescription":"Minor Delays","reason":"Earlier faulty train."}]}
    ]"""

    private val weekendXml = """<?xml version="1.0" encoding="utf-8"?>
        <tubeToday><Lines>
          <Line><Name>Central</Name><BgColour>E32017</BgColour><Status><Text>Good Service</Text></Status></Line>
          <Line><Name>Victoria</Name><BgColour>0098D4</BgColour><Status><Text>Part Closure</Text>
            <Message><Text>No service to Brixton. Use buses.</Text></Message></Status></Line>
        </Lines></tubeToday>"""

    private val weekendRequests = AtomicInteger()

    private fun start(failFirstWeekendFetch: Boolean = false): MainActivity {
        TestServer.answer { request ->
            val path = request.path
            when {
                path.startsWith("/Line/Mode/tube/Status") -> MockResponse().setBody(statusJson)
                path.startsWith("/tfl/syndication/feeds/TubeThisWeekend_v1.xml") ->
                    if (weekendRequests.incrementAndGet() == 1 && failFirstWeekendFetch) MockResponse().setResponseCode(503)
                    else MockResponse().setBody(weekendXml)
                else -> MockResponse().setResponseCode(404)
            }
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.rows(id: Int, count: Int): List<View> {
        val list = findViewById<RecyclerView>(id)
        awaitMain { list.adapter?.itemCount == count && (0 until count).all { list.findViewHolderForAdapterPosition(it) != null } }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.barColour() = (findViewById<View>(R.id.lineView).background as ColorDrawable).color

    @Test
    fun opensOnTheStatusAndWeekendTabs() {
        val activity = start()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(2, tabs.tabCount)
        assertEquals(activity.getString(R.string.tab_text_1), tabs.getTabAt(0)!!.text)
        assertEquals(activity.getString(R.string.tab_text_2), tabs.getTabAt(1)!!.text)
    }

    @Test
    fun statusTabShowsEachLineWithItsStatusReasonAndIcon() {
        val activity = start()
        val (central, victoria, district) = activity.rows(R.id.statusRV, 3)

        assertEquals(listOf("Central", "Good Service", activity.getString(R.string.good_status_reason_text)),
            listOf(central.text(R.id.lineNameTV), central.text(R.id.statusDetail), central.text(R.id.reason)))
        assertEquals(listOf("Victoria", "Severe Delays", "Signal failure at Brixton."),
            listOf(victoria.text(R.id.lineNameTV), victoria.text(R.id.statusDetail), victoria.text(R.id.reason)))
        assertEquals(activity.getColor(R.color.central), central.barColour())

        fun icon(row: View) = row.findViewById<ImageView>(R.id.statusIcon)
        assertEquals(View.INVISIBLE, icon(central).visibility)
        assertEquals(R.drawable.ic_warning_red, shadowOf(icon(victoria).drawable).createdFromResId)
        assertEquals(R.drawable.ic_warning_amber, shadowOf(icon(district).drawable).createdFromResId)

        // Recycled: the good-service row bound to the delayed line shows its icon again.
        val list = activity.findViewById<RecyclerView>(R.id.statusRV)
        list.adapter!!.onBindViewHolder(list.getChildViewHolder(central), 1)
        assertEquals(View.VISIBLE, icon(central).visibility)
    }

    @Test
    fun tappingARowOpensItAndClosesTheOneOpenBefore() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.statusRV)
        activity.rows(R.id.statusRV, 3)
        fun opened() = (0 until 3).filter {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.expandConstraint).visibility == View.VISIBLE
        }
        fun tap(position: Int, expected: List<Int>) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            awaitMain { opened() == expected }
        }

        tap(0, listOf(0))
        tap(2, listOf(2))
        tap(2, listOf())
    }

    @Test
    fun tappingARowAlsoReachesTheAdaptersListener() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.statusRV)
        val tapped = mutableListOf<View>()
        list.adapter = StatusAdapter(activity, arrayListOf(Status().apply { name = "Central" }), object : StatusAdapter.OnItemClickListener {
            override fun onItemClick(view: View) { tapped.add(view) }
        }, list)
        val (row) = activity.rows(R.id.statusRV, 1)
        row.performClick()
        assertEquals(listOf(row), tapped)
    }

    @Test
    fun weekendTabShowsTheLinesWithoutAGoodServiceOneSentenceALine() {
        val activity = start()
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val (victoria) = activity.rows(R.id.weekendStatusRV, 1)

        assertEquals("Victoria", victoria.text(R.id.lineNameTV))
        assertEquals("Part Closure", victoria.text(R.id.statusDetail))
        assertEquals(listOf("No service to Brixton.", "Use buses."), victoria.text(R.id.message).lines().filter { it.isNotEmpty() })
        assertEquals(Color.parseColor("#0098D4"), victoria.barColour())
    }

    @Test
    fun dataArrivingAgainOrARecreatedViewLeavesOneRowEachAndOldViewsAlone() {
        val activity = start()
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        activity.rows(R.id.weekendStatusRV, 1)
        activity.rows(R.id.statusRV, 3)
        val statusData = ViewModelProviders.of(activity).get(StatusViewModel::class.java).statusData
        statusData.value = statusData.value
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.statusRV).adapter!!.itemCount)

        val weekendInfo = ViewModelProviders.of(activity).get(DisruptionViewModel::class.java).weekendInfo
        weekendInfo.value = weekendInfo.value
        val oldList = activity.findViewById<RecyclerView>(R.id.weekendStatusRV)
        assertEquals(1, oldList.adapter!!.itemCount)

        val fragments = activity.supportFragmentManager
        val fragment = fragments.fragments.first { it is WeekendInfoFragment }
        val oldAdapter = oldList.adapter
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        weekendInfo.value = weekendInfo.value
        assertSame(oldAdapter, oldList.adapter)
        assertEquals(1, fragment.view!!.findViewById<RecyclerView>(R.id.weekendStatusRV).adapter!!.itemCount)
    }

    @Test
    fun aFailedWeekendFetchIsFetchedAgain() {
        val activity = start(failFirstWeekendFetch = true)
        activity.rows(R.id.weekendStatusRV, 1)
        assertEquals(2, weekendRequests.get())
    }
}
