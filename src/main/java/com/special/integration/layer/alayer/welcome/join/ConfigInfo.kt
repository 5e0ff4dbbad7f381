/*
 * Serializable holder that the configuration response is parsed into. Every string field starts as
 * null and blackPages starts as an empty list, so readers must allow for missing values.
 */
package com.special.integration.layer.alayer.welcome.join

import java.io.Serializable

class ConfigInfo : Serializable {
    var mark:String? = null
    var description:String? = null
    var blackPages:MutableList<String> = mutableListOf()
    var switch:String?=null
    var process:String?=null
    var motivateAdsId:String?=null
    var insertAdsId:String?=null
    var openAdsId:String?=null
    var bannerAdsId:String?=null
    var csjId:String?=null
}
