// Stand-in for androidx.databinding (served only as an AAR): inflates a layout and makes its binding class.
package androidx.databinding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        return bind(activity, layoutId, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        bind(inflater.context, layoutId, inflater.inflate(layoutId, parent, attachToParent))

    /** The binding class is named after the layout: inte_activity_welcome gives <package>.databinding.InteActivityWelcomeBinding. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> bind(context: Context, layoutId: Int, root: View): T {
        val name = context.resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
        return Class.forName("${context.packageName}.databinding.${name}Binding").getConstructor(View::class.java).newInstance(root) as T
    }
}
