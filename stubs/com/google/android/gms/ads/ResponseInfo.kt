// Stand-in for the Google Mobile Ads SDK's response info.
package com.google.android.gms.ads

class ResponseInfo(val responseId: String?)
