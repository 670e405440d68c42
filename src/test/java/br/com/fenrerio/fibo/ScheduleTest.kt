/*
 * Drives the schedule side of the main screen in Robolectric: tab switching, the day-grouped
 * schedule and its offline copy, the self-allocatable page, the free types' search, and paging.
 * setUp brings Robolectric's clock to the host's time, so headers built by day() match the app's
 * dates. pullToRefresh runs the layout's real refresh handler and waits for the reload, and
 * navigation is checked by destination id after each tap.
 */
package br.com.fenrerio.fibo

import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrencesFragment
import br.com.fenrerio.fibo.flow.profile.ProfileFragment
import br.com.fenrerio.fibo.flow.task.view.FreeTasksFragment
import br.com.fenrerio.fibo.flow.task.view.MyScheduleFragment
import br.com.fenrerio.fibo.flow.task.view.SelfAllocatedScheduleFragment
import br.com.fenrerio.fibo.model.entity.ServiceEntity
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import br.com.fenrerio.fibo.util.addDays
import br.com.fenrerio.fibo.util.toISOString
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.ferfalk.simplesearchview.SimpleSearchView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_my_schedule.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

    @Before
    fun setUp() {
        AppRun.start()
        // The device's clock shows today (Robolectric's starts in 1970, while the app's java.util.Date reads the host's).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    /**
     * Header text for today plus offset days in dd/MM/yyyy, using the default locale and zone; for
     * example, day(-1) is yesterday's header.
     */
    private fun day(offset: Int) = SimpleDateFormat("dd/MM/yyyy").format(Date().addDays(offset))

    /** The Up button of the free services' toolbar. */
    private fun up(main: AppCompatActivity): View {
        val toolbar = AppRun.fragment(main, FreeTasksFragment::class.java).requireView().findViewById<Toolbar>(R.id.toolbar)
        // Up is the toolbar's ImageButton child; first throws NoSuchElementException if the
        // toolbar has none.
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
    }

    /** Pulls the list down as a person does to refresh it (the layout's own listener), and waits for the reload. */
    private fun pullToRefresh(page: View) {
        val layout = page.swipeRefreshServices
        // setRefreshing(true) does not notify the listener, so the private mListener is read by
        // reflection and called, running the app's handler as a real pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Without this check, a handler that never started refreshing would let the wait below
        // pass at once.
        assertTrue(layout.isRefreshing)
        AppRun.waitUntil("the reload") { !layout.isRefreshing }
    }

    @Test
    fun tabsSwitchThePages() {
        val main = AppRun.signIn()
        val tabs = main.findViewById<AHBottomNavigation>(R.id.bottomNavigation)
        val pages = listOf(MyScheduleFragment::class.java, SelfAllocatedScheduleFragment::class.java,
            OccurrencesFragment::class.java, ProfileFragment::class.java)
        // Starting on tab 0, the order 1, 2, 3, 0 makes every tap a real change and ends back on
        // the first tab.
        for (tab in listOf(1, 2, 3, 0)) {
            AppRun.tap(tabs.getViewAtPosition(tab))
            assertEquals(tab, main.findViewById<ViewPager>(R.id.vpContainer).currentItem)
            // The page at that index must itself be flagged as visible, not merely be the pager's
            // current index.
            assertTrue(AppRun.fragment(main, pages[tab]).userVisibleHint)
        }
    }

    @Test
    fun myScheduleByDayOfflineAndOpeningAService() {
        // Stored before sign-in; the schedule page then shows tvSync with its last-sync prefix.
        SharedPreferencesTools(AppRun.app).storeNowDate()
        val main = AppRun.signIn()
        var page = AppRun.schedule(main, "Ensacamento talhão 1")
        val rows = AppRun.rows(page.rvTaskList)
        // Today first, then past days, then future ones, each under its header.
        val order = listOf("Hoje", "Colheita talhão 1", day(-1), "Desbaste talhão 3", day(1), "Ensacamento talhão 1")
            .map { text -> rows.indexOfFirst { text in it } }
        assertTrue("$rows", order.none { it < 0 } && order == order.sorted())
        assertTrue(page.tvSync.isShown && page.tvSync.text.startsWith("Última sincronização: "))
        assertTrue(page.fabFreeTasks.isShown)

        pullToRefresh(page)
        assertEquals(rows, AppRun.rows(page.rvTaskList))

        // Offline, the screen shows the services kept from the last load.
        AppRun.online(false)
        // Leaving and coming back builds the page again, now offline, so the rows compared below
        // come from what was kept.
        AppRun.tap(page.fabFreeTasks)
        assertEquals(R.id.freeTasksFragment, AppRun.destination(main))
        AppRun.tap(up(main))
        assertEquals(R.id.homeFragment, AppRun.destination(main))
        page = AppRun.schedule(main, "Ensacamento talhão 1")
        assertEquals(rows, AppRun.rows(page.rvTaskList))

        AppRun.tap(AppRun.row(page.rvTaskList, "Ensacamento talhão 1"))
        assertEquals(R.id.groupStepsFragment, AppRun.destination(main))
        AppRun.tap(main.findViewById(R.id.ivBackArrow))
        page = AppRun.schedule(main, "Desbaste talhão 3")
        AppRun.tap(AppRun.row(page.rvTaskList, "Desbaste talhão 3"))
        assertEquals(R.id.stepFragment, AppRun.destination(main))
    }

    @Test
    fun selfAllocatableServices() {
        SharedPreferencesTools(AppRun.app).storeNowDate()
        val main = AppRun.signIn()
        AppRun.tap(main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).getViewAtPosition(1))
        val page = AppRun.schedule(main, "Colheita livre", self = true)
        assertEquals("Serviços autoalocáveis", page.tvTile.text)
        // Assigned services stay off this page, and neither the button to the free services nor
        // the sync label shows.
        assertFalse(AppRun.rows(page.rvTaskList).any { "Colheita talhão 1" in it })
        assertFalse(page.fabFreeTasks.isShown || page.tvSync.isShown)

        AppRun.tap(AppRun.row(page.rvTaskList, "Colheita livre"))
        assertEquals(R.id.stepFragment, AppRun.destination(main))
    }

    @Test
    fun freeServicesSearchAndOpen() {
        val main = AppRun.signIn()
        AppRun.tap(AppRun.schedule(main, "Colheita talhão 1").fabFreeTasks)
        fun types() = AppRun.fragment(main, FreeTasksFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rvTaskList)
        val all = listOf("Colheita", "Desbaste", "Adubação", "Ensacamento")
        // All four types in the backend's order; the wait covers the asynchronous load.
        AppRun.waitUntil("the service types") { AppRun.rows(types()) == all }

        AppRun.tap(main.findViewById(R.id.action_search))
        val search = main.findViewById<SimpleSearchView>(R.id.searchView)
        (search.getChildAt(0) as EditText).setText("cOLh")
        assertEquals(listOf("Colheita"), AppRun.rows(types()))
        // Tapping the search view's second child brings every type back.
        AppRun.tap(search.getChildAt(1))
        assertEquals(all, AppRun.rows(types()))

        // Desbaste opens a single step and Adubação a group of steps; after the first Back, the
        // list is awaited before the next tap.
        AppRun.tap(AppRun.row(types(), "Desbaste"))
        assertEquals(R.id.stepFragment, AppRun.destination(main))
        AppRun.tap(main.findViewById(R.id.ivBackArrow))
        AppRun.waitUntil("the service types") { AppRun.rows(types()) == all }
        AppRun.tap(AppRun.row(types(), "Adubação"))
        assertEquals(R.id.groupStepsFragment, AppRun.destination(main))
        AppRun.tap(main.findViewById(R.id.ivBackArrow))

        // Up goes home.
        AppRun.tap(up(main))
        assertEquals(R.id.homeFragment, AppRun.destination(main))
    }

    @Test
    fun pagingAsksForMoreAfterAFullPage() {
        val main = AppRun.signIn()
        val page = AppRun.schedule(main, "Colheita talhão 1")
        // Twenty more services kept from an earlier load, read offline.
        AppRun.online(false)
        // Due five days ahead, so the extras fall under the day(5) header.
        val due = Date().addDays(5).toISOString()
        // Inserted straight into the local store while offline, so the refresh below can only show
        // them from there.
        AppRun.db { dao -> dao.insertScheduledServices((1..20).map { ServiceEntity(serverId = "x$it", name = "Extra $it", dueDate = due, selfAllocatable = false) }) }
        pullToRefresh(page)
        // Counts only rows with a card title, that is service cards, leaving out day headers.
        fun services() = (0 until page.rvTaskList.adapter!!.itemCount)
            .map { AppRun.row(page.rvTaskList, it) }.filter { it.findViewById<View>(R.id.tvCardTitle) != null }.size
        // Exactly 20 cards show although the store holds more than 20 services, so the first page
        // is full.
        assertEquals(20, services())

        AppRun.row(page.rvTaskList, 0)
        // Scrolling far past the end reaches the last row, and the list must then load the next
        // page.
        page.rvTaskList.scrollBy(0, 100000)
        AppRun.waitUntil("the next page") { services() > 20 }
        assertTrue(AppRun.rows(page.rvTaskList).any { "Extra 20" in it })

        // Online again, the backend's list has no service on the extras' day: their group goes.
        AppRun.online(true)
        pullToRefresh(page)
        // Once online, the refresh shows only the backend's list, leaving neither an extra nor the
        // day(5) header.
        assertFalse(AppRun.rows(page.rvTaskList).any { "Extra" in it || day(5) in it })
    }
}
