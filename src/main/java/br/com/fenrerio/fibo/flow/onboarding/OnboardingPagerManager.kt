/*
 * Drives an onboarding ViewPager with one ProgressBar per page, used as a timed page indicator.
 * setup must be called first: it attaches the adapter, builds the bars, registers a page listener
 * and starts the first bar. While auto-swipe is on, a background thread fills the current bar over
 * about four seconds, then moves to the next page and wraps after the last. The first user drag
 * ends auto mode for good, and from then on each selected page's bar is filled quickly instead.
 * Workers and the listener share currentIndex, the thread field and the bars, and every bar update
 * is posted through the activity's runOnUiThread.
 */
package br.com.fenrerio.fibo.flow.onboarding

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import br.com.fenrerio.fibo.R
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Views are held through WeakReferences, and every lateinit field is set only in setup, so setup
 * must run before anything else.
 */
class OnboardingPagerManager @Inject constructor() {

    companion object {
        private const val TOTAL_PROGRESS = 100
        /**
         * 100 steps of 40 ms each, so an automatic slide lasts about 4 seconds.
         */
        private const val AUTOMATIC_SWIPE_INTERVAL = 40L
        /**
         * 100 steps of 2 ms each, so a manual fill takes about 0.2 seconds.
         */
        private const val FILL_PROGRESS_INTERVAL = 2L
    }

    private lateinit var activity: WeakReference<Activity>
    private var currentIndex = 0
    private lateinit var fragmentManager: WeakReference<FragmentManager>
    private lateinit var viewPagerIndicatorLayout: WeakReference<LinearLayout>
    private lateinit var viewPager: WeakReference<ViewPager>
    private lateinit var adapter: OnboardingPagerAdapter
    /**
     * Filled in page order, so index i is the bar for page i.
     */
    private var progressBars: MutableList<ProgressBar> = ArrayList()
    /**
     * Holds only the most recently started worker, and interruptThread reaches only that one.
     */
    private var thread: Thread? = null
    /**
     * Written on the UI thread by the listener and read in the worker loops.
     */
    @Volatile
    private var swipeAutomatically = true

    fun setup(
            activity: Activity,
            fragmentManager: FragmentManager,
            viewPager: ViewPager,
            viewPagerIndicatorLayout: LinearLayout
    ) {
        this.activity = WeakReference(activity)
        this.fragmentManager = WeakReference(fragmentManager)
        this.viewPager = WeakReference(viewPager)
        this.viewPagerIndicatorLayout = WeakReference(viewPagerIndicatorLayout)

        // The order matters: the bars need adapter.count, and the first progress needs the bars to
        // exist.
        initAdapter()
        initIndicators()
        initPageChangeListener()
        initFirstSlideProgress()
    }

    private fun initAdapter() {
        val fm = fragmentManager.get() ?: return
        adapter = OnboardingPagerAdapter(fm)
        viewPager.get()?.adapter = adapter
    }

    private fun initIndicators() {
        // Creates one bar per adapter page, and each bar's margins come from its layout params.
        for (i in 0 until adapter.count) {
            progressBars.add(createProgressBar(viewPagerIndicatorLayout.get()?.context))
            viewPagerIndicatorLayout.get()?.addView(progressBars[i])
        }
    }

    private fun createProgressBar(context: Context?): ProgressBar {
        val resources = context!!.resources
        val width = resources.getDimension(R.dimen.custom_progress_bar_width).toInt()
        val height = resources.getDimension(R.dimen.custom_progress_bar_height).toInt()
        val margin = resources.getDimension(R.dimen.custom_progress_bar_horizontal_spacing).toInt()

        val progressBar = ProgressBar(context, null, R.attr.progressBarStyle)

        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.setMargins(margin, 0, margin, 0)

        progressBar.layoutParams = layoutParams
        progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_drawable_onboarding)

        return progressBar
    }

    private fun initPageChangeListener() {
        viewPager.get()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // The first user drag turns auto-swipe off, and nothing turns it back on.
                if (swipeAutomatically && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    swipeAutomatically = false
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // nothing to do
            }

            override fun onPageSelected(position: Int) {
                // In auto mode onProgressFinished has already set the index and started a worker,
                // so this branch runs only after a drag.
                if (!swipeAutomatically) {
                    stopAndResetAllProgressBars()
                    currentIndex = position
                    fillProgressBar(progressBars[currentIndex])
                }
            }
        })
    }

    private fun initFirstSlideProgress() {
        startProgress(progressBars[currentIndex])
    }

    private fun startProgress(progressBar: ProgressBar) {
        // Each worker captures its own counter, so a restarted bar counts again from 0.
        var progressBarStatus = 0
        progressBar.progress = progressBarStatus

        thread = Thread {
            // swipeAutomatically is checked on every step, so a drag stops the automatic fill
            // within about one interval.
            while (!Thread.currentThread().isInterrupted && swipeAutomatically && progressBarStatus < TOTAL_PROGRESS) {
                try {
                    progressBarStatus++
                    Thread.sleep(AUTOMATIC_SWIPE_INTERVAL)
                    setProgressOnUiThread(progressBar, progressBarStatus)
                    // At 100 the bar is cleared before the page advances, so a finished slide
                    // shows an empty bar.
                    if (progressBarStatus == TOTAL_PROGRESS) {
                        resetProgressOnUiThread(progressBar)
                        onProgressFinished()
                    }
                } catch (e: InterruptedException) {
                    resetProgressOnUiThread(progressBar)
                    // sleep cleared the flag; set it again so the loop ends.
                    Thread.currentThread().interrupt()
                }
            }
        }
        thread?.start()
    }

    private fun onProgressFinished() {
        activity.get()?.runOnUiThread {
            // thread still names the worker that posted this block, and that worker leaves its
            // loop anyway because its counter has reached 100.
            interruptThread()
            currentIndex = getNextIndex()
            viewPager.get()?.setCurrentItem(currentIndex, true)
            startProgress(progressBars[currentIndex])
        }
    }

    private fun getNextIndex(): Int {
        // With 3 pages, index 0 gives 1 and index 2 wraps to 0.
        return if (currentIndex < adapter.count - 1) currentIndex + 1 else 0
    }

    private fun fillProgressBar(progressBar: ProgressBar) {
        var progressBarStatus = 0
        progressBar.progress = progressBarStatus

        // Unlike startProgress, this loop ignores swipeAutomatically and leaves the bar full once
        // it finishes.
        thread = Thread {
            while (!Thread.currentThread().isInterrupted && progressBarStatus < TOTAL_PROGRESS) {
                try {
                    progressBarStatus++
                    Thread.sleep(FILL_PROGRESS_INTERVAL)
                    setProgressOnUiThread(progressBar, progressBarStatus)
                } catch (e: InterruptedException) {
                    resetProgressOnUiThread(progressBar)
                    // sleep cleared the flag; set it again so the loop ends.
                    Thread.currentThread().interrupt()
                }
            }
        }
        thread?.start()
    }

    private fun stopAndResetAllProgressBars() {
        // The worker is interrupted before the resets are queued, so the bars are reset on the UI
        // thread after it stops.
        interruptThread()
        for (progressBar in progressBars) resetProgressOnUiThread(progressBar)
    }

    private fun interruptThread() {
        if (thread != null && !thread!!.isInterrupted) {
            thread?.interrupt()
        }
    }

    private fun setProgressOnUiThread(progressBar: ProgressBar,
                                      progress: Int) {
        // If the activity has been collected, the update is silently dropped.
        activity.get()?.runOnUiThread { progressBar.progress = progress }
    }

    private fun resetProgressOnUiThread(progressBar: ProgressBar) {
        activity.get()?.runOnUiThread { progressBar.progress = 0 }
    }
}
