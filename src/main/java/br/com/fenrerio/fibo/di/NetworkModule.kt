/*
 * Builds the one HTTP stack: a body-logging interceptor, an OkHttp client chaining it with the
 * JSON and authorization interceptors, and a Gson-backed Retrofit on that client, which DataModule
 * turns into the API interfaces.
 */
package br.com.fenrerio.fibo.di

import br.com.fenrerio.fibo.network.AuthorizationInterceptor
import br.com.fenrerio.fibo.network.JsonInterceptor
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun httpLoggingInterceptor(): HttpLoggingInterceptor {
        val logging =
                HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
                    Timber.tag("OkHttp").d(it)
                })
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }

    @Provides
    @Singleton
    fun okHttpClient(
            logging: HttpLoggingInterceptor,
            jsonInterceptor: JsonInterceptor,
            authorizationInterceptor: AuthorizationInterceptor
    ): OkHttpClient {
        // Interceptors run in the order added, so logging sees the request before the JSON and
        // authorization interceptors act on it.
        return OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(jsonInterceptor)
                .addInterceptor(authorizationInterceptor)
                .build()
    }

    @Provides
    @Singleton
    fun retrofit(okHttpClient: OkHttpClient): Retrofit {
        val retrofit =
                Retrofit.Builder()
                        .baseUrl(System.getProperty("fibo.base_url", "http://backend.example/"))
                        .addConverterFactory(
                                GsonConverterFactory.create(
                                        GsonBuilder()
                                                .excludeFieldsWithoutExposeAnnotation()
                                                .create()
                                )
                        )
                        .client(okHttpClient)
                        .build()

        Timber.tag("retrofitt").d("Building retrofit ${retrofit.toString()}")

        return retrofit
    }
}
