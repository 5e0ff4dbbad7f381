/*
 * Runs the welcome screen reached at route "/Irp/Alayer/Welcome": it shows a local progress page
 * in a web view and asks the presenter to begin the agreement step. After that, the presenter
 * drives the screen through the View callbacks, which either route to another screen or load a
 * splash ad into flContent. Ad revenue events posted to this route are passed on to the presenter.
 * The Excessive screen is opened with request code 20, and its result decides whether the flow
 * goes on or the activity closes.
 */
package com.special.integration.layer.alayer.welcome

import android.content.Intent
import android.graphics.Color
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.special.integration.R
import com.special.integration.databinding.InteActivityWelcomeBinding
import com.special.integration.essential.Constants
import com.special.integration.external.ad.Community
import com.special.integration.external.ad.MediationSplash
import com.special.integration.external.ad.SubmitInfo
import com.special.integration.layer.alayer.welcome.assist.WelcomeContract
import com.special.integration.layer.alayer.welcome.assist.WelcomePresenter
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.Tool
import com.special.synthesize.essential.EventAny
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.special.synthesize.layer.clayer.MVPActivity

@Route(path = "/Irp/Alayer/Welcome")
class WelcomeActivity<M : WelcomeContract.Model, V : WelcomeContract.View, P : WelcomeContract.Presenter<M, V,I>,B: InteActivityWelcomeBinding,I : BaseInfo>:
        MVPActivity<M, V, P,B,I>(), WelcomeContract.View {
    var invoke = false
    /**
     * Stored so that onDestroy can release the splash ad. Each showAD call replaces it with a new
     * instance.
     */
    var mediationSplash: MediationSplash? = null
    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this,false)
    }
    override fun initPresenter(): P {
        // The cast is unchecked, because the presenter is a WelcomePresenter whatever P is.
        @Suppress("UNCHECKED_CAST")
        return WelcomePresenter<M, V,I>(getContext()) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.inte_activity_welcome
    }



    override fun initView() {
        // When this activity is not the root of its task, it closes at once, so the welcome flow
        // does not run on top of an existing task.
        if(!isTaskRoot){
            finishMVPActivity()
            return
        }
        getBinding().webView.loadUrl("file:///android_asset/inte_progress.html")
        // A transparent background lets the layout behind the progress page show through.
        getBinding().webView.setBackgroundColor(Color.TRANSPARENT)
        // Later navigation arrives through the View callbacks below.
        getPresenter().onAgreement(this)
    }

    override fun <T> onEvent(info: EventAny<T>) {
        // Only the "SubmitData" event on this screen's own path is handled, and everything else is
        // ignored. The payload must be a SubmitInfo, or the cast throws. The event is submitted
        // with first = false.
        when(info.path){
            "/Irp/Alayer/Welcome" ->{
                when(info.event){
                    "SubmitData"->{
                        Log.i("_Master","WelcomeActivity_SubmitData")
                        val data = info.data as SubmitInfo
                        getPresenter().submitData(this,data.ecpm,data.ecpmType,data.message, false)
                    }
                }
            }
        }
    }

    override fun jumpMain( once:Boolean){
        // When once is true, the splash ad is shown first. Otherwise, a null or empty CATEGORY_ID
        // sends the user straight to the main screen, and any other value asks the presenter for a
        // URL.
        if(once){
            showAD(false)
        } else{
            when{
                Constants.CATEGORY_ID.isNullOrEmpty() ->{
                    jump("/Irp/Alayer/Main",0)
                    finishMVPActivity()
                }
                else -> {
                    getPresenter().getURL(this)
                }
            }
        }
    }
    override fun onEnd(){
        jump("/Irp/Alayer/Main",0)
        finishMVPActivity()
    }

    override fun jumpExcessive() {
        // Request code 20 routes the result back to onActivityResult.
        val buildPath: Postcard = ARouter.getInstance().build("/Irp/Alayer/Excessive").withString("isWelcome","isWelcome")
        jump(buildPath, 20)
    }

    override fun jumpWeb(title:String,content:String) {
        val buildPath: Postcard = ARouter.getInstance().build("/Irp/RDLAYER/Web").withString("title",title).withString("content",content)
        jump(buildPath, 0)
    }


    override fun showAD(two:Boolean) {
        // A fresh MediationSplash is built on each call. Of its callbacks, show only logs, verify
        // does nothing, and invoke does the work.
        mediationSplash = MediationSplash()
        mediationSplash?.onCreate(WelcomeApi.Companion.EcpmType.FirstSplash,"/Irp/Alayer/Welcome",this,getBinding().flContent,object : Community.CallBack{
            override fun show() {
                Log.i("_Master","WelcomeActivity_MediationSplash=show")
            }

            override fun invoke() {
                // The invoke callback passes the two flag to ShowAdInvokeRunnable on a new
                // background thread.
                Thread(ShowAdInvokeRunnable(this@WelcomeActivity,two)).start()
            }

            override fun verify() {

            }

        })
    }



    override fun onDestroy() {
        super.onDestroy()
        // The ad object is released after the base class has torn down.
        mediationSplash?.onDestroy()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20 is the request and result code used by the Excessive screen
        if(requestCode == 20){
            // Result 20 continues through jumpMain(false). Any other result, including a cancelled
            // screen, closes the activity.
            if(resultCode == 20){
                jumpMain(false)
            }else{
                finishMVPActivity()
            }
        }
    }
}
