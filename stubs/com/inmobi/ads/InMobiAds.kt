// Stands in for the InMobi SDK's banner and ad info types: shows no ad.
package com.inmobi.ads

class AdMetaInfo

class InMobiBanner {
    companion object { @JvmStatic fun a(banner: InMobiBanner, task: A7.a_2) {} }
}
