package com.special.integration.layer.alayer.welcome.join

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.special.integration.essential.Constants
import com.special.integration.essential.InteAPI
import com.special.synthesize.common.ReadAndWrite
import com.special.synthesize.common.http.assist.view.HttpCommonView
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimeZone

/**
 * The config server's calls. Each one is posted off the main thread; the answer's data is parsed into the
 * class given, and the view is called back on the main thread.
 */
class WelcomeApi {
    companion object {
        enum class EcpmType { FirstSplash, Splash, SecoendSplash, Banner, InterstitialFull, Reward, FirstSubmit, FirstSwitchOff, SecoendSwitchOff }

        private val gson = Gson()

        /** Sends the device's Feature and gets the config. */
        fun <T> getData(activity: Activity, cls: Class<T>, httpCommonView: HttpCommonView<T>, appCount: Boolean) {
            post("config", mapOf("id" to id(activity), "feature" to feature(activity, appCount)), cls, httpCommonView)
        }

        fun <T> submitData(activity: Activity, ecpm: String, ecpmType: EcpmType, description: String, cls: Class<T>, httpCommonView: HttpCommonView<T>) {
            post("submit", mapOf("id" to id(activity), "ecpm" to ecpm, "type" to ecpmType.name, "description" to description), cls, httpCommonView)
        }

        fun <T> getURL(activity: Activity, cls: Class<T>, httpCommonView: HttpCommonView<T>) {
            post("url", mapOf("id" to id(activity), "categoryId" to Constants.CATEGORY_ID), cls, httpCommonView)
        }

        private fun id(context: Context) = ReadAndWrite.read(context, "Data", "UUID") ?: ""

        /** userAppCounts is counted only when appCount is true. */
        private fun feature(context: Context, appCount: Boolean): Feature {
            val resolver = context.contentResolver
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            fun stored(key: String) = ReadAndWrite.read(context, "Data", key)
            fun global(name: String) = Settings.Global.getInt(resolver, name, 0).toString()
            return Feature(
                screenRecording = if (context.getSystemService(DisplayManager::class.java).displays.size > 1) "1" else "0",
                abis = Build.SUPPORTED_ABIS.joinToString(","),
                adbMode = global(Settings.Global.ADB_ENABLED),
                androidID = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) ?: "",
                devMode = global(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED),
                manufacturer = Build.MANUFACTURER,
                model = Build.MODEL,
                networkType = when {
                    network == null -> "NONE"
                    network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                    network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                    else -> "OTHER"
                },
                sdkCode = Build.VERSION.SDK_INT.toString(),
                sdkName = Build.VERSION.RELEASE,
                simName = context.getSystemService(TelephonyManager::class.java)?.simOperatorName ?: "",
                timezone = TimeZone.getDefault().id,
                usingVPN = if (network?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) "1" else "0",
                userAppCounts = if (appCount) context.packageManager.getInstalledApplications(0)
                    .count { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }.toString() else "",
                isAcceptPrivacy = stored("isAcceptPrivacy") ?: "0",
                isAcceptTerms = stored("isAcceptTerms") ?: "0",
                installSourceInfo = stored("installSourceInfo"),
            )
        }

        /** An error answer, a refused connection or a body that can't be read ends in onFailure. */
        private fun <T> post(path: String, body: Any, cls: Class<T>, httpCommonView: HttpCommonView<T>) {
            val main = Handler(Looper.getMainLooper())
            val json = gson.toJson(body)
            Thread {
                var httpCode = 0
                var bizCode = 0
                var message = ""
                var data = ""
                try {
                    val connection = URL(InteAPI.BASE_URL + path).openConnection() as HttpURLConnection
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.outputStream.use { it.write(json.toByteArray()) }
                    httpCode = connection.responseCode
                    val answer = JsonParser.parseString(connection.inputStream.reader().use { it.readText() }).asJsonObject
                    bizCode = answer.get("code").asInt
                    message = answer.get("message")?.asString ?: ""
                    val element = answer.get("data")
                    data = if (element == null || element.isJsonNull) "" else if (element.isJsonPrimitive) element.asString else element.toString()
                    if (bizCode == 200) {
                        val info = gson.fromJson(element, cls)
                        main.post { httpCommonView.onSuccess(bizCode, info, message, data) }
                        return@Thread
                    }
                } catch (e: Exception) {
                    Log.i("_Master", "$path: $e")
                    message = e.toString()
                }
                main.post { httpCommonView.onFailure(httpCode, bizCode, message, data) }
            }.start()
        }
    }
}
