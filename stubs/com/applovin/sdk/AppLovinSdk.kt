// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): only what this app calls.
package com.applovin.sdk

import android.content.Context
import android.util.Log

object AppLovinSdk {
    fun initializeSdk(context: Context) {
        Log.i("AppLovinSdk", "Initialized for ${context.packageName}")
    }
}

interface AppLovinAd
