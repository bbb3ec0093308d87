// Stand-in for the Mintegral SDK's media view listener.
package com.mbridge.msdk.out

interface OnMBMediaViewListener {
    fun onVideoStart()
    fun onEnterFullscreen()
    fun onExitFullscreen()
    fun onStartRedirection(campaign: Campaign?, url: String?)
    fun onRedirectionFailed(campaign: Campaign?, url: String?)
    fun onVideoAdClicked(campaign: Campaign?)
    fun onFinishRedirection(campaign: Campaign?, url: String?)
}
