package com.special.integration

import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norvanor.lexiaotu8.activity.selectroom.ReceiverzlActivity
import com.special.integration.essential.Constants
import com.special.integration.essential.InteAPI
import com.special.integration.external.ad.ADUtils
import com.special.integration.external.ad.SubmitInfo
import com.special.integration.external.getDeviceId
import com.special.integration.layer.alayer.excessive.ExcessiveActivity
import com.special.integration.layer.alayer.main.MainActivity
import com.special.integration.layer.alayer.welcome.WelcomeActivity
import com.special.integration.layer.alayer.welcome.assist.WelcomePresenter
import com.special.integration.layer.alayer.welcome.join.WelcomeApi.Companion.EcpmType
import com.special.integration.layer.rdlayer.web.WebActivity
import com.special.synthesize.common.ReadAndWrite
import com.special.synthesize.essential.EventAny
import configserver.ConfigServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ConfigServer(File("stubs/config.json")).start()

    @Before
    fun setUp() {
        InteAPI.BASE_URL = server.url
        Start.tap = "同意"
        ADUtils.once = true
        ADUtils.num = 0
        MainActivity.setADOnce(true)
    }

    @After
    fun tearDown() {
        Start.screens.toList().forEach(Start::close)
        server.stop()
    }

    private fun switch(value: String) = server.data.getAsJsonObject("config").addProperty("switch", value)

    private fun calls(path: String, type: String? = null) =
        server.received.filter { it.first == path && (type == null || it.second["type"].asString == type) }

    private fun stored(key: String) = ReadAndWrite.read(app, "Data", key)

    private fun await(done: () -> Boolean) = assertTrue(Start.run(60_000, done))

    private fun runToMain() = await { Start.screen(MainActivity::class.java) != null }

    @Test
    fun agreementThenSwitchOffGoesToMainAndALaterLaunchSkipsTheDialog() {
        switch("0")
        Start.tap = null
        Start.launch()
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.hyCont).text as Spanned
        assertEquals(2, text.getSpans(0, text.length, ForegroundColorSpan::class.java).size)
        dialog.findViewById<TextView>(R.id.bwlComitText).performClick()
        assertEquals("1", stored("agreement"))
        runToMain()
        await { calls("submit", "FirstSwitchOff").isNotEmpty() && stored("OnceSubmit") == "1" }
        assertEquals("审核期间关闭广告", calls("submit", "FirstSwitchOff").single().second["description"].asString)
        Start.launch()
        await { calls("config").size == 2 }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.hyCont) != null })
        assertEquals(1, calls("submit", "FirstSubmit").size)
    }

    @Test
    fun declineClosesTheScreen() {
        Start.tap = "不同意"
        val welcome = Start.launch()
        await { welcome.isFinishing }
        assertNull(stored("agreement"))
    }

    @Test
    fun policyAndTermsLinksOpenTheWebScreen() {
        Start.tap = null
        Start.launch()
        val hyCont = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.hyCont)
        val links = (hyCont.text as Spanned).getSpans(0, hyCont.text.length, ClickableSpan::class.java)
        for ((index, page) in listOf("隐私政策" to WelcomePresenter.POLICY, "服务协议" to "file:///android_asset/用户协议.html").withIndex()) {
            links[index].onClick(hyCont)
            await { Start.screen(WebActivity::class.java) != null }
            val web = Start.screen(WebActivity::class.java)!!
            assertEquals(page.first, web.title)
            assertEquals(page.second, shadowOf(web.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl)
            web.finish()
        }
        assertEquals("1", stored("isAcceptPrivacy"))
        assertEquals("1", stored("isAcceptTerms"))
    }

    @Test
    fun deviceIdComesFromAndroidIdAndTheInstallSourceIsStored() {
        switch("0")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        Start.launch()
        runToMain()
        assertEquals("a1b2c3", stored("UUID"))
        assertEquals("a1b2c3", calls("config").single().second["id"].asString)
        assertTrue(stored("installSourceInfo")!!.contains("最终安装者:com.android.vending"))
    }

    @Test
    fun getDeviceIdPrefersTheStoredIdThenAndroidIdThenAStoredRandomOne() {
        val random = getDeviceId(app)
        assertEquals(36, random.length)
        assertEquals(random, getDeviceId(app))
        ReadAndWrite.write(app, "Data", "UUID", "")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", getDeviceId(app))
    }

    @Test
    fun failedConfigIsTriedTwiceThenStartUpGoesOn() {
        server.data.remove("config")
        Start.launch()
        runToMain()
        assertEquals(2, calls("config").size)
    }

    @Test
    fun switchTwoShowsASplashAndMainReportsEventsFromAnyThread() {
        switch("2")
        Start.launch()
        runToMain()
        await { calls("submit", "FirstSplash").isNotEmpty() }
        assertEquals("150", calls("submit", "FirstSplash").single().second["ecpm"].asString)
        assertEquals(1, calls("config").size)
        Thread { EventBus.getDefault().post(EventAny("/Irp/Alayer/Main", "SubmitData", SubmitInfo("9", EcpmType.Reward, "m"))) }.start()
        await { calls("submit", "Reward").any { it.second["ecpm"].asString == "9" } }
    }

    @Test
    fun switchOneOpensTheTransitionScreenWithTheSecondSplash() {
        Start.launch()
        await { Start.screen(ExcessiveActivity::class.java) != null }
        assertEquals("isWelcome", Start.screen(ExcessiveActivity::class.java)!!.isWelcome)
        runToMain()
        await { calls("submit", "SecoendSplash").isNotEmpty() }
        assertEquals(listOf("FirstSplash", "SecoendSplash"), calls("submit").map { it.second["type"].asString }.filter { it.endsWith("Splash") })
    }

    @Test
    fun secondPassSwitchOffIsReported() {
        Start.launch()
        await { calls("config").size == 1 }
        switch("0")
        runToMain()
        await { calls("submit", "SecoendSwitchOff").isNotEmpty() }
        assertNull(Start.screen(ExcessiveActivity::class.java))
    }

    @Test
    fun secondPassFailingTwiceTurnsTheAdsOff() {
        Start.launch()
        await { calls("config").size == 1 }
        server.data.remove("config")
        runToMain()
        assertEquals(3, calls("config").size)
        assertEquals("0", stored("TTAd"))
    }

    @Test
    fun categoryIdFetchesTheKeysBeforeMain() {
        switch("0")
        Constants.CATEGORY_ID = "7"
        Start.launch()
        runToMain()
        assertEquals("7", calls("url").single().second["categoryId"].asString)
        assertEquals(listOf("gaode-key", "gaode-key", "ali-key", "key-5"), listOf(InteAPI.KEY, InteAPI.GAODE, InteAPI.ALI, InteAPI.KEY5))
    }

    @Test
    fun mainShowsBannerAndInterstitialThenRepeatsTheInterstitialThreeTimes() {
        Start.launch()
        runToMain()
        await { ADUtils.progressDialog?.isShowing == false && calls("submit", "Banner").isNotEmpty() }
        Start.run(120_000) { false }
        assertEquals(4, calls("submit", "InterstitialFull").size)
    }

    @Test
    fun rewardAdClosesTheRewardDialogAndKeepsRewardIngUntilItCloses() {
        switch("2")
        Start.launch()
        runToMain()
        val rewardDialog = AlertDialog.Builder(app).create()
        rewardDialog.show()
        ADUtils.rewardDialog = rewardDialog
        ADUtils.showADReward(Start.screen(MainActivity::class.java)!!, "/Irp/Alayer/Main")
        assertFalse(rewardDialog.isShowing)
        assertTrue(ADUtils.rewardIng)
        await { !ADUtils.rewardIng }
        await { calls("submit", "Reward").isNotEmpty() }
    }

    @Test
    fun confirmingTheFlagClosesTheDialogAndStartsTheListenerOnlyWithAViewModel() {
        val activity = Robolectric.buildActivity(ReceiverzlActivity::class.java).setup().get()
        val dialog = activity.alertDialog!!
        dialog.findViewById<EditText>(android.R.id.edit).setText("abcd")
        dialog.findViewById<CheckBox>(android.R.id.checkbox).performClick()
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        assertFalse(dialog.isShowing)
        val model = activity.viewModel!!
        assertEquals(listOf<Any>(true, 4, "abcd", true), listOf(model.started, model.length, model.flag, model.flagEnabled))
        activity.viewModel = null
        dialog.show()
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        assertFalse(dialog.isShowing)
    }
}
