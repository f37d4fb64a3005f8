package com.priridex.droid.transactions.data.entity

/** Whether the dispute was settled with a refund; no status is not refunded. */
fun DisputeDetails.Status?.isRefunded(): Boolean = this == DisputeDetails.Status.REFUNDED
