// Stand-in for the Unity Ads SDK's load options.
package com.unity3d.ads

open class UnityAdsLoadOptions {
    var objectId: String? = null
        private set

    fun setObjectId(id: String?) {
        objectId = id
    }
}
