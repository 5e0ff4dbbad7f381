/*
 * Shows banner and full-screen interstitial ads on a page behind a progress dialog. On the main
 * screen it also repeats the interstitial on a 20-second timer. showAD starts both ads and
 * dismisses the dialog once both have shown or closed. When the stored "TTAd" flag is "1", the
 * interstitial's close starts the timer. Each tick goes to a main-looper handler, which shows
 * another interstitial if none is on screen and re-arms after each close until num reaches 3. All
 * state sits in the companion object and is shared by every caller.
 */
package com.special.integration.external.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.special.integration.external.view.Popup
import com.special.integration.layer.alayer.main.MainActivity
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.ReadAndWrite
import com.special.synthesize.essential.ActivityManager

class ADUtils {
    companion object {
        /**
         * Counts the interstitials the timer has shown since the last reset; ticks stop once it
         * reaches 3.
         */
        var num = 0
        var activity: Activity? = null
        var progressDialog: AlertDialog? = null
        /**
         * True while an interstitial is on screen, so a tick postpones itself instead of stacking
         * a second ad.
         */
        var sync = false
        /**
         * Lets only the first interstitial close on a MainActivity start the timer chain.
         */
        var once = true

        private val timerRunnable = Runnable {
            // Example: after the third timed ad closes, num is 3, so no message is sent and the
            // chain stops until showAD resets it.
            if (num < 3) {
                handler.sendEmptyMessage(0)
            }
        }

        @SuppressLint("HandlerLeak")
        private val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (!sync) {
                    // If the stored activity no longer exists or is not a MainActivity, this tick
                    // shows nothing and does not re-arm the timer.
                    if (ActivityManager.getInstance().onActivityExist(activity!!) && activity is MainActivity) {
                        MediationInterstitialFull().onCreate(WelcomeApi.Companion.EcpmType.InterstitialFull, "/Irp/Alayer/Main", activity, null, object : Community.CallBack {
                            override fun show() {
                                sync = true
                            }

                            override fun verify() {

                            }

                            // Closing the ad releases the flag, counts the ad and schedules the
                            // next tick.
                            override fun invoke() {
                                sync = false
                                num++
                                startRecordingTimer()
                            }
                        })
                    }
                } else {
                    // An ad is still showing, try again later
                    startRecordingTimer()
                }
            }
        }

        fun showAD(activity: Activity,
                   frameLayout: FrameLayout, pageName: String) {
            if (activity is MainActivity) {
                // Only a MainActivity is kept for the timer, because the handler acts only on that
                // type.
                ADUtils.activity = activity
            }
            // Each flag becomes true on show or on close, and the dialog is dismissed only when
            // both are set, so the order in which the two ads report does not matter.
            var isBannerShow = false
            var isInterstitialShow = false
            Log.i("_Master", "Popup_show")
            progressDialog = Popup.showProgressDialog(activity, "启动关键组件中，请等待几秒")
            MediationBanner().onCreate(WelcomeApi.Companion.EcpmType.Banner, "/Irp/Alayer/Main", activity, pageName, frameLayout, object : Community.CallBack {
                override fun show() {
                    isBannerShow = true
                    MainActivity.setADOnce(false)
                    if (isBannerShow && isInterstitialShow && progressDialog != null) {
                        Popup.popupDismiss()
                        Log.i("_Master", "Popup_dismiss")
                    }
                }

                override fun verify() {

                }

                override fun invoke() {
                    isBannerShow = true
                    if (isBannerShow && isInterstitialShow && progressDialog != null) {
                        Popup.popupDismiss()
                        Log.i("_Master", "Popup_dismiss")
                    }
                }
            })
            MediationInterstitialFull().onCreate(WelcomeApi.Companion.EcpmType.InterstitialFull, "/Irp/Alayer/Main", activity, null, object : Community.CallBack {
                override fun show() {
                    sync = true
                    MainActivity.setADOnce(false)
                    isInterstitialShow = true
                    if (isBannerShow && isInterstitialShow && progressDialog != null) {
                        Popup.popupDismiss()
                        Log.i("_Master", "Popup_dismiss")
                    }
                }

                override fun verify() {

                }

                override fun invoke() {
                    sync = false
                    isInterstitialShow = true
                    if (isBannerShow && isInterstitialShow && progressDialog != null) {
                        Popup.popupDismiss()
                        Log.i("_Master", "Popup_dismiss")
                    }
                    // Timed repeats run only when the stored TTAd flag is "1".
                    if (("1" == ReadAndWrite.read(activity, "Data", "TTAd"))) {
                        if (activity is MainActivity && once) {
                            once = false
                            startRecordingTimer()
                        }
                        // Example: when an ad closes with num at 3, the count resets to 0 and a
                        // new chain of up to three timed ads starts.
                        if (num >= 3) {
                            num = 0
                            startRecordingTimer()
                        }
                    }
                }
            })
        }

        /**
         * Set from the reward request until the callback's invoke runs.
         */
        var rewardIng = false
        var rewardDialog: AlertDialog? = null

        fun showADReward(activity: Activity, path: String) {
            rewardIng = true
            var isProgressCall = false
            // A dialog still showing from an earlier reward request is closed before the new one
            // starts.
            if (rewardDialog != null && rewardDialog!!.isShowing) {
                rewardDialog!!.dismiss()
                rewardDialog = null
            }

            MediationReward().onCreate(WelcomeApi.Companion.EcpmType.Reward,
                    "/Irp/Alayer/Main", activity, object : Community.CallBack {
                override fun show() {
                    isProgressCall = true
                }

                override fun verify() {

                }

                override fun invoke() {
                    rewardIng = false
                }
            })
        }

        private fun startRecordingTimer() {
            // Each call posts one more delayed run of 20 000 ms on the main-looper handler.
            handler.postDelayed(timerRunnable, (20 * 1000).toLong())
        }

    }
}
