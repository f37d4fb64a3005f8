package com.priridex.droid.consult.data.entity

/**
 * The steps of one chat load that are reported to the server, under the names it reads.
 */
enum class ChatLoadEvent(val value: String) {
    LOAD_INTENT("load_intent"),
    LOAD_COMPLETE("load_complete"),
    LOAD_CANCEL("load_cancel"),
    LOAD_FAIL("load_fail")
}
