package com.norvanor.lexiaotu8.activity.selectroom

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout

/** Asks for a flag in a dialog; confirming it runs StartCsFlagCallback, which starts the view model's listener. */
class ReceiverzlActivity : Activity() {
    var alertDialog: AlertDialog? = null
    var viewModel: ReceiverzlViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ReceiverzlViewModel()
        val flag = EditText(this)
        flag.id = android.R.id.edit
        flag.hint = "flag"
        val enabled = CheckBox(this)
        enabled.id = android.R.id.checkbox
        enabled.text = "启用"
        val confirm = Button(this)
        confirm.id = android.R.id.button1
        confirm.text = "确定"
        confirm.setOnClickListener {
            val text = flag.text.toString()
            StartCsFlagCallback(this)(text, text.length, enabled.isChecked)
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(flag)
        layout.addView(enabled)
        layout.addView(confirm)
        alertDialog = AlertDialog.Builder(this).setView(layout).create()
        alertDialog?.show()
    }
}
