/*
 * Builds the home screen: a bottom navigation bar with four icon-only tabs that drives a
 * non-swipeable view pager. Tapping a tab moves the pager to the page at the same position, so the
 * order in which tabs are added must match the adapter's page order.
 */
package br.com.fenrerio.fibo.flow.base.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.flow.base.custom.BottomNavViewPagerAdapter
import br.com.fenrerio.fibo.flow.base.custom.CustomViewPager
import br.com.fenrerio.fibo.flow.base.viewmodel.BaseViewModel

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

class HomeFragment : BaseFragment() {

  /**
   * With a null view model, the base class's observers and dismiss handlers do nothing here.
   */
  override fun viewModel(): BaseViewModel? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // The inflated view is returned rather than attached, so attachToRoot is false.
    val view = inflater.inflate(R.layout.fragment_home, container, false)

    /** Add items. */
    val agenda = AHBottomNavigationItem(null, R.drawable.ic_agenda)
    // Tabs take positions 0 to 3 in the order they are added below.
    val proactive = AHBottomNavigationItem(null, R.drawable.ic_proactive)
    val occurrence = AHBottomNavigationItem(null, R.drawable.ic_ocorrencia)
    val profile = AHBottomNavigationItem(null, R.drawable.ic_perfil)

    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).addItem(agenda)
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).addItem(proactive)
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).addItem(occurrence)
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).addItem(profile)

    /**
     * Color section.
     */
    view.findViewById<CustomViewPager>(R.id.vpContainer).swipeable = false
    // Items have null titles, so only icons are shown.
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE)
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).setAccentColor(color(R.color.primaryColor))
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).setInactiveColor(Color.LTGRAY)
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).setDefaultBackgroundColor(color(R.color.bottomNavigationBackground))

    view.findViewById<CustomViewPager>(R.id.vpContainer).apply {
      // With four pages, a limit of 3 keeps every page alive. For example, from page 0, pages 1 to
      // 3 stay loaded.
      offscreenPageLimit = 3
      // The pages are nested in this fragment, so they use its child fragment manager.
      adapter = BottomNavViewPagerAdapter(childFragmentManager)
    }

    // The tab position is used directly as the pager index, and returning true accepts the
    // selection.
    view.findViewById<AHBottomNavigation>(R.id.bottomNavigation).setOnTabSelectedListener { pos, _ ->
      view.findViewById<CustomViewPager>(R.id.vpContainer).setCurrentItem(pos, true)
      true
    }

    return view
  }
}
