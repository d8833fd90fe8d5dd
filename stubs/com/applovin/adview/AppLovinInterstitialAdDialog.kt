// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a type this app declares.
package com.applovin.adview

/**
 * No methods here, unlike the SDK's interface.
 */
interface AppLovinInterstitialAdDialog
