package com.special.integration.layer.rdlayer.web

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route

/** Shows the "title" extra over the page of the "content" extra. */
@Route(path = "/Irp/RDLAYER/Web")
class WebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        webView.loadUrl(intent.getStringExtra("content") ?: "")
        setContentView(webView)
    }
}
