/*
 * Routes app launch. After injection it schedules the periodic sync workers and attaches
 * SplashViewModel to this lifecycle. It then opens onboarding when the stored flag asks for it, or
 * otherwise waits for homeLive to choose MainActivity or LoginActivity. Every route finishes the
 * splash so it is not returned to.
 */
package br.com.fenrerio.fibo.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.fenrerio.fibo.R
import br.com.fenrerio.fibo.factory.ViewModelFactory
import br.com.fenrerio.fibo.flow.base.view.MainActivity
import br.com.fenrerio.fibo.flow.login.LoginActivity
import br.com.fenrerio.fibo.flow.onboarding.OnboardingActivity
import br.com.fenrerio.fibo.flow.task.worker.FinishServiceSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.FreeServiceStepSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker
import br.com.fenrerio.fibo.util.SharedPreferencesTools
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class SplashActivity : DaggerAppCompatActivity(), LifecycleOwner {

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesTools

    /**
     * Built on first access from the injected factory, so injection must already have happened
     * when onCreate first touches it.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProviders.of(this, factory).get(SplashViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Must precede the lifecycle registration below, because the lazy view model reads
        // factory.
        AndroidInjection.inject(this)

        // Runs on every splash start, before routing, so the workers are scheduled on the
        // onboarding, login and main routes alike.
        ServiceStepSyncWorker.dispatchPeriodic()
        FreeServiceStepSyncWorker.dispatchPeriodic()
        FinishServiceSyncWorker.dispatchPeriodic()
        OccurrencesSyncWorker.dispatchPeriodic()

        // Lets the view model's ON_CREATE handler start the user lookup; this also happens on the
        // onboarding route.
        this.lifecycle.addObserver(viewModel)

        verifyIfShouldShowOnboarding()
    }

    private fun verifyIfShouldShowOnboarding() {
        if (sharedPreferencesManager.shouldShowOnboarding()) {
            startOnboarding()
        } else {
            verifyIfUserIsLoggedAndRedirect()
        }
    }

    private fun startOnboarding() {
        val intent = Intent(this, OnboardingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun verifyIfUserIsLoggedAndRedirect() {
        // A null value is skipped, true opens MainActivity and false opens LoginActivity.
        viewModel.homeLive.observe(this, Observer { hasLogged ->
            hasLogged?.let {
                if (it) {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        })
    }
}
