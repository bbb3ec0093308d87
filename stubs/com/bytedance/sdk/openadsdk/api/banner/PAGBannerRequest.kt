// Stand-in for the Pangle SDK's banner request.
package com.bytedance.sdk.openadsdk.api.banner

class PAGBannerRequest(val size: PAGBannerSize)
