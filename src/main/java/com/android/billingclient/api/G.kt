package com.android.billingclient.api

/** The billing library's table of ready-made results (its zzcj) under the obfuscated name. */
object G {
    /** OK. */
    @JvmField val j: BillingResult = zzcj.zzl
    /** Service connection is disconnected. */
    @JvmField val k: BillingResult = zzcj.zzm
    /** Timeout communicating with service. */
    @JvmField val l: BillingResult = zzcj.zzn
    /** Client does not support subscriptions. */
    @JvmField val m: BillingResult = zzcj.zzo
}
