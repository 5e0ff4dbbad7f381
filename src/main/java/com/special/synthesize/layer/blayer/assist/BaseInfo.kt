package com.special.synthesize.layer.blayer.assist

import java.io.Serializable

open class BaseInfo : Serializable
