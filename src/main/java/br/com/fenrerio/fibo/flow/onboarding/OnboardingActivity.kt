/*
 * Hosts the onboarding pager. After injection it inflates the layout and hands the ViewPager and
 * its indicator layout, both found inside the included onboardingCustomViewPager view, to
 * OnboardingPagerManager, which builds the pages.
 */
package br.com.fenrerio.fibo.flow.onboarding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class OnboardingActivity : DaggerAppCompatActivity() {

    @Inject lateinit var onboardingPagerManager: OnboardingPagerManager
    @Inject lateinit var sharedPreferencesManager: SharedPreferencesTools

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any fragments
        // restored in that call can reach them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        initViews()
    }

    private fun initViews() {
        initViewPager()
    }

    private fun initViewPager() {
        // This must run after setContentView, or the findViewById lookups find nothing.
        onboardingPagerManager.setup(
            this,
            supportFragmentManager,
            findViewById<View>(R.id.onboardingCustomViewPager).findViewById<ViewPager>(R.id.customViewPager),
            findViewById<View>(R.id.onboardingCustomViewPager).findViewById<LinearLayout>(R.id.customViewPagerIndicatorLayout)
        )
    }
}
