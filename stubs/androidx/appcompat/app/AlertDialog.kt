// Stand-in for androidx.appcompat's AlertDialog (served only as an AAR): the platform's AlertDialog.
package androidx.appcompat.app

import android.content.Context
import android.view.View

class AlertDialog(context: Context) : android.app.AlertDialog(context) {
    class Builder(private val context: Context) {
        private var view: View? = null

        fun setView(view: View) = apply { this.view = view }

        fun create() = AlertDialog(context).also { it.setView(view) }
    }
}
