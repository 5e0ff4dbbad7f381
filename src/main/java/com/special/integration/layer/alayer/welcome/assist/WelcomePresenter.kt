/*
 * Drives the welcome screen. On first launch it shows a consent dialog with clickable policy
 * links. Once consent is stored, it pre-initializes Umeng, resolves a device identifier and
 * persists it. That step then fetches remote configuration through the model, copies ad slot IDs
 * into Constants, and uses the config's switch value to choose between starting the ad SDK and
 * going straight to the main screen, reporting to the server along the way. State is shared
 * through the "Data" store and the activity field, and one failure counter serves both config
 * requests.
 */
package com.special.integration.layer.alayer.welcome.assist

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInstaller
import android.os.Build
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.special.integration.R
import com.special.integration.databinding.InteDialogAgreementBinding
import com.special.integration.essential.Constants
import com.special.integration.essential.InteAPI
import com.special.integration.external.getDeviceId
import com.special.integration.external.OAIDHelper
import com.special.integration.external.ad.assist.TTAdManagerHolder
import com.special.integration.layer.alayer.welcome.join.ConfigInfo
import com.special.integration.layer.alayer.welcome.join.URLInfo
import com.special.integration.layer.alayer.welcome.join.WelcomeApi
import com.special.synthesize.common.ReadAndWrite
import com.special.synthesize.common.http.assist.view.HttpCommonView
import com.special.synthesize.layer.blayer.assist.BaseInfo
import com.special.synthesize.layer.clayer.assist.MVPPresenter
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * Implements OAIDHelper.AppIdsUpdater so that the identifier lookup started in initSDK reports
 * back through onIdsValid.
 */
open class WelcomePresenter<M : WelcomeContract.Model, V : WelcomeContract.View, I : BaseInfo>(context: Context) : MVPPresenter<M, V, I>(context), WelcomeContract.Presenter<M, V, I>, OAIDHelper.AppIdsUpdater {
	/**
	 * Kept so the dialog's two buttons can dismiss it; it is replaced each time showAgreement
	 * runs.
	 */
	private var alertDialog: AlertDialog? = null
	/**
	 * Set only by onAgreement. onUM, onIdsValid and onUUID read it, and onUUID force-unwraps it,
	 * so they rely on onAgreement having run first.
	 */
	private var activity: Activity? = null
	/**
	 * Consecutive failure count shared by getData and getDataTwo. Any success resets it to 0, and
	 * a second failure in a row stops retrying.
	 */
	var number = 0
	override fun initModel(): M {
		// The cast succeeds only when M accepts a WelcomeModel; this model backs getData,
		// getDataTwo, getURL and submitData.
		return WelcomeModel(context) as M
	}
	override fun onAgreement(activity: Activity) {
		// Stored before branching because both paths later read this.activity. After the user
		// agrees, the dialog calls this method again, and it then takes the initSDK branch.
		this.activity = activity
		//判断之前是否阅读过弹窗并点击同意了
		if ("1" == ReadAndWrite.read(activity, dataFile, "agreement")) {
			initSDK(activity)
		} else {
			showAgreement(activity)
		}
	}
	/**
	 * Runs only after consent. With no stored UUID it loads the native library and starts the OAID
	 * lookup, whose result arrives in onIdsValid. Otherwise it calls onUUID with an empty string,
	 * which keeps the stored UUID.
	 */
	fun initSDK(activity: Activity) {
		//友盟预初始化
		onUM()
		//UUID
		if (ReadAndWrite.read(context, dataFile, "UUID").isNullOrEmpty()) {
			System.loadLibrary("msaoaidsec")
			OAIDHelper(this@WelcomePresenter, "").getDeviceIds(activity)
		} else {
			onUUID("")
		}
	}
	/**
	 * Pre-initializes Umeng on every call, but full init and the policy grant happen only while
	 * UMConfigure.isInit is false.
	 */
	fun onUM() {
		//友盟日志
		UMConfigure.setLogEnabled(false)
		//预初始化友盟
		UMConfigure.preInit(activity, Umeng_APPKEY, Umeng_CHANNEL)
		//页面采集模式：自动
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
		//友盟设置 - 初始化SDK,隐私政策弹窗同意后调用
		if (!UMConfigure.isInit) {
			UMConfigure.init(activity, Umeng_APPKEY, Umeng_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
			UMConfigure.submitPolicyGrantResult(activity, true)
		}
	}
	fun showAgreement(activity: Activity) {
		// Inflated with no parent; its root becomes the dialog's content view below.
		val agreementBinding = DataBindingUtil.inflate<InteDialogAgreementBinding>(activity.layoutInflater, R.layout.inte_dialog_agreement, null, false)
		val cont1 = activity.getString(R.string.sp_hy_cont1)
		val cont2 = activity.getString(R.string.sp_hy_cont2)
		val cont3 = activity.getString(R.string.sp_hy_cont3)
		//设置可点击的文字及其颜色
		val colorStart1 = cont1.indexOf(cont2)
		val colorEnd1 = colorStart1 + cont2.length
		val colorStart2 = cont1.indexOf(cont3)
		val colorEnd2 = colorStart2 + cont3.length
		val style = SpannableStringBuilder(cont1)
		// Opening either link records a view flag under its own key, separate from the agreement
		// key that decides whether this dialog reappears.
		style.setSpan(ClickSpannable { ReadAndWrite.write(context, dataFile, "isAcceptPrivacy", "1")
			view.jumpWeb("隐私政策", POLICY) }, colorStart1, colorEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		style.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.colorPrimary)), colorStart1, colorEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		style.setSpan(ClickSpannable { ReadAndWrite.write(context, dataFile, "isAcceptTerms", "1")
			view.jumpWeb("服务协议", "file:///android_asset/用户协议.html") }, colorStart2, colorEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		style.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.colorPrimary)), colorStart2, colorEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		agreementBinding.hyCont.text = style
		// Without LinkMovementMethod the ClickableSpans would not receive taps.
		agreementBinding.hyCont.movementMethod = LinkMovementMethod.getInstance()
		// Agree: the flag is written before onAgreement is re-entered, so that call reads "1" and
		// proceeds to initSDK instead of showing the dialog again.
		agreementBinding.bwlComitText.setOnClickListener {
			//同意隐私协议
			ReadAndWrite.write(activity, dataFile, "agreement", "1")
			alertDialog?.dismiss()
			//接着去初始化存储的数据
			onAgreement(activity)
		}
		//不同意退出
		agreementBinding.bwlComitTextCancle.setOnClickListener {
			// Decline: no flag is written, so the dialog appears again on the next launch, and the
			// view closes the activity.
			alertDialog?.dismiss()
			view.finishMVPActivity()
		}
		//显示dialog
		alertDialog = AlertDialog.Builder(activity).setView(agreementBinding.root).create()
		// Back presses and outside touches cannot dismiss it; only the two buttons close it.
		alertDialog?.setCancelable(false)
		alertDialog!!.show()
	}
	/**
	 * Fallback chain: the helper's OAID, then Umeng's OAID, then ANDROID_ID. If all are empty,
	 * onUUID gets an empty string, so startup still continues without storing a UUID.
	 */
	override fun onIdsValid(ids: String?) {
		Log.i("_Master", "ids=$ids")
		if (!ids.isNullOrEmpty()) {
			onUUID(ids)
		} else {
			UMConfigure.getOaid(activity) { oaidUM: String? ->
				Log.i("_Master", "oaidUM=$oaidUM")
				if (!oaidUM.isNullOrEmpty()) {
					onUUID(oaidUM)
				} else { //取本机ANDROID_ID
					val id = Settings.Secure.getString(activity!!.contentResolver, Settings.Secure.ANDROID_ID)
					if (id.isNullOrEmpty()) { //取设备ID
						getDeviceId(activity!!)
						onUUID("")
					} else {
						onUUID(id)
					}
				}
			}
		}
	}
	/**
	 * 存储UUID并开始初始化其它内容
	 */
	fun onUUID(uuid: String) {
		// An empty value never overwrites a stored UUID, which is how initSDK's else branch keeps
		// the earlier one.
		if (uuid.isNotEmpty()) {
			ReadAndWrite.write(context, dataFile, "UUID", uuid)
		}
		// Starts the remote config request that decides which screen comes next.
		getData(activity!!)
		val onceSubmit = ReadAndWrite.read(context, dataFile, "OnceSubmit")
		// OnceSubmit is written only after a first submission succeeds, so a failed FirstSubmit is
		// attempted again on the next launch.
		if (onceSubmit.isNullOrEmpty()) {
			submitData(activity!!, "0", WelcomeApi.Companion.EcpmType.FirstSubmit, "", true)
		}
		val acty = activity
		if (acty != null) {
			// getInstallSourceInfo and packageSource need API 33, so older devices skip this
			// record entirely.
			if (Build.VERSION.SDK_INT >= 33) {
				val info = acty.packageManager.getInstallSourceInfo(acty.packageName)
				// Stays empty when packageSource matches none of the five constants checked.
				var packageSourceType = ""
				if (info.packageSource == PackageInstaller.PACKAGE_SOURCE_UNSPECIFIED) {
					packageSourceType = "未指定包来源"
				} else if (info.packageSource == PackageInstaller.PACKAGE_SOURCE_STORE) {
					packageSourceType = "应用商店"
				} else if (info.packageSource == PackageInstaller.PACKAGE_SOURCE_LOCAL_FILE) {
					packageSourceType = "本地文件"
				} else if (info.packageSource == PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE) {
					packageSourceType = "已下载到本地的文件"
				} else if (info.packageSource == PackageInstaller.PACKAGE_SOURCE_OTHER) {
					packageSourceType = "未被反映过的来源"
				}
				// Stored as one descriptive string. Package names that are null appear as "null"
				// through string concatenation.
				ReadAndWrite.write(context, dataFile, "installSourceInfo", "原始来源:" + info.originatingPackageName +
						",包来源类型:" + packageSourceType + ",安装发起者:" + info.initiatingPackageName + ",最终安装者:" + info.installingPackageName)
				LogUtils.d("installSourceInfo", "原始来源:" + info.originatingPackageName +
						",包来源类型:" + packageSourceType + ",安装发起者:" + info.initiatingPackageName + ",最终安装者:" + info.installingPackageName)
			}
		}
	}
	/**
	 * Writes "0" first so TTAd has a defined value if the request fails twice. Switch "1", "2" or
	 * "3" starts the ad SDK via onTTAd. "0" reports FirstSwitchOff and then opens main. Any other
	 * value, or a null info, opens main.
	 */
	fun getData(activity: Activity) {
		//是否初始化穿山甲 0:不初始化 1:只初始化穿山甲 2:初始化穿山甲和展示开屏广告 3:初始化穿山甲, 展示会开屏广告 4:什么都不做
		val switch = "0" //默认不初始化穿山甲广告和展示穿山甲开屏
		ReadAndWrite.write(activity, dataFile, "TTAd", switch)
		model!!.getData(activity, object : HttpCommonView<ConfigInfo?>() {
			override fun onSuccess(bizCode: Int, info: ConfigInfo?, message: String, data: String) {
				Log.i("_Master", "getData=onSuccess,message=$message,data=$data")
				number = 0
				if (info != null) {
					//是否初始化穿山甲
					ReadAndWrite.write(activity, dataFile, "TTAd", info.switch)
					Log.i("_Master", "info_switch=" + info.switch)
					setADData(activity, info)
					if (info.switch == "1" || info.switch == "2" || info.switch == "3") {
						// The !! holds here because switch has just been compared equal to one of
						// three literals.
						onTTAd(activity, info.switch!!)
					} else {
						if (info.switch == "0") {
							//上报提交异常的具体原因
							var description = info.description
							if (description.isNullOrEmpty()) {
								description = ""
							}
							submitData(activity, "0", WelcomeApi.Companion.EcpmType.FirstSwitchOff, description, false)
						}
						view.jumpMain(false)
					}
				} else {
					view.jumpMain(false)
				}
			}
			override fun onFailure(httpCode: Int, bizCode: Int, message: String, data: String) {
				Log.i("_Master", "getData=onFailure,message=$message,data=$data")
				// Example: the first failure sets number to 1 and retries. If the retry also
				// fails, number reaches 2 and main opens, so each run of failures gets one retry.
				number++
				if (number >= 2) {
					view.jumpMain(false)
				} else {
					getData(activity)
				}
			}
		}, false)
	}
	/**
	 * Second config fetch, passing true as the model's last argument where getData passes false.
	 * Here only switch "1" restarts the ad SDK and opens the transition screen; every other value,
	 * or a null info, goes to main.
	 */
	override fun getDataTwo(activity: Activity, two: Boolean) {
		model!!.getData(activity, object : HttpCommonView<ConfigInfo?>() {
			override fun onSuccess(bizCode: Int, info: ConfigInfo?, message: String, data: String) {
				number = 0
				Log.i("_Master", "getDataTwo=onSuccess,message=$message,data=$data")
				if (info != null) {
					//是否初始化穿山甲: 是否初始化穿山甲 0:不初始化 1:只初始化穿山甲 2:初始化穿山甲和展示开屏广告 3:初始化穿山甲, 展示会开屏广告 4:什么都不做
					ReadAndWrite.write(activity, dataFile, "TTAd", info.switch)
					setADData(activity, info)
					if (info.switch == "1") {
						onTTAd_Again()
						view.jumpExcessive()
					} else {
						if (info.switch == "0") {
							//上报提交异常的具体原因
							var description = info.description
							if (description.isNullOrEmpty()) {
								description = ""
							}
							submitData(activity, "0", WelcomeApi.Companion.EcpmType.SecoendSwitchOff, description, false)
						}
						view.jumpMain(false)
					}
				} else {
					view.jumpMain(false)
				}
			}
			override fun onFailure(httpCode: Int, bizCode: Int, message: String, data: String) {
				Log.i("_Master", "getData=onFailure,message=$message,data=$data")
				number++
				if (number >= 2) {//失败达到2次，直接跳主页
					// Unlike getData, a second failure here resets TTAd to "0" so that later reads
					// see the ad path as off.
					ReadAndWrite.write(activity, dataFile, "TTAd", "0")
					view.jumpMain(false)
				} else {
					getDataTwo(activity, two)
				}
			}
		}, true)
	}
	/**
	 * Copies each non-null key from the response into InteAPI, leaving earlier values for missing
	 * ones. view.onEnd runs on both success and failure, so the caller proceeds either way.
	 */
	override fun getURL(activity: Activity) {
		model!!.getURL(activity, object : HttpCommonView<URLInfo?>() {
			override fun onSuccess(bizCode: Int, info: URLInfo?, message: String, data: String) {
				Log.i("_Master", "getURL=onSuccess,message=$message")
				if (info != null) {
					val gaode = info.gaode
					if (gaode != null) {
						// The gaode value feeds both KEY and GAODE.
						InteAPI.KEY = gaode
						InteAPI.GAODE = gaode
					}
					val ali = info.ali
					if (ali != null) {
						InteAPI.ALI = ali
					}
					val doubao = info.doubao
					if (doubao != null) {
						InteAPI.DOUBAO = doubao
					}
					val key1 = info.key1
					if (key1 != null) {
						InteAPI.KEY1 = key1
					}
					val key2 = info.key2
					if (key2 != null) {
						InteAPI.KEY2 = key2
					}
					val key3 = info.key3
					if (key3 != null) {
						InteAPI.KEY3 = key3
					}
					val key4 = info.key4
					if (key4 != null) {
						InteAPI.KEY4 = key4
					}
					val key5 = info.key5
					if (key5 != null) {
						InteAPI.KEY5 = key5
					}
				}
				view.onEnd()
			}
			override fun onFailure(httpCode: Int, bizCode: Int, message: String, data: String) {
				Log.i("_Master", "getURL=onFailure,message=$message,data=$data")
				view.onEnd()
			}
		})
	}
	/**
	 * Ad slot IDs replace Constants only when non-empty, so earlier values survive a partial
	 * config, whereas mark is reset to empty whenever it is absent.
	 */
	fun setADData(activity: Activity, info: ConfigInfo) {
		//广告
		if (!info.csjId.isNullOrEmpty()) {
			Constants.APPID_AD = info.csjId
		}
		if (!info.openAdsId.isNullOrEmpty()) {
			Constants.AD_KP = info.openAdsId
		}
		if (!info.insertAdsId.isNullOrEmpty()) {
			Constants.AD_CP = info.insertAdsId
		}
		if (!info.bannerAdsId.isNullOrEmpty()) {
			Constants.AD_BN = info.bannerAdsId
		}
		if (!info.motivateAdsId.isNullOrEmpty()) {
			Constants.AD_JL = info.motivateAdsId
		}
		//备注标注
		if (!info.mark.isNullOrEmpty()) {
			Constants.mark = info.mark
		} else {
			Constants.mark = ""
		}
	}
	/**
	 * Outcome is only logged. Only when first is true does a success mark OnceSubmit, which stops
	 * onUUID from sending FirstSubmit again.
	 */
	override fun submitData(activity: Activity, ecpm: String, ecpmType: WelcomeApi.Companion.EcpmType, description: String, first: Boolean) {
		model!!.submitData(activity, ecpm, ecpmType, description, object : HttpCommonView<String?>() {
			override fun onSuccess(bizCode: Int, info: String?, message: String, data: String) {
				Log.i("_Master", "submitData=onSuccess,message=$message,data=$data")
				if (first) {
					ReadAndWrite.write(context, dataFile, "OnceSubmit", "1")
				}
			}
			override fun onFailure(httpCode: Int, bizCode: Int, message: String, data: String) {
				Log.i("_Master", "submitData=onFailure,message=$message,data=$data")
			}
		})
	}
	/**
	 * 初始化穿山甲
	 */
	fun onTTAd(activity: Activity, switch: String) {
		// Configured before the readiness check. Both the success and fail callbacks of start
		// continue to onAD, so an ad SDK failure does not stop navigation.
		TTAdManagerHolder.init(activity.applicationContext)
		if (!TTAdSdk.isSdkReady()) { //判断穿山甲是否初始化   成功、失败均调用
			TTAdSdk.start(object : TTAdSdk.Callback {
				override fun success() {
					Log.i("_Master", "onTTAd-success: " + TTAdSdk.isSdkReady())
					onAD(switch)
				}
				override fun fail(code: Int, msg: String) {
					Log.i("_Master", "onTTAd-fail:  code = $code msg = $msg")
					onAD(switch)
				}
			})
		} else {
			onAD(switch)
		}
	}
	/**
	 * 初始化穿山甲 - 第二次 - 过度页面播放广告时再调用
	 */
	fun onTTAd_Again() {
		// Unlike onTTAd, there is no init call and no navigation here; results are only logged,
		// because getDataTwo opens the transition screen itself.
		if (!TTAdSdk.isSdkReady()) { //判断穿山甲是否初始化(第二次)
			TTAdSdk.start(object : TTAdSdk.Callback {
				override fun success() {
					Log.i("_Master", "onTTAd_Again-success: " + TTAdSdk.isSdkReady())
				}
				override fun fail(code: Int, msg: String) {
					Log.i("_Master", "onTTAd_Again-fail:  code = $code msg = $msg")
				}
			})
		}
	}
	/**
	 * 显示广告
	 */
	fun onAD(switch: String) {
		// Any switch other than "2" and "3" (from onTTAd, that means "1") calls view.showAD(true).
		// "2" and "3" go to main with true.
		if ("2" != switch && "3" != switch) {
			view.showAD(true)
		} else {//2:初始化穿山甲和展示开屏广告 3:初始化穿山甲, 展示会开屏广告
			view.jumpMain(true)
		}
	}
	/**
	 * Wraps a View.OnClickListener as a ClickableSpan so the span actions in showAgreement can be
	 * written as lambdas.
	 */
	private class ClickSpannable(private val onClickListener: View.OnClickListener) : ClickableSpan(), View.OnClickListener {
		override fun onClick(widget: View) {
			onClickListener.onClick(widget)
		}
	}
	companion object {
		/**
		 * Name of the ReadAndWrite store used for every key in this class.
		 */
		const val dataFile = "Data"
		//隐私政策链接
		var POLICY = ""
		@JvmField
		var PEM_NAME = ""
		//友盟统计
		var Umeng_APPKEY = ""
		var Umeng_CHANNEL = ""
	}
}
