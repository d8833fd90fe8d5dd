// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): only what this app calls.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object AppLovinSdk {
    fun interface SdkInitializationListener {
        /**
         * The SDK passes a configuration here.
         */
        fun onSdkInitialized()
    }

    /** Answers on the main looper, as the service does once initialised. */
    fun initializeSdk(context: Context, listener: SdkInitializationListener) {
        Handler(Looper.getMainLooper()).post {
            Log.i("AppLovinSdk", "Initialized for ${context.packageName}")
            listener.onSdkInitialized()
        }
    }
}

interface AppLovinAd
