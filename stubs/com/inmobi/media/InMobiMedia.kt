// Stands in for the InMobi SDK's internal callbacks that the mediation posts (AdCallbackRunnable
// kinds 5-28, ResultDispatcher): the ad network is not part of this app, so each does nothing.
package com.inmobi.media

import android.app.ApplicationExitInfo
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.commons.core.configs.AdConfig
import org.json.JSONObject

class A7_2 { companion object { @JvmStatic fun a(owner: Any?, task: A7_2) {} } }
class E0_2 {
    companion object {
        @JvmStatic fun a(context: Context, task: E0_2) {}
        @JvmStatic fun a(task: E0_2, json: JSONObject) {}
        @JvmStatic fun a(task: E0_2, event: Xb) {}
    }
}
class Xb
class H5_2 { companion object { @JvmStatic fun a(task: H5_2, event: m8_2) {} } }
class m8_2
class M5_2 { companion object { @JvmStatic fun a(task: M5_2, event: R1_2) {} } }
class R1_2
class N8 { companion object { @JvmStatic fun a(task: b8_2, event: e8_2) {} } }
class b8_2
class e8_2
class O0_2 {
    companion object {
        @JvmStatic fun a(task: O0_2) {}
        @JvmStatic fun a(task: O0_2, info: ApplicationExitInfo) {}
    }
}
class Pa { companion object { @JvmStatic fun a(task: Pa, event: Sa) {} } }
class Sa
class Q6_2 { companion object { @JvmStatic fun a(owner: P1, task: Q6_2) {} } }
class P1
class R5_2 { companion object { @JvmStatic fun a(map: LinkedHashMap<*, *>, task: N5_2) {} } }
class N5_2
class V0_2 { companion object { @JvmStatic fun a(context: Context, task: V0_2) {} } }
class V9 { companion object { @JvmStatic fun a(owner: Function1<*, *>, task: U9) {} } }
class U9
class f1_2 { companion object { @JvmStatic fun b(owner: k_2, message: String) {} } }
class k_2
class h2 { companion object { @JvmStatic fun a(owner: V1, task: N4_2) {} } }
class V1
class N4_2
class k2_2 { companion object { @JvmStatic fun a(task: k2_2, parent: ViewGroup) {} } }
class l7_2 { companion object { @JvmStatic fun a(task: l7_2, event: Rc) {} } }
class Rc
class m6_2 { companion object { @JvmStatic fun a(task: m6_2, context: Context) {} } }
class nc { companion object { @JvmStatic fun a(task: nc, event: Any?) {} } }
class q1_2 { companion object { @JvmStatic fun a(task: q1_2, layout: RelativeLayout) {} } }
class p1
class rc {
    companion object {
        @JvmStatic fun a(task: rc, info: AdMetaInfo) {}
        @JvmStatic fun a(task: rc, event: p1) {}
        @JvmStatic fun a(task: rc, data: ByteArray) {}
        @JvmStatic fun a(task: rc, message: String) {}
    }
}
class W8
class l9 { companion object { @JvmStatic fun a(config: AdConfig.OmidConfig, code: Int, info: W8, request: Int) {} } }
