/*
 * Registers the activities that receive Dagger injection: each ContributesAndroidInjector method
 * makes Dagger generate a subcomponent and injector factory for that activity type, and since
 * IAppComponent installs this module, those factories sit in the application-level injector map.
 */
package br.com.fenrerio.fibo.di

import br.com.fenrerio.fibo.flow.base.custom.CameraPickActivity
import br.com.fenrerio.fibo.flow.base.view.MainActivity
import br.com.fenrerio.fibo.flow.login.ChangePasswordActivity
import br.com.fenrerio.fibo.flow.login.LoginActivity
import br.com.fenrerio.fibo.flow.login.QrCodeLoginActivity
import br.com.fenrerio.fibo.flow.login.RecoverPasswordActivity
import br.com.fenrerio.fibo.flow.onboarding.OnboardingActivity
import br.com.fenrerio.fibo.flow.profile.AboutActivity
import br.com.fenrerio.fibo.flow.scanner.ScannerActivity
import br.com.fenrerio.fibo.splash.SplashActivity
import dagger.android.ContributesAndroidInjector
import dagger.Module

@Module
abstract class ActivityModule {

    /**
     * Empty parentheses give the subcomponent no modules of its own, so the activity sees only app
     * component bindings; an activity injecting itself without an entry here fails at runtime with
     * no injector factory bound.
     */
    @ContributesAndroidInjector()
    internal abstract fun contributeSplashActivity(): SplashActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeQrCodeLoginActivity(): QrCodeLoginActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeLoginActivity(): LoginActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeScannerActivity(): ScannerActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeOnboardingActivity(): OnboardingActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeAboutActivity(): AboutActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeChangePasswordActivity(): ChangePasswordActivity

    @ContributesAndroidInjector()
    internal abstract fun contributeRecoverPasswordActivity(): RecoverPasswordActivity

    /**
     * Only the return type matters and the method is never called; a second method for the same
     * activity type fails compilation.
     */
    @ContributesAndroidInjector()
    internal abstract fun contributeCameraPickActivity(): CameraPickActivity
}
