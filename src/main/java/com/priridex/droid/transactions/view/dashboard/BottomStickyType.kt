package com.priridex.droid.transactions.view.dashboard

/** The card shown at the bottom of the transactions screens for the selected campaign. */
enum class BottomStickyType {
    LOADING,
    PURCHASE_NOW,
    COMPLETE_STEPS,
    PRIME_ACTIVATION
}
