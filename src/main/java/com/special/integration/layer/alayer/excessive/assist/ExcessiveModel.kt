package com.special.integration.layer.alayer.excessive.assist

import android.app.Activity
import android.content.Context
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.http.assist.view.HttpCommonView
import com.special.synthesize.layer.clayer.assist.MVPModel

class ExcessiveModel(context: Context) : MVPModel(context), ExcessiveContract.Model {
    override fun submitData(activity: Activity, ecpm: String, ecpmType: WelcomeApi.Companion.EcpmType, description: String, httpCommonView: HttpCommonView<String>) {
        WelcomeApi.submitData(activity, ecpm, ecpmType, description, String::class.java, httpCommonView)
    }
}
