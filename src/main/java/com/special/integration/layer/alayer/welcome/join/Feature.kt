/*
 * Immutable record of device and consent attributes, all held as strings. Only installSourceInfo
 * may be null, and being a data class gives it value equality and copy.
 */
package com.special.integration.layer.alayer.welcome.join

data class Feature(
    val screenRecording: String,
    val abis: String,
    val adbMode: String,
    val androidID: String,
    val devMode: String,
    val manufacturer: String,
    val model: String,
    val networkType: String,
    val sdkCode: String,
    val sdkName: String,
    val simName: String,
    val timezone: String,
    val usingVPN: String,
    val userAppCounts:String,
    val isAcceptPrivacy: String,
    val isAcceptTerms: String,
    val installSourceInfo: String?,
)
