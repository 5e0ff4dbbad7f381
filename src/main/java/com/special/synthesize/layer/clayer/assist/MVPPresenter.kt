package com.special.synthesize.layer.clayer.assist

import android.content.Context
import com.special.synthesize.layer.blayer.assist.BaseInfo

/**
 * Holds the screen (view) and the model that initModel() makes; both are set when the screen attaches.
 */
abstract class MVPPresenter<M : MVPContract.Model, V : MVPContract.View, I : BaseInfo>(val context: Context) : MVPContract.Presenter<M, V, I> {
    lateinit var view: V
    var model: M? = null

    abstract fun initModel(): M

    override fun attachView(view: V) {
        this.view = view
        model = initModel()
    }
}
