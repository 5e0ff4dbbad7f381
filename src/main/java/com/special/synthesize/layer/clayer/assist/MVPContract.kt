package com.special.synthesize.layer.clayer.assist

import com.special.synthesize.layer.blayer.assist.BaseInfo

interface MVPContract {
    interface View {
        fun finishMVPActivity()
    }

    interface Model

    interface Presenter<M : Model, V : View, I : BaseInfo> {
        fun attachView(view: V)
    }
}
