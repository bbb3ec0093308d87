/*
 * Each call of a PeerFactory builds a new ReplyPeer around the same proxy, so the Callable can be
 * run wherever a peer is needed.
 */
package app.wrapper

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import java.util.concurrent.Callable

/** The app's side of a script's reply proxy, made once per proxy. */
class ReplyPeer(val proxy: JsReplyProxyBoundaryInterface)

class PeerFactory(private val proxy: JsReplyProxyBoundaryInterface, private val kind: Int) : Callable<Any> {
    override fun call(): Any = ReplyPeer(proxy)
}
