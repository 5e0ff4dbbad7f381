package com.special.synthesize.common.http.assist.view

/**
 * The answer to one server call, on the main thread. It only consumes T, so a view of a nullable
 * type serves a call of the plain one.
 */
abstract class HttpCommonView<in T> {
    abstract fun onSuccess(bizCode: Int, info: T, message: String, data: String)

    abstract fun onFailure(httpCode: Int, bizCode: Int, message: String, data: String)
}
