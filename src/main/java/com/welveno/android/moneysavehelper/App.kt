/*
 * Sets up the application. It registers callbacks that count started activities, then starts Koin
 * with property files and the app module, then runs AppInitial. Coil's image loader is served from
 * Koin. Both injected fields are lazy and resolve through Koin, so they need startKoin to have run
 * first.
 */
package com.welveno.android.moneysavehelper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import coil.ImageLoader
import coil.ImageLoaderFactory
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application(), ImageLoaderFactory, KoinComponent {

    val appInitial: AppInitial by inject()
    val imageLoader: ImageLoader by inject()

    override fun newImageLoader(): ImageLoader {
        return imageLoader
    }

    private var activityReferences = 0

    private var isActivityChangingConfigurations = false

    var login = false

    override fun onCreate() {
        super.onCreate()
        this.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // The count reaching 1 marks the step from no started activity to one. The flag
                // rules out an activity being recreated for a configuration change.
                if (
                    ++activityReferences == 1 &&
                    !isActivityChangingConfigurations
                ) {

                }
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                // This is recorded on stop so that the next start can tell a recreate from a real
                // return.
                isActivityChangingConfigurations =
                    activity.isChangingConfigurations
                // Reaching 0 without a configuration change means no activity is left started.
                if (
                    --activityReferences == 0 &&
                    !isActivityChangingConfigurations
                ) {
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }
        })
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            // Values from these files answer getProperty lookups, such as the key read in
            // AdInitial.
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            if (BuildConfig.DEBUG) {
                androidFileProperties("host_debug.properties")
            } else {
                androidFileProperties("host.properties")
            }
            modules(appModule)
        }
        // This must follow startKoin, because appInitial is injected from the context started
        // above.
        appInitial.init(this)
    }
}
