package com.norvanor.lexiaotu8.activity.selectroom

internal class StartCsFlagCallback(private val receiverActivity: ReceiverzlActivity) :
    (String, Int, Boolean) -> Unit {
    override fun invoke(flag: String, length: Int, flagEnabled: Boolean) {
        // The dialog is closed even when no listener gets started.
        receiverActivity.alertDialog?.dismiss()
        println("Operation completed with flag: $flag and length: $length")
        // Length is passed before flag; nothing starts when viewModel is null.
        receiverActivity.viewModel?.startListener(length,flag,flagEnabled)
    }
}
