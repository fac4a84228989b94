package com.base.app

import android.app.Application
import app.data.repository.FeedbackRepository
import app.data.repository.SplashRepository
import app.dsl.query.QueryConfigurer
import app.dsl.query.ReceiverMapper
import app.dsl.query.ReceiverMapperAlt
import app.dsl.query.ViewModelModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class App : Application() {

    override fun onCreate() {
        // provider is assigned before super.onCreate(), so code run during start-up can already
        // read it.
        provider = this
        super.onCreate()
        // A test run creates a new Application for each test in the same process
        stopKoin()
        startKoin {
            modules(
                module(moduleDeclaration = QueryConfigurer),
                module {
                    // Each repository is a single instance for the whole process, built by the
                    // given definition.
                    single<FeedbackRepository>(definition = ReceiverMapper)
                    single<SplashRepository>(definition = ReceiverMapperAlt)
                },
                module(moduleDeclaration = ViewModelModule)
            )
        }
    }

    /** Starts analytics once the user has agreed to the privacy policy; the Umeng stand-in needs no set-up. */
    fun initUmeng() {
    }

    companion object {
        /**
         * Java callers use provider(). Reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("provider")
        lateinit var provider: App
            private set

        fun getProvider(): App = provider
    }
}
