/*
 * Wraps a single untyped delegate object and implements many unrelated callback and provider
 * interfaces on top of it. Each method casts the delegate to the type it expects and then reads it
 * or forwards to it. Which methods work depends on what the delegate currently is. The primary
 * constructor takes any object, the Initializer constructor wraps a lazy value, and the Int
 * constructor builds a fresh delegate from a code. setProductList later replaces the delegate
 * outright, and the delegate field is the only state the methods share.
 */
package app.wrapper

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import adload.LoadFailure
import ads.AppOpenAdManager
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import bridge.TabHostAdapter
import collect.ReadOnlyList
import collection.NamedMap
import common.Holder
import debug.Logs
import divtabs.TabsBinding
import functions.Initializer
import inject.ValueProvider
import lazy.LazyHolder
import logging.Logger
import com.google.android.exoplayer2.Format
import menu.MenuCallback
import menu.MenuModel
import messaging.MessageListener
import messaging.MessagePayload
import model.LazyValues
import parsing.ValueValidator
import pool.ConnectionPoolCore
import result.ResultCallback
import tabs.Tab
import tabs.TabSelectionListener
import tabs.TabStrip
import tasks.TaskScheduler
import text.TimedCues
import toolbar.ToolbarMenuHost
import util.ByteReader
import com.google.android.exoplayer2.util.Assertions
import values.StoredValue
import variables.VariableSource

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.j0_2

import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.QueryProductDetailsParams
import android.os.ResultReceiver
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * A call whose cast does not match the current delegate fails at the cast rather than being
 * ignored, so callers must pair each instance with the interfaces its delegate supports.
 */
open class DelegateHolder(@JvmField var delegate: Any?) : WebMessageListenerBoundaryInterface, ValueValidator,
    ValueProvider, TimedCues, TabSelectionListener, MediaViewListener, VariableSource, j0_2, MenuCallback,
    ResultCallback, com.velvovik.adapters.exchange.rendering.utils.url.UrlHandlerResultListener {

    /**
     * Leaves the delegate null, so every method that casts to a non-null type fails until the
     * field is assigned; the Int constructor relies on this and assigns afterwards.
     */
    constructor() : this(null)

    /**
     * Reselecting a tab fires that tab's content action as a "click". This needs a tab host, a
     * non-null item list, an item at the tab's position and an action on that item; if any of
     * these is missing, nothing happens.
     */
    override fun onTabReselected(tab: Tab) {
        val strip = delegate as TabStrip
        if (strip.tabHost != null) {
            val position = tab.position
            val items = strip.tabItems
            if (items != null) {
                val item = items[position]
                val action = item?.content?.action
                if (action != null) {
                    val clickHandler = ((strip.tabHost as TabHostAdapter).binding as TabsBinding).clickHandler
                    if (action.payload != null) {
                        Logs.minLevel
                    }
                    val context = clickHandler.context
                    val divView = context.divView
                    val actionHandler = divView?.actionHandler
                    val actionBinder = clickHandler.actionBinder
                    val resolver = context.resolver
                    // The enabled flag is an expression evaluated against the current resolver on
                    // every reselect, so a disabled action is skipped silently.
                    if (action.isEnabled.evaluate(resolver)) {
                        actionBinder.handleAction(divView, resolver, action, "click", null, actionHandler)
                    }
                }
            }
        }
    }

    override fun onTabSelected(tab: Tab) {
        // Without a tab host, selection is ignored; otherwise the pager jumps to the tab's index.
        val tabHost = (delegate as TabStrip).tabHost ?: return
        val position = tab.position
        ((tabHost as TabHostAdapter).binding as TabsBinding).pager.setCurrentItem(position)
    }

    /**
     * Checks that a non-empty list uses at most one product type before replacing the delegate
     * with what zzco.zzk returns for the list.
     */
    fun setProductList(list: ArrayList<QueryProductDetailsParams.Product>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        // "play_pass_subs" is left out of the set, so it may mix with one other type. For example,
        // ["subs","play_pass_subs","subs"] gives {"subs"}, of size 1, and passes, while
        // ["subs","inapp"] gives a size of 2 and throws.
        val productTypes = HashSet<String?>()
        for (product in list) {
            if (!"play_pass_subs".equals(product.zzb())) {
                productTypes.add(product.zzb())
            }
        }

        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        this.delegate = zzco.zzk(list)
    }

    /**
     * Handles the result of the external offer dialog: it forwards the billing response code, logs
     * any non-success, and always finishes the proxy activity last.
     */
    override fun onResult(o: Any?) {
        val result = o as ActivityResult
        val activity = this.delegate as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").responseCode
        // The receiver comes from the activity's launching intent and may be absent; it then gets
        // no callback, but logging and finishing still run.
        val receiver = activity.intent.getParcelableExtra<ResultReceiver>("external_payment_dialog_result_receiver")
        receiver?.send(responseCode, data?.extras)

        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK, so a log entry is written when either the activity result or
        // the billing response code is not a success.
        if (resultCode != -1 || responseCode != 0) {
            val message =
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            zze.zzl("ProxyBillingActivityV2", message)
        }
        activity.finish()
    }

    fun hideKeyboard() {
        // The nullable cast lets a null delegate be a no-op, while a non-View delegate still fails
        // the cast.
        val view = this.delegate as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun onAdFailedToLoad(loadAdError: LoadFailure) {
        // Clearing appOpenAd after a failed load leaves no stale ad reference on the manager.
        Log.d("MYTAG (AppOpenAdManager)", "AppOpen failed to load: $loadAdError")
        (this.delegate as AppOpenAdManager).appOpenAd = null
    }

    /**
     * Failure path for URL handling: it resets the delegate's g flag and then logs the cause at
     * level 3.
     */
    override fun a(cause: String?) {
        (this.delegate as com.velvovik.adapters.exchange.rendering.video.k_2).g = false
        com.velvovik.adapters.exchange.rendering.video.k_2.k
        Logger.log(3, "j", "Failed to handleUrl: $cause. Handling fallback")
    }

    /**
     * Success path: the same g reset as on failure, without logging.
     */
    override fun a() {
        (this.delegate as com.velvovik.adapters.exchange.rendering.video.k_2).g = false
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // Only checks the delegate's type; returning false reports the item as not handled here.
        delegate as ToolbarMenuHost
        return false
    }

    override fun onMenuModeChange(menu: MenuModel) {

    }

    override fun getSupportedFeatures(): Array<String> {
        // Feature names reported across the WebView support-library boundary, so the provider
        // knows which message features this listener handles.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Converts raw boundary proxies into library types before calling the delegate MessageListener
     * with the webView, payload, origin, frame flag and reply peer.
     */
    override fun onPostMessage(
        webView: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean,
        reply: InvocationHandler
    ) {
        // Unpack the boundary interface here and pass it to the wrapped listener.
        val messageBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface
        val ports = messageBoundaryInterface.ports
        // Each port gets its own Holder at the same index, so the port order of the message is
        // kept.
        val portHolders = arrayOfNulls<Holder>(ports.size)
        for (i in ports.indices) {
            val port = Holder(11, '\u0000')
            port.value = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessagePortBoundaryInterface::class.java,
                ports[i]
            ) as WebMessagePortBoundaryInterface
            portHolders[i] = port
        }

        // When payload support is reported, the message's payload type decides the content;
        // otherwise the plain data string of the message is used.
        val payload: MessagePayload?
        if (WebFeature.MESSAGE_PAYLOAD.isSupported()) {
            val payloadBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundaryInterface.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            // 0 is a string payload, 1 an array buffer; other types are dropped.
            payload = when (payloadBoundaryInterface.type) {
                0 -> MessagePayload(payloadBoundaryInterface.asString, portHolders)
                1 -> MessagePayload(payloadBoundaryInterface.asArrayBuffer, portHolders)
                else -> null
            }
        } else {
            payload = MessagePayload(messageBoundaryInterface.data, portHolders)
        }

        // A null payload (an unknown type) drops the message, so the delegate listener is never
        // called for it.
        if (payload != null) {
            val replyProxy =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    JsReplyProxyBoundaryInterface::class.java,
                    reply
                ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer returns a peer already attached to this reply proxy or builds one
            // through the factory, so repeated replies reuse one peer.
            val orCreatePeer = replyProxy.getOrCreatePeer(PeerFactory(replyProxy, 0)) as ReplyPeer
            (delegate as MessageListener).onPostMessage(
                webView, payload, sourceOrigin, isMainFrame,
                orCreatePeer
            )
        }
    }

    /**
     * Exposes a single cue event at time 0, which, together with the next three methods, makes the
     * delegate list apply from time 0 onward.
     */
    override fun getEventTimeCount(): Int {
        return 1;
    }

    override fun getEventTime(index: Int): Long {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Before 0 the next event is index 0; at or after 0, -1 means there are no later events.
        return if (timeUs < 0) 0 else -1;
    }

    override fun getCues(timeUs: Long): List<*>? {
        // For example, getCues(-5) gives the empty list, while getCues(0) or any later time
        // returns the delegate list, which may itself be null.
        return if (timeUs >= 0) this.delegate as List<*>? else Collections.EMPTY_LIST;
    }

    override fun onComplete(p0: MediaView) {
        // Only completion is forwarded, and only when the ad's callback d is set; the other media
        // events below are ignored.
        val nativeAd = this.delegate as FacebookRtbNativeAd
        nativeAd.d?.let { mediationNativeAdCallback ->
            mediationNativeAdCallback.onVideoComplete()
        }
    }

    override fun onPause(p0: MediaView) {
    }

    override fun onFullscreenBackground(p0: MediaView) {
    }

    override fun onExitFullscreen(p0: MediaView) {
    }

    override fun onEnterFullscreen(p0: MediaView) {
    }

    override fun onFullscreenForeground(p0: MediaView) {
    }

    override fun onPlay(p0: MediaView) {
    }

    override fun onVolumeChange(p0: MediaView, p1: Float) {
    }

    override fun get(): Any? {
        // Reads the value of the delegate's lazy holder; it fails the cast when the delegate is
        // any other type.
        return (this.delegate as LazyHolder<*>).value
    }

    /**
     * Never performs an accessibility action; it always reports false.
     */
    fun performAction(i1: Int, i2: Int, bundle: Bundle?): Boolean {
        return false;
    }

    /**
     * Never reports a focused node.
     */
    fun findFocus(i: Int): NodeInfo? {
        return null
    }

    /**
     * Never supplies node info, so no virtual nodes come from this object.
     */
    fun createNodeInfo(i1: Int): NodeInfo? {
        return null
    }

    /**
     * Wraps the initializer through LazyValues.of before storing it as the delegate.
     */
    constructor(init: Initializer<*>) : this(LazyValues.of(init))

    /**
     * Chooses the delegate by code; any code not listed falls back to Uri.EMPTY, which is what
     * defaultValue then returns.
     */
    constructor(i1: Int) : this() {
        when (i1) {
            22 -> {
                val request = com.velvovik.adapters.exchange.rendering.models.openrtb.a_2()
                // Every listed field of the new request starts as null, except e, which gets an
                // empty list that can be added to.
                request.c = null
                request.d = null
                request.e = ArrayList()
                request.f = null
                request.g = null
                request.h = null
                request.j = null
                delegate = request
            }
            25 -> delegate = ConnectionPoolCore(TaskScheduler.shared)
            26 -> delegate = ConcurrentLinkedQueue<Any>()
            27 -> delegate = CopyOnWriteArrayList<Any>()
            28 -> delegate = WeakHashMap<Any, Any>()
            // The node provider receives this object, and the provider class is chosen at API 26.
            8 -> delegate = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderBase(this)
            5 -> {
                val mainLooper = Looper.getMainLooper()
                // Below API 28 the async Handler constructor is only reachable through reflection.
                this.delegate = if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(mainLooper) else try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(
                        mainLooper,
                        null,
                        java.lang.Boolean.TRUE
                    )
                } catch (e: IllegalAccessException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e
                    )
                    // When reflection fails, a plain main-looper Handler without the async flag is
                    // used instead, and the failure is logged as a warning.
                    Handler(mainLooper)
                } catch (e: InstantiationException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e
                    )
                    Handler(mainLooper)
                } catch (e: NoSuchMethodException) {
                    Log.w(
                        "HandlerCompat",
                        "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                        e
                    )
                    Handler(mainLooper)
                } catch (e: InvocationTargetException) {
                    // A failure inside the constructor is unwrapped: runtime exceptions and errors
                    // are rethrown as they are, and any other cause is wrapped in a
                    // RuntimeException.
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    if (cause is Error) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
            }
            else -> this.delegate = Uri.EMPTY
        }
    }

    /**
     * Walks tag-length records in the esInfo bytes. It returns the delegate list unchanged if no
     * tag 134 record appears; otherwise it returns formats built from the last such record.
     */
    fun readCaptionFormats(esInfo: Holder): List<*>? {
        val reader = ByteReader(esInfo.value as ByteArray?)
        var formats: List<*>? = this.delegate as ReadOnlyList<*>?
        while (reader.bytesLeft() > 0) {
            val tag = reader.readUnsignedByte()
            val length = reader.readUnsignedByte()
            // The end of the record is fixed before its body is read, so the skip at the end of
            // the loop is correct however many bytes the body consumed.
            val nextPosition = reader.position + length
            if (tag == 134) {
                val list = ArrayList<Format>()
                formats = list
                // Only the low 5 bits give the entry count; for example, 0xE3 gives 3.
                val count = reader.readUnsignedByte() and 0x1f
                for (i in 0 until count) {
                    val language = reader.readString(3, Charsets.UTF_8)
                    val flags = reader.readUnsignedByte()
                    // A set high bit selects CEA-708 with a channel from the low 6 bits (0x85
                    // gives channel 5); otherwise the entry is CEA-608 on channel 1.
                    val isDigital = (flags and 0x80) != 0
                    val channel: Int
                    val mimeType: String
                    if (isDigital) {
                        channel = flags and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    val flags2 = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    // Only 708 entries carry initialization data: a single byte, 1 when bit 0x40
                    // of the second flag byte is set and 0 when it is not.
                    val initializationData =
                        if (isDigital) Collections.singletonList(
                            if ((flags2.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0)
                        ) else null
                    val builder = Format.Builder()
                    builder.setSampleMimeType(mimeType)
                    builder.setLanguage(language)
                    builder.setAccessibilityChannel(channel)
                    builder.setInitializationData(initializationData)
                    list.add(builder.build())
                }
            }
            // Skips whatever is left of the record, including every record whose tag is not 134.
            reader.setPosition(nextPosition)
        }
        return formats
    }

    override fun isValid(value: Any): Boolean {
        // Any Uri is accepted, and every other type is rejected.
        return value is Uri
    }

    override fun defaultValue(): Any? {
        // Returns the delegate as the default value; that is Uri.EMPTY for unknown Int codes, or
        // null if the delegate is null.
        return this.delegate as Uri?
    }

    override fun get(name: String): StoredValue? {
        // Looks the name up in the delegate map; a missing name gives null, and an entry that is
        // not a StoredValue fails the cast.
        return (delegate as NamedMap<*, *>).get(name) as StoredValue?
    }

}
