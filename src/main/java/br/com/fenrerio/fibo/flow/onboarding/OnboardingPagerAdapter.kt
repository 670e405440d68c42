/*
 * Supplies three onboarding pages to a ViewPager, building each page fragment from a Triple of
 * image, title and text resource IDs.
 */
package br.com.fenrerio.fibo.flow.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import br.com.fenrerio.fibo.R

class OnboardingPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * The Triple order (drawable, title, text) must match the parameter order of
     * OnboardingItemFragment.newInstance.
     */
    internal val items = mutableListOf<Triple<Int, Int, Int>>().apply {
        add(Triple(R.drawable.img_onboarding_1, R.string.onboarding_message_title_1, R.string.onboarding_message_1))
        add(Triple(R.drawable.img_onboarding_2, R.string.onboarding_message_title_2, R.string.onboarding_message_2))
        add(Triple(R.drawable.img_onboarding_3, R.string.onboarding_message_title_3, R.string.onboarding_message_3))
    }

    /**
     * This builds a new fragment on each call; the state adapter may destroy off-screen pages and
     * ask for them again.
     */
    override fun getItem(position: Int): Fragment {
        return OnboardingItemFragment.newInstance(items[position].first, items[position].second, items[position].third)
    }

    override fun getCount(): Int = items.size
}
