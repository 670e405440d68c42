/*
 * Builds the Dagger component when the application object is constructed, returns it as the
 * injector DaggerApplication uses, installs MultiDex once the base context exists, and injects the
 * application in onCreate.
 */
package br.com.fenrerio.fibo

import android.content.Context
import androidx.multidex.MultiDex
import br.com.fenrerio.fibo.di.DaggerIAppComponent
import br.com.fenrerio.fibo.di.IAppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class App: DaggerApplication() {

    val appComponent: IAppComponent = DaggerIAppComponent.builder().application(this).build()

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = appComponent

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        appComponent.inject(this)
    }
}
