/*
 * Defines the MVP roles of the welcome screen. The Model issues the welcome network requests and
 * delivers each response through a typed HttpCommonView. The Presenter exposes activity-scoped
 * entry points that link the Model to the View. The View performs navigation and ad display.
 * WelcomeActivity implements the View and WelcomeModel implements the Model.
 */
package com.special.integration.layer.alayer.welcome.assist

import android.app.Activity
import com.special.integration.layer.alayer.welcome.join.ConfigInfo
import com.special.integration.layer.alayer.welcome.join.URLInfo
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.http.assist.view.HttpCommonView
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.special.synthesize.layer.clayer.assist.MVPContract

class WelcomeContract {
    interface View : MVPContract.View {
        /**
         * When once is true, the activity shows a splash ad instead of navigating.
         */
        fun jumpMain( once:Boolean)

        fun onEnd()

        fun jumpExcessive()

        fun jumpWeb(title:String,content:String)

        fun showAD(two:Boolean)

    }
    interface Model : MVPContract.Model {

        /**
         * appCount is forwarded unchanged to WelcomeApi.getData.
         */
        fun getData(activity: Activity, httpCommonView: HttpCommonView<ConfigInfo>, appCount:Boolean)

        fun submitData(activity: Activity, ecpm:String, ecpmType: WelcomeApi.Companion.EcpmType, description:String, httpCommonView: HttpCommonView<String>)
        fun getURL(activity: Activity, httpCommonView: HttpCommonView<URLInfo>)
    }
    interface Presenter<M:Model,V:View,I: BaseInfo> : MVPContract.Presenter<M,V,I> {
        fun onAgreement(activity: Activity)

        /**
         * WelcomeActivity calls this with first = false for ad revenue events.
         */
        fun submitData(activity: Activity, ecpm:String, ecpmType: WelcomeApi.Companion.EcpmType, description:String, first:Boolean)

        fun getDataTwo(activity: Activity, two:Boolean)
        fun getURL(activity: Activity)

    }
}
