package com.special.integration.layer.alayer.welcome.join

import java.io.Serializable

class URLInfo : Serializable {
    var gaode: String? = null
    var ali: String? = null
    var doubao: String? = null
    var key1: String? = null
    var key2: String? = null
    var key3: String? = null
    var key4: String? = null
    var key5: String? = null
}
