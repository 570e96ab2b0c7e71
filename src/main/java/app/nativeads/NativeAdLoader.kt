/*
 * Loads one Google Mobile Ads native ad at a time and hands it to a NativeAdCallback. A request is
 * made only when an active network has cellular, Wi-Fi or Ethernet transport and BillingManager
 * reports no in-app purchase; otherwise the callback gets onNativeAdValidate with "hideAll". The
 * shared isLoading flag blocks a second request while one is in flight, and the listener clears it
 * on failure, load, impression or click. The loaded ad reaches the callback through
 * CallbackDispatcher, while NativeAdListenerImpl reports failures and resets state.
 */
package app.nativeads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import app.ads.NativeAdCallback
import app.billing.BillingManager
import app.callbacks.CallbackDispatcher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.snackbar.Snackbar
import com.altevel.delta.recovery.files.BuildConfig

object NativeAdLoader {

    private var instance: NativeAdLoader? = null

    /**
     * Returns true only when the build type is exactly "debug"; it selects the fixed ad unit id
     * and turns on the Snackbars below.
     */
    fun isReleaseVariant(): Boolean=BuildConfig.BUILD_TYPE == "debug"

    /**
     * When present, this cached ad is replayed to the callback; onAdImpression sets it back to
     * null so the next call requests a new one.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Stays true from the start of a request until the listener sees a failure, load, impression
     * or click.
     */
    private var isLoading = false
    private var pendingAdId: String? = null

    /**
     * Both methods do nothing; the class only fills the BillingManager constructor so that
     * isInAppPurchased can be queried.
     */
    class EmptyLoadCallback : BillingManager.PurchaseCallback {
        override fun onSuccess() {

        }

        override fun onFailure(message: String?) {

        }

    }

    fun loadNativeAd(
        activity: Activity,
        adUnitId: String,
        callback: NativeAdCallback
    ) {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // The device counts as connected when the active network has at least one of cellular,
            // Wi-Fi or Ethernet transport; a null capabilities object counts as offline.
            isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            isConnected = activeNetwork != null && activeNetwork.isConnected
        }
        if (isConnected) {
        val billing = BillingManager(activity, EmptyLoadCallback())
        if (!billing.isInAppPurchased(activity)) {

            pendingAdId= adUnitId
            var bLog = ""

            // There are three outcomes: start a request, replay the cached ad, or note that a
            // request is already running; only the last two reach the log call.
            if (!isLoading) {
                if (nativeAd == null) {

                    isLoading = true
                    // When isReleaseVariant is true, a fixed unit id is used in place of the one
                    // passed in.
                    val requestAdUnitId = if (isReleaseVariant()) "ca-app-pub-3940256099942544/2247696110" else {
                        pendingAdId ?: "ca-app-pub-3940256099942544/2247696110"
                    }
                    val builder = AdLoader.Builder(activity, requestAdUnitId)
                    // The ad is delivered through CallbackDispatcher, not through the AdListener
                    // built below.
                    builder.forNativeAd(CallbackDispatcher(callback,11))

                    // Video ads start with sound on, and the AdChoices icon goes in the top-right
                    // corner.
                    val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
                    val adOptions = NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
                    builder.withNativeAdOptions(adOptions)
                    val adLoader = builder.withAdListener(
                        NativeAdListenerImpl(
                            callback, adUnitId,
                            activity
                        ))
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                    // Returning here skips the log; the result arrives later through the
                    // dispatcher or the listener.
                    return

                } else {

                    nativeAd?.let { callback.onNativeAdLoaded(it) }
                    bLog =(" $bLog  Having loaded Ad")
                }
            } else {
                // A call made while a load is running gets no callback at all, only this log
                // entry.
                bLog =(" $bLog  Already loading Ad")
            }
            Log.d("native_log", bLog)
            return
        }
        }
        // Offline or ad-free: hide the ad views
        callback.onNativeAdValidate("hideAll")
        // This point is reached when offline or when a purchase is found; in both cases the
        // Snackbar says there is no connection, and it appears only when isReleaseVariant is true.
        if (isReleaseVariant()) {
            val snack: Snackbar = Snackbar.make(
                activity.window.decorView.rootView,
                "No Internet Connection",
                Snackbar.LENGTH_LONG
            )
            snack.show()
        }
    }

    private class NativeAdListenerImpl(
        private val callback: NativeAdCallback,
        private val adId: String,
        private val activity: Activity
    ) : AdListener() {

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            callback.onNativeAdFailed(loadAdError)
            // The error text is shown on screen only when isReleaseVariant is true, while the log
            // line is written in every case.
            if (isReleaseVariant()) {
                val snack: Snackbar = Snackbar.make(
                    activity.window.decorView.rootView,
                    "AD Error Native: ${loadAdError.message}",
                    Snackbar.LENGTH_LONG
                )
                snack.show()
            }
            Log.d("native_log", "failed native Ad  ${loadAdError.message}")
            // Clearing the flag lets the next loadNativeAd call try again.
            isLoading = false
        }

        override fun onAdLoaded() {
            isLoading = false
            Log.d("native_log", "onAdLoaded native Ad")
            super.onAdLoaded()
        }

        override fun onAdImpression() {
            // Once the ad has been shown, dropping the cached copy makes the next call request a
            // fresh ad instead of replaying this one.
            nativeAd = null
            isLoading=false
            Log.d("native_log", "onAdImpression native Ad")
            super.onAdImpression()
        }

        override fun onAdClicked() {
            Log.d("native_log", "onAdClicked native Ad")
            isLoading = false

            super.onAdClicked()
        }
    }



}
