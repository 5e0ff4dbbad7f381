package com.special.integration

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.special.integration.essential.Constants
import com.special.integration.essential.InteAPI
import com.special.integration.layer.alayer.welcome.assist.WelcomePresenter

/**
 * Sets up what the screens need before the first one opens: the routes, utilcode's context and the
 * settings of res/values/settings.xml.
 */
class InteApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ARouter.init(this)
        InteAPI.BASE_URL = getString(R.string.config_server)
        Constants.CATEGORY_ID = getString(R.string.category_id)
        WelcomePresenter.POLICY = getString(R.string.policy_url)
    }
}
