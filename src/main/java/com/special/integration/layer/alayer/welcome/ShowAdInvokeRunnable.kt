package com.special.integration.layer.alayer.welcome

/**
 * Run on a new thread when the splash closes: back on the main thread, with two it fetches the config
 * again, without it goes on to Main.
 */
class ShowAdInvokeRunnable(private val activity: WelcomeActivity<*, *, *, *, *>, private val two: Boolean) : Runnable {
    override fun run() {
        activity.runOnUiThread {
            if (two) {
                activity.getPresenter().getDataTwo(activity, two)
            } else {
                activity.jumpMain(false)
            }
        }
    }
}
