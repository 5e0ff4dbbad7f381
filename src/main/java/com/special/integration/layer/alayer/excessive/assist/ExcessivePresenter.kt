package com.special.integration.layer.alayer.excessive.assist

import android.app.Activity
import android.content.Context
import android.util.Log
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.http.assist.view.HttpCommonView
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.special.synthesize.layer.clayer.assist.MVPPresenter

open class ExcessivePresenter<M : ExcessiveContract.Model, V : ExcessiveContract.View, I : BaseInfo>(context: Context) : MVPPresenter<M, V, I>(context), ExcessiveContract.Presenter<M, V, I> {
    @Suppress("UNCHECKED_CAST")
    override fun initModel(): M {
        return ExcessiveModel(context) as M
    }

    override fun submitData(activity: Activity, ecpm: String, ecpmType: WelcomeApi.Companion.EcpmType, message: String, first: Boolean) {
        model!!.submitData(activity, ecpm, ecpmType, message, object : HttpCommonView<String?>() {
            override fun onSuccess(bizCode: Int, info: String?, message: String, data: String) {
                Log.i("_Master", "submitData=onSuccess,message=$message,data=$data")
            }

            override fun onFailure(httpCode: Int, bizCode: Int, message: String, data: String) {
                Log.i("_Master", "submitData=onFailure,message=$message,data=$data")
            }
        })
    }
}
