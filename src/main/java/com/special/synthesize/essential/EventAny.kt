package com.special.synthesize.essential

/**
 * An event for the open screens: each screen handles the ones whose path is its own.
 */
class EventAny<T>(val path: String, val event: String, val data: T)
