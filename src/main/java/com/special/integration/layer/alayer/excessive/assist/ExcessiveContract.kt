package com.special.integration.layer.alayer.excessive.assist

import android.app.Activity
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.http.assist.view.HttpCommonView
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.special.synthesize.layer.clayer.assist.MVPContract

class ExcessiveContract {
    interface View : MVPContract.View {
        fun jumpMain()

        fun showAD()
    }

    interface Model : MVPContract.Model {
        fun submitData(activity: Activity, ecpm: String, ecpmType: WelcomeApi.Companion.EcpmType, description: String, httpCommonView: HttpCommonView<String>)
    }

    interface Presenter<M : Model, V : View, I : BaseInfo> : MVPContract.Presenter<M, V, I> {
        fun submitData(activity: Activity, ecpm: String, ecpmType: WelcomeApi.Companion.EcpmType, message: String, first: Boolean)
    }
}
