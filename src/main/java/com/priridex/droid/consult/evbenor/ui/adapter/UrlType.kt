package com.priridex.droid.consult.evbenor.ui.adapter

/** How a card's link opens: in a web view (WEB) or as an in-app deep link (INTERNAL). */
enum class UrlType {
    WEB,
    INTERNAL
}
