package com.special.integration.external.view

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

object Popup {
    private var dialog: AlertDialog? = null

    /** Shows a progress dialog with the text; popupDismiss() closes it. */
    fun showProgressDialog(activity: Activity, text: String): AlertDialog {
        val layout = LinearLayout(activity)
        layout.setPadding(48, 48, 48, 48)
        layout.addView(ProgressBar(activity))
        val textView = TextView(activity)
        textView.text = text
        textView.setPadding(32, 24, 0, 0)
        layout.addView(textView)
        val progress = AlertDialog.Builder(activity).setView(layout).create()
        progress.setCancelable(false)
        progress.show()
        dialog = progress
        return progress
    }

    fun popupDismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
