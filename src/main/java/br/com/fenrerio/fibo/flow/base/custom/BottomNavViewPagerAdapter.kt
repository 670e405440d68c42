/*
 * Supplies the four fixed pages of the bottom navigation pager and records which fragment is
 * currently the primary page. All four fragments are created once, when the adapter is
 * constructed.
 */
package br.com.fenrerio.fibo.flow.base.custom

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.occurrences.view.OccurrencesFragment
import br.com.fenrerio.fibo.flow.profile.ProfileFragment
import br.com.fenrerio.fibo.flow.task.view.MyScheduleFragment
import br.com.fenrerio.fibo.flow.task.view.ScheduleFragment
import br.com.fenrerio.fibo.flow.task.view.SelfAllocatedScheduleFragment

class BottomNavViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var currentFragment: BaseFragment? = null

    private val fragments: ArrayList<BaseFragment> = ArrayList()

    /**
     * The order here sets the page positions: 0 my schedule, 1 self-allocated, 2 occurrences, 3
     * profile. setPrimaryItem depends on positions 2 and 3.
     */
    init {
        fragments.clear()
        fragments.add(MyScheduleFragment())
        fragments.add(SelfAllocatedScheduleFragment())
        fragments.add(OccurrencesFragment())
        fragments.add(ProfileFragment())

    }

    /**
     * Returns the same stored instance on every call, so each page keeps one fragment object for
     * the adapter's lifetime.
     */
    override fun getItem(position: Int): BaseFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast is skipped while the same page stays primary. The type chosen for each position
        // must match the class added at that index in init.
        if (currentFragment !== `object`) {
            when (position) {
                2 ->
                    currentFragment = `object` as OccurrencesFragment
                3 ->
                    currentFragment = `object` as ProfileFragment
                else ->
                    currentFragment = `object` as ScheduleFragment
            }
        }
        super.setPrimaryItem(container, position, `object`)
    }
}
