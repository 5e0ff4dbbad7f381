// Stand-in for androidx.databinding's base of the binding classes (served only as an AAR).
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(val root: View)
