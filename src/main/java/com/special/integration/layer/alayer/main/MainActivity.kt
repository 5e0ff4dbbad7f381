package com.special.integration.layer.alayer.main

import com.alibaba.android.arouter.facade.annotation.Route
import com.special.integration.R
import com.special.integration.databinding.InteActivityWelcomeBinding
import com.special.integration.external.ad.ADUtils
import com.special.integration.external.ad.SubmitInfo
import com.special.integration.layer.alayer.excessive.assist.ExcessiveContract
import com.special.integration.layer.alayer.excessive.assist.ExcessivePresenter
import com.special.synthesize.essential.EventAny
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.special.synthesize.layer.clayer.MVPActivity

/** The app's screen: its ads show in the page's frame until one has shown. */
@Route(path = "/Irp/Alayer/Main")
class MainActivity : MVPActivity<ExcessiveContract.Model, ExcessiveContract.View,
        ExcessiveContract.Presenter<ExcessiveContract.Model, ExcessiveContract.View, BaseInfo>, InteActivityWelcomeBinding, BaseInfo>(),
        ExcessiveContract.View {
    companion object {
        private var adOnce = true

        fun setADOnce(once: Boolean) {
            adOnce = once
        }
    }

    override fun initBindLayout(): Int {
        return R.layout.inte_activity_welcome
    }

    override fun initPresenter(): ExcessiveContract.Presenter<ExcessiveContract.Model, ExcessiveContract.View, BaseInfo> {
        return ExcessivePresenter(getContext())
    }

    override fun initView() {
        showAD()
    }

    override fun <T> onEvent(info: EventAny<T>) {
        if ("/Irp/Alayer/Main" == info.path && "SubmitData" == info.event) {
            val data = info.data as SubmitInfo
            getPresenter().submitData(this, data.ecpm, data.ecpmType, data.message, false)
        }
    }

    /** This is Main already. */
    override fun jumpMain() {}

    override fun showAD() {
        if (adOnce) {
            ADUtils.showAD(this, getBinding().flContent, "Main")
        }
    }
}
