// Stand-in for the Pangle SDK's ad base.
package com.bytedance.sdk.openadsdk.api

interface PangleAd
