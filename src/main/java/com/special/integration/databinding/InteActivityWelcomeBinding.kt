package com.special.integration.databinding

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.special.integration.R

/** The binding of layout/inte_activity_welcome.xml, as data binding would make it. */
class InteActivityWelcomeBinding(root: View) : ViewDataBinding(root) {
    val webView: WebView = root.findViewById(R.id.webView)
    val flContent: FrameLayout = root.findViewById(R.id.flContent)
}
