/*
 * Implements the welcome Model by forwarding each call to WelcomeApi. Every call adds the class
 * token that the response is parsed into: ConfigInfo for the configuration, String for submissions
 * and URLInfo for the URL lookup. Results reach the caller only through the supplied
 * HttpCommonView, and nothing is returned or stored here.
 */
package com.special.integration.layer.alayer.welcome.assist

import android.app.Activity
import android.content.Context
import com.special.integration.layer.alayer.welcome.join.ConfigInfo
import com.special.integration.layer.alayer.welcome.join.URLInfo
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.http.assist.view.HttpCommonView
import com.special.synthesize.layer.clayer.assist.MVPModel

class WelcomeModel(context: Context): MVPModel(context),WelcomeContract.Model{
    override fun getData(activity: Activity, httpCommonView: HttpCommonView<ConfigInfo>, appCount:Boolean) {
        WelcomeApi.getData(activity,ConfigInfo::class.java,httpCommonView,appCount)
    }

    override fun submitData(activity: Activity, ecpm:String, ecpmType: WelcomeApi.Companion.EcpmType, description:String, httpCommonView: HttpCommonView<String>) {
        // The submitData response's data is a plain string, not a config.
        WelcomeApi.submitData(activity,ecpm,ecpmType,description,String::class.java,httpCommonView)
    }

    override fun getURL(activity: Activity, httpCommonView: HttpCommonView<URLInfo>) {
        // The response is parsed as URLInfo before it reaches the callback.
        WelcomeApi.getURL(activity, URLInfo::class.java,httpCommonView)
    }

}
