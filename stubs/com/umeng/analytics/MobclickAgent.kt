// Stand-in for Umeng's MobclickAgent (served only as an AAR): it collects nothing.
package com.umeng.analytics

object MobclickAgent {
    enum class PageMode { AUTO }

    fun setPageCollectionMode(mode: PageMode) {}
}
