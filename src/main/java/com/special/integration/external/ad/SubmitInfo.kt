package com.special.integration.external.ad

import com.special.integration.layer.alayer.welcome.join.WelcomeApi

/** An ad's revenue report for the config server. */
class SubmitInfo(val ecpm: String, val ecpmType: WelcomeApi.Companion.EcpmType, val message: String)
