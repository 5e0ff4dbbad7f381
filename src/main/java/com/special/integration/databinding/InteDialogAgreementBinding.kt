package com.special.integration.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.special.integration.R

/** The binding of layout/inte_dialog_agreement.xml, as data binding would make it. */
class InteDialogAgreementBinding(root: View) : ViewDataBinding(root) {
    val hyCont: TextView = root.findViewById(R.id.hyCont)
    val bwlComitText: TextView = root.findViewById(R.id.bwlComitText)
    val bwlComitTextCancle: TextView = root.findViewById(R.id.bwlComitTextCancle)
}
