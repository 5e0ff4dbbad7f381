/*
 * Splash screen for the "/Irp/Alayer/Excessive" route: it shows a local progress page in a web
 * view and loads a splash ad into the content frame. When the ad's callback reports completion,
 * the activity sets result code 20 and finishes, once. The isWelcome extra chooses the
 * second-splash ad type. Submit events sent to this route go to the presenter, and every key press
 * is swallowed.
 */
package com.special.integration.layer.alayer.excessive

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.special.integration.R
import com.special.integration.databinding.InteActivityWelcomeBinding
import com.special.integration.external.ad.Community
import com.special.integration.external.ad.MediationSplash
import com.special.integration.external.ad.SubmitInfo
import com.special.integration.layer.alayer.excessive.assist.ExcessiveContract
import com.special.integration.layer.alayer.excessive.assist.ExcessivePresenter
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.Tool
import com.special.synthesize.essential.EventAny
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.special.synthesize.layer.clayer.MVPActivity

@Route(path = "/Irp/Alayer/Excessive")
class ExcessiveActivity<M : ExcessiveContract.Model, V : ExcessiveContract.View, P : ExcessiveContract.Presenter<M, V, I>, B : InteActivityWelcomeBinding, I : BaseInfo> : MVPActivity<M, V, P, B, I>(), ExcessiveContract.View {

    companion object {
        var tag = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this, false)
    }

    override fun initBindLayout(): Int {
        return R.layout.inte_activity_welcome
    }


    override fun initPresenter(): P {
        return ExcessivePresenter<M, V, I>(getContext()) as P
    }

    override fun initView() {
        getBinding().webView.loadUrl("file:///android_asset/inte_progress.html")
        // A transparent background lets the layout behind the progress page show through.
        getBinding().webView.setBackgroundColor(Color.TRANSPARENT) // 设置背景色
        // The ad starts only after the binding exists, because it is placed into flContent.
        showAD()
    }

    override fun <T> onEvent(info: EventAny<T>?) {
        // Only SubmitData events for this route are handled, and their data must be a SubmitInfo
        // or the cast throws.
        if ("/Irp/Alayer/Excessive" == info!!.path
                && "SubmitData" == info.event) {
            Log.i("_Master", "ExcessiveActivity_SubmitData")
            val inputInfo = info.data as SubmitInfo
            getPresenter().submitData(this, inputInfo.ecpm, inputInfo.ecpmType, inputInfo.message, false)
        }
    }

    override fun jumpMain() {
        jump("/Irp/Alayer/Main", 0)
        finishMVPActivity()
    }

    /**
     * Makes the completion callback set the result and finish the activity only once, even if
     * invoke fires again.
     */
    var invoke = false
    var mediationSplash: MediationSplash? = null
    @Autowired
    @JvmField
    var isWelcome = ""
    override fun showAD() {
        mediationSplash = MediationSplash()
        mediationSplash!!.onCreate(if (isWelcome.isNotEmpty() && isWelcome == "isWelcome")
            WelcomeApi.Companion.EcpmType.SecoendSplash
        else
            WelcomeApi.Companion.EcpmType.Splash
                , "/Irp/Alayer/Excessive", this, getBinding().flContent, object : Community.CallBack {
            override fun show() {
                Log.i("_Master", "ExcessiveActivity_MediationSplash=show")

            }

            override fun verify() {

            }

            override fun invoke() {
                if (!invoke) {
                    Log.i("_Master", "ExcessiveActivity_MediationSplash=invoke")
                    setResult(20)
                    finishMVPActivity()
                    invoke = true
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the splash ad together with the activity.
        mediationSplash?.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes every key, back included, without calling super.
        return true
    }

}
