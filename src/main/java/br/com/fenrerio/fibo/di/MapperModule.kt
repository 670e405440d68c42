/*
 * Supplies one shared instance of each model mapper, built with its no-argument constructor, so
 * ServiceRepository, OccurrenceRepository and any other injection site receive the same mapper
 * object.
 */
package br.com.fenrerio.fibo.di

import br.com.fenrerio.fibo.model.mapper.FreeServiceStepRecordMapper
import br.com.fenrerio.fibo.model.mapper.OccurrenceMapper
import br.com.fenrerio.fibo.model.mapper.ServiceMapper
import br.com.fenrerio.fibo.model.mapper.ServiceStepRecordMapper
import br.com.fenrerio.fibo.model.mapper.ServiceTypeMapper
import br.com.fenrerio.fibo.model.mapper.UserMapper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MapperModule {

    @Provides
    @Singleton
    fun providesServiceMapper() = ServiceMapper()

    @Provides
    @Singleton
    fun providesServiceTypeMapper() = ServiceTypeMapper()

    @Provides
    @Singleton
    fun providesUserMapper() = UserMapper()

    /**
     * Dagger binds by return type, so a second provider of ServiceStepRecordMapper would be a
     * duplicate-binding error.
     */
    @Provides
    @Singleton
    fun providesStepMapper() = ServiceStepRecordMapper()

    @Provides
    @Singleton
    fun providesFreeStepMapper() = FreeServiceStepRecordMapper()

    @Provides
    @Singleton
    fun providesOccurrenceMapper() = OccurrenceMapper()

}
