/*
 * Root singleton component that joins all modules into one graph and supplies injectors for the
 * registered activities and fragments. App builds it with the Application and injects itself; the
 * four sync workers, not created by Dagger, get their fields set through their own inject methods.
 */
package br.com.fenrerio.fibo.di

import android.app.Application
import br.com.fenrerio.fibo.flow.task.worker.FinishServiceSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.FreeServiceStepSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.OccurrencesSyncWorker
import br.com.fenrerio.fibo.flow.task.worker.ServiceStepSyncWorker
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Component(
    modules = [(AndroidSupportInjectionModule::class), (ActivityModule::class),
        (FragmentModule::class), (NetworkModule::class), (DataModule::class),
        (ViewModelModule::class), (MapperModule::class)]
)
@Singleton
interface IAppComponent : AndroidInjector<DaggerApplication> {
    @Component.Builder
    interface Builder {
        /**
         * BindsInstance adds the Application to the graph, giving DataModule its context for Room;
         * build throws if this was never called.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): IAppComponent
    }


    override fun inject(instance: DaggerApplication)
    fun inject(worker: ServiceStepSyncWorker)
    fun inject(worker: OccurrencesSyncWorker)
    fun inject(worker: FinishServiceSyncWorker)
    fun inject(worker: FreeServiceStepSyncWorker)
}
