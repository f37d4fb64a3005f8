/*
 * Null-safe status checks on Establishment. Each returns false for a null establishment or a null
 * status. isApproved needs exactly "APPROVED", while isLive and isPaused go through
 * CampaignStatus.from and ignore case.
 */
@file:JvmName("EstablishmentKt")

package com.priridex.droid.common.entity

fun isApproved(establishment: Establishment?): Boolean {
    return Establishment.STATUS_APPROVED == establishment?.status
}

/**
 * The explicit status null check is needed because CampaignStatus.from does not accept null.
 */
fun isLive(establishment: Establishment?): Boolean {
    return establishment != null && establishment.status != null && Establishment.CampaignStatus.from(establishment.status) == Establishment.CampaignStatus.LIVE
}

fun isPaused(establishment: Establishment?): Boolean {
    return establishment != null && establishment.status != null && Establishment.CampaignStatus.from(establishment.status) == Establishment.CampaignStatus.PAUSED
}
