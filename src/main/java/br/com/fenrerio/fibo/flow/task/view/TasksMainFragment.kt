/*
 * Shows a tabbed screen whose two pages are both ScheduleFragment instances, built by a
 * FragmentPagerItemAdapter on the child fragment manager. Each tab gets a custom icon-and-text
 * view chosen by its position. The adapter is attached to the pager before SmartTabLayout is bound
 * to that pager. This fragment supplies no view model of its own.
 */
package br.com.fenrerio.fibo.flow.task.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.flow.base.view.BaseFragment
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import kotlinx.android.synthetic.main.custom_tab_icon_and_text.view.*
import kotlinx.android.synthetic.main.fragment_tabs.view.*

class TasksMainFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_tabs, container, false)
        // Both pages have null titles because the visible tab labels come from the custom tab view
        // below, not from the page list.
        val adapter = FragmentPagerItemAdapter(
            childFragmentManager,
            FragmentPagerItems.with(context)
                .add(null, ScheduleFragment::class.java)
                .add(null, ScheduleFragment::class.java)
                .create()
        )
        // Called once per page; the lambda's container is the tab strip, not the fragment's
        // container. If context is null, the inflated view is returned without its icon or text.
        root.smartTabLayout.setCustomTabView { container, position, adapter ->
            val view = inflater.inflate(R.layout.custom_tab_icon_and_text, container, false)
            context?.let {
                when (position) {
                    0 -> {
                        view.custom_tab_icon.setImageDrawable(
                            AppCompatResources.getDrawable(
                                it,
                                R.drawable.custom_icon
                            )
                        )
                        view.custom_tab_text.text = getString(R.string.my_schedule).toUpperCase()
                    }
                    1 -> {
                        view.custom_tab_icon.setImageDrawable(
                            AppCompatResources.getDrawable(
                                it,
                                R.drawable.custom_icon
                            )
                        )
                        view.custom_tab_text.text = getString(R.string.autoapp).toUpperCase()
                    }
                    else -> {
                        // Only positions 0 and 1 exist, matching the two pages added above, so a
                        // third page added without a new branch fails here.
                        throw IllegalStateException("Invalid position: $position")
                    }
                }
            }
            view
        }
        root.container.adapter = adapter
        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter must already be
        // set on the pager.
        root.smartTabLayout.setViewPager(root.container)

        return root
    }

    // Returning null means the base fragment has no view model to observe for this screen.
    override fun viewModel(): BaseViewModel? {
        return null
    }
}
