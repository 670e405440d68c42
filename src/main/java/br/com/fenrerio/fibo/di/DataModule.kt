/*
 * Provides the data layer as app-wide singletons: Retrofit API proxies, repositories combining an
 * API, a DAO and mappers, and the Room database with its DAOs. Retrofit comes from NetworkModule,
 * the Application from the component builder and mappers from MapperModule, so a repository
 * request pulls the network stack, database and mappers from one graph.
 */
package br.com.fenrerio.fibo.di

import android.app.Application
import androidx.room.Room
import br.com.fenrerio.fibo.database.AppDatabase
import br.com.fenrerio.fibo.flow.login.UserDao
import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper
import br.com.fenrerio.fibo.model.mapper.ServiceMapper
import br.com.fenrerio.fibo.model.mapper.ServiceTypeMapper
import br.com.fenrerio.fibo.network.api.LoginApi
import br.com.fenrerio.fibo.network.api.OccurrenceApi
import br.com.fenrerio.fibo.network.api.ServiceApi
import br.com.fenrerio.fibo.repository.OccurrenceRepository
import br.com.fenrerio.fibo.repository.ServiceRepository
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao
import br.com.fenrerio.fibo.repository.dao.ServiceDao
import br.com.fenrerio.fibo.util.NetworkTools
import dagger.Module
import dagger.Provides
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Including NetworkModule makes the Retrofit binding available wherever this module is installed;
 * listing it in IAppComponent as well still installs it only once.
 */
@Module(includes = [(AndroidSupportInjectionModule::class), (NetworkModule::class)])
class DataModule {

    // region APIs
    @Provides
    @Singleton
    fun loginApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)

    @Provides
    @Singleton
    fun serviceApi(retrofit: Retrofit): ServiceApi = retrofit.create(ServiceApi::class.java)

    @Provides
    @Singleton
    fun occurrenceApi(retrofit: Retrofit): OccurrenceApi = retrofit.create(OccurrenceApi::class.java)
    // endregion

    // region Repositories
    @Provides
    @Singleton
    fun serviceRepository(api: ServiceApi, context: Application, dao: ServiceDao,
                          serviceMapper: ServiceMapper, serviceTypeMapper: ServiceTypeMapper)
            = ServiceRepository(api, NetworkTools(), dao, serviceMapper, serviceTypeMapper)

    /**
     * Each repository gets its own freshly constructed NetworkTools instead of a shared, injected
     * instance.
     */
    @Provides
    @Singleton
    fun occurrenceRepository(api: OccurrenceApi, context: Application, dao: OccurrenceDao,
                          occurenceMapper: OccurrenceMapper)
            = OccurrenceRepository(api, NetworkTools(), dao, occurenceMapper)

    // endregion

    // region Room
    @Provides
    @Singleton
    fun serviceDao(appDatabase: AppDatabase) = appDatabase.serviceDao()

    @Provides
    @Singleton
    fun occurrenceDao(appDatabase: AppDatabase) = appDatabase.occurrenceDao()

    @Provides
    @Singleton
    fun userDao(appDatabase: AppDatabase) = appDatabase.userDao()

    /**
     * Destructive fallback means a schema version change without a Migration drops and recreates
     * the app_database tables, so the data the DAOs hold is lost instead of the open failing.
     */
    @Provides
    @Singleton
    fun appDatabase(appContext: Application): AppDatabase = Room
        .databaseBuilder(appContext, AppDatabase::class.java, "app_database")
        .fallbackToDestructiveMigration()
        .build()
    // endregion
}
