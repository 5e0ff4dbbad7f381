// Stand-in for ARouter (served only as an AAR, with an annotation processor): the routes are read from the
// @Route annotations of the manifest's activities, and @Autowired fields are filled from the intent's extras.
package com.alibaba.android.arouter.launcher

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

class ARouter private constructor() {
    fun build(path: String) = Postcard(path, routes[path])

    /** Fills each @Autowired String field of the activity with the intent's extra of its name. */
    fun inject(target: Activity) {
        for (field in target.javaClass.declaredFields) {
            val value = target.intent?.getStringExtra(field.name)
            if (value != null && field.isAnnotationPresent(Autowired::class.java)) {
                field.isAccessible = true
                field.set(target, value)
            }
        }
    }

    companion object {
        private val instance = ARouter()
        private val routes = HashMap<String, Class<*>>()

        @JvmStatic
        fun getInstance() = instance

        fun init(application: Application) {
            val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_ACTIVITIES)
            for (activity in info.activities.orEmpty()) {
                val cls = Class.forName(activity.name)
                cls.getAnnotation(Route::class.java)?.let { routes[it.path] = cls }
            }
        }
    }
}
