package com.special.integration.essential

object InteAPI {
    /** The config server's address, ending in "/". */
    var BASE_URL = ""

    /** The keys that getURL fetches from the config server. */
    var KEY = ""
    var GAODE = ""
    var ALI = ""
    var DOUBAO = ""
    var KEY1 = ""
    var KEY2 = ""
    var KEY3 = ""
    var KEY4 = ""
    var KEY5 = ""
}
