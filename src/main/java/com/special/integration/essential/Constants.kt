package com.special.integration.essential

object Constants {
    /** The ad SDK's app id and the splash, interstitial, banner and reward ad ids, from the config server. */
    var APPID_AD: String? = ""
    var AD_KP: String? = ""
    var AD_CP: String? = ""
    var AD_BN: String? = ""
    var AD_JL: String? = ""
    var mark: String? = ""

    /** When not empty, start-up fetches InteAPI's keys before Main. */
    var CATEGORY_ID: String? = ""
}
