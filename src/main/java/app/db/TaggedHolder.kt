/*
 * Bundles many unrelated callback and helper roles into one holder, whose behaviour is picked by
 * an integer tag and an untyped value. Each method casts value to the one type it needs, such as a
 * CoordinatorLayout, a RenderScript, an ExecutorService, a ContentInfo, a map or a factory. The
 * constructor used therefore decides which methods can run without a ClassCastException. Only
 * a(String) and toString branch on the tag itself; every other method relies on the type of value.
 * Shared state is limited to value, the last insets seen by onApplyWindowInsets, and the entries
 * in the map that getOrCreate and getExisting update under one lock.
 */
package app.db

import actions.ActionRunnable

import android.content.ClipData
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.c1_2
import androidx.appcompat.widget.k1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout

import bundles.ProviderGroup

import callbacks.ResultCallback


import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.exoplayer2.metadata.Metadata



import com.google.android.exoplayer2.metadata.id3.Id3Decoder

import decoding.DecodeTask

import di.InstanceFactory
import di.Memoizer
import di.Provider

import divs.BorderSpec
import divs.MainThread
import divs.StateSpec

import expression.ExpressionResolver

import com.google.android.exoplayer2.extractor.ExtractorInput

import factories.ContextModule


import images.LoadableImageView

import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

import loading.ImageLoadCallback

import logging.Logger

import logs.DebugLog


import media.MediaLog
import com.google.android.exoplayer2.util.ParsableByteArray

import menu.MenuCallback
import menu.MenuModel

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONObject

import renderers.AudioRenderer
import renderers.DispatchTask

import scheduling.TaskPlanner

import state.StateHolder

import storage.SchemaHelper

import tabs.Tab
import tabs.TabSelectionListener

import tags.Tag

import tasks.ResultHandler

import timing.Clock


import transport.BaseSource
import transport.TransportComponent

import urls.UrlHandler

import util.Utils

import variables.VariableProvider
import variables.VariableStore

import vars.Variable
import vars.VariableSource

import viewcompat.ContentInfoAccess
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import views.BorderHolder
import views.LoadableImage

import webkitcompat.WebViewProviderFactoryAdapter
import strings.StringHelpers

public class TaggedHolder : OnApplyWindowInsetsListener, WebViewProviderFactoryAdapter, ContentInfoAccess, TabSelectionListener,
    VariableProvider, c1_2, MenuCallback,
    com.velvovik.adapters.exchange.rendering.utils.url.UrlHandlerResultListener,
    com.velvovik.adapters.exchange.rendering.mraid.handler.FetchPropertyCallback, AdViewParentApi, Provider<Any> {

    /**
     * Fixed at construction; a(String), toString and the tag-only constructor read it to choose a
     * role.
     */
    @JvmField
    val tag: Int

    /**
     * Public and mutable, so any caller may swap it; every role method casts it afresh on each
     * call, and a value of the wrong type fails at that cast.
     */
    @JvmField
    var value: Any? = null

    /** The insets a CoordinatorLayout was last given, kept by its insets listener. */
    private var lastInsets: WindowInsetsCompat? = null

    /**
     * Sets tag and value directly, the same as the two-argument form below.
     */
    constructor(tag: Int, value: Any?, extra: Any?) {
        this.tag = tag
        this.value = value
    }

    /**
     * Value comes first and tag second here; createCollectionInfo uses this form with tag 5, and
     * createComponent uses it with tag 21.
     */
    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    /**
     * The tag alone picks the initial value. 16 leaves `value` null. 23 creates the map that
     * getOrCreate and getExisting lock on. 25 creates a 10-byte scratch buffer, the size of an ID3
     * header, for peekId3Data. Any other tag gets an empty HashMap for checkTag.
     */
    constructor(tag: Int) {
        this.tag = tag
        val initial: Any?
        when (tag) {
            16 -> initial = null
            23 -> initial = LinkedHashMap<Any?, Any?>()
            25 -> initial = ParsableByteArray(10)
            else -> initial = HashMap<Any?, Any?>(0)
        }
        if (tag != 16) {
            this.value = initial
        }
    }

    /**
     * Tag 12 keeps the cache as value, then posts an ActionRunnable with code 20 to the main
     * thread, so that work runs after the constructor has returned rather than inside it.
     */
    constructor(cache: MultiHandler?, source: VariableSource?) {
        this.tag = 12
        this.value = cache
        MainThread.post(ActionRunnable(this, 20))
    }

    /**
     * Tag 22; blurBitmap reads this RenderScript for every blur.
     */
    constructor(renderScript: RenderScript) {
        this.tag = 22
        this.value = renderScript
    }

    /**
     * Tag 4; getWrapped, getSource, getClip, getFlags and toString all read this ContentInfo.
     */
    constructor(info: ContentInfo) {
        this.tag = 4
        this.value = info
    }

    companion object {
        @JvmStatic
        fun applyElevation(expressionResolver: ExpressionResolver, view: View, border: BorderSpec?) {
            if (view is BorderHolder) {
                view.setBorder(expressionResolver, view, border)
                return
            }
            var f3 = 0.0f
            if (border != null && !Utils.isEmpty(border)) {
                // The evaluated expression must be a Boolean, or this cast throws.
                if ((border.hasShadow.evaluate(expressionResolver) as Boolean)) {
                    if (border.shadow == null) {
                        // Elevation dimension resource
                        f3 = view.resources.getDimension(2131166059)
                    }
                }
            }
            // Runs on every path past the BorderHolder check, so a null border actively clears any
            // earlier elevation.
            view.setElevation(f3)
        }

        @JvmStatic
        fun mirrorBitmap(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.preScale(-1.0f, 1.0f)
            val bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            bitmapCreateBitmap.setDensity(160)
            return bitmapCreateBitmap
        }

        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedHolder {
            return TaggedHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 5)
        }
    }

    /**
     * With tag 13, value is a UrlHandler: clearing inProgress lets another URL be handled, and the
     * failure text is logged. With any other tag, value is an MRAID web view, and text is parsed
     * as JSON so its width and height can be copied onto the bridge.
     */
    override fun a(text: String?) {
        when (this.tag) {
            13 -> {
                (this.value as UrlHandler).inProgress = false
                Logger.log(3, "l", "Failed to handleUrl: " + text)
                return
            }
            else -> {
                val webView: com.velvovik.adapters.exchange.rendering.views.webview.AdWebViews =
                    this.value as com.velvovik.adapters.exchange.rendering.views.webview.MraidWebViews
                val widget: k1_2 = webView.l
                val htmlView = webView.h
                // Uses h when it is non-null and falls back to i_3 otherwise.
                val bridge = (htmlView ?: webView.i_3).getMRAIDInterface().g
                try {
                    // Null or malformed text makes the JSONObject constructor throw; the catch
                    // below logs it, and the bridge keeps its earlier width and height. Keys
                    // missing from valid JSON become 0.
                    val jsonObject = JSONObject(text)
                    bridge.width = jsonObject.optInt("width", 0)
                    bridge.height = jsonObject.optInt("height", 0)
                    val widgetValue = widget.b
                } catch (e: Exception) {
                    StringHelpers.logError(e, StringBuilder("handleExpandPropertiesResult: Failed. Reason: "), "d")
                }
                return
            }
        }
    }

    /**
     * Does nothing, so reselecting a tab leaves the pager where it is.
     */
    override fun onTabReselected(tab: Tab?) {
    }

    override fun onMenuModeChange(menu: MenuModel?) {
        // ActionMenuView keeps its menu callback private, so there is no public call to pass this on.
        this.value as ActionMenuView
    }

    /**
     * Asks the factory held in value for a provider object and adapts it to the support-library
     * interface through BoundaryInterfaceReflectionUtil. getStatics and getWebkitToCompatConverter
     * follow the same pattern.
     */
    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface::class.java, (this.value as WebViewProviderFactoryBoundaryInterface).createWebView(webView)) as WebViewProviderBoundaryInterface
    }

    /**
     * Returns the same ContentInfo instance that was passed to the constructor.
     */
    override fun getWrapped(): ContentInfo {
        return this.value as ContentInfo
    }

    override fun getSource(): Int {
        return (this.value as ContentInfo).getSource()
    }

    /**
     * Returns insets equal to the last ones untouched and does no work. On the first call
     * lastInsets is null, and Objects.equals handles that case.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val coordinatorLayout = this.value as CoordinatorLayout
        var current = insets
        var i = 0
        if (!Objects.equals(lastInsets, current)) {
            lastInsets = current
            val z = current.systemWindowInsetTop > 0
            // The layout is marked as not drawing only when there is no top inset and no
            // background; otherwise it must draw.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.background == null)
            // Offers the insets in turn to each child whose fitsSystemWindows is set and that has
            // a behavior. Each behavior receives what the previous one returned, and the loop
            // stops once the insets are consumed. For example, with three such children where the
            // second consumes, the third is never called.
            if (!current.isConsumed) {
                val childCount = coordinatorLayout.childCount
                while (i < childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    if (childAt.fitsSystemWindows) {
                        val behavior = (childAt.layoutParams as CoordinatorLayout.LayoutParams).behavior
                        if (behavior != null) {
                            current = behavior.onApplyWindowInsets(coordinatorLayout, childAt, current)
                            if (current.isConsumed) {
                                break
                            }
                        }
                    }
                    i++
                }
            }
            // Runs whenever the insets changed, even if a behavior consumed them, so the children
            // lay out again.
            coordinatorLayout.requestLayout()
        }
        return current
    }

    /**
     * Looks the name up in the store's variables map and returns null when it is absent; an entry
     * that is not a Variable fails the cast.
     */
    override fun get(name: String?): Variable? {
        val variable = (this.value as VariableStore).variables.get(name) as Variable?
        if (variable != null) {
            return variable
        }
        return null
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface::class.java, (this.value as WebViewProviderFactoryBoundaryInterface).getStatics()) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface::class.java, (this.value as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()) as WebkitToCompatConverterBoundaryInterface
    }

    override fun getClip(): ClipData {
        return (this.value as ContentInfo).getClip()
    }

    /**
     * Passes the factory's supported-feature names through unchanged.
     */
    override fun getWebViewFeatures(): Array<String> {
        return (this.value as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun getFlags(): Int {
        return (this.value as ContentInfo).getFlags()
    }

    /**
     * Moves the ViewPager in value to the page whose index matches the tab's position.
     */
    override fun onTabSelected(tab: Tab) {
        val position = tab.position
        (this.value as androidx.viewpager.widget.ViewPager).setCurrentItem(position)
    }

    override fun onMenuItemSelected(menu: MenuModel?, menuItem: MenuItem): Boolean {
        // ActionMenuView and Toolbar keep their item listeners private; a public caller sees none.
        this.value as ActionMenuView
        // Always returns false, so the item selection is reported as unhandled.
        return false
    }

    /**
     * A null url shows the placeholder colour at once. Otherwise any earlier loading task on the
     * view is cancelled with interruption, so an older image cannot land after a newer request. An
     * async load keeps its Future as a view tag. Setting `result` to Unit keeps the direct
     * placeholder call from firing, and from then on the callbacks own the result.
     */
    fun loadImage(image: LoadableImage?, state: StateHolder?, url: String?, placeholderColor: Int, synchronous: Boolean, onPlaceholder: ResultCallback, onLoaded: ResultCallback?) {
        var result: Any? = null
        if (url != null) {
            val callback = ImageLoadCallback(state, onPlaceholder, this, placeholderColor, onLoaded)
            val imageView = image as LoadableImageView
            val loadingTask: Future<*>? = imageView.loadingTask
            if (loadingTask != null) {
                loadingTask.cancel(true)
            }
            // Code 8 tells ResultHandler how to route the decoded result to the callback and the
            // image view.
            val handler = ResultHandler(8, callback, imageView)
            val task = DecodeTask(url, synchronous, handler)
            if (synchronous) {
                // A synchronous load runs on the calling thread and leaves result null, so no
                // Future is stored as a tag. Any earlier tag stays on the view.
                task.run()
            } else {
                result = (this.value as ExecutorService).submit(task)
            }
            if (result != null) {
                imageView.setTag(2131361991, result)
            }
            result = Unit
        }
        // Reached with null only when url was null, because every non-null url sets result to Unit
        // above.
        if (result == null) {
            onPlaceholder.invoke(ColorDrawable(placeholderColor))
        }
    }

    /**
     * A radius of 0 returns the input bitmap itself. A radius above 25, the largest
     * ScriptIntrinsicBlur accepts, is capped at 25, and the bitmap is shrunk by radius/25 so the
     * capped blur covers the same share of the image. For example, a radius of 50 gives a factor
     * of 2.0, so a 400x300 bitmap becomes 200x150 and is blurred at 25. The smaller result is
     * returned as is, not scaled back up.
     */
    fun blurBitmap(bitmap: Bitmap, i: Int): Bitmap {
        if (i == 0) {
            return bitmap
        }
        var radius = i
        var width = 1.0f
        if (radius > 25) {
            width = (radius * 1.0f) / 25.0f
            radius = 25
        }
        // With no scaling the bitmap is copied, so the blur is written into the copy and the
        // caller's bitmap is not changed.
        val bitmapCreateScaledBitmap = if (width == 1.0f) bitmap.copy(bitmap.config!!, false) else Bitmap.createScaledBitmap(bitmap, (bitmap.width / width).toInt(), (bitmap.height / width).toInt(), false)
        val renderScript = this.value as RenderScript
        val allocationCreateFromBitmap = Allocation.createFromBitmap(renderScript, bitmapCreateScaledBitmap)
        // The output allocation shares the input's type, so copyTo can write the blurred pixels
        // back into the same bitmap.
        val allocationCreateTyped = Allocation.createTyped(renderScript, allocationCreateFromBitmap.type)
        val scriptIntrinsicBlurCreate = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        scriptIntrinsicBlurCreate.setRadius(radius.toFloat())
        scriptIntrinsicBlurCreate.setInput(allocationCreateFromBitmap)
        scriptIntrinsicBlurCreate.forEach(allocationCreateTyped)
        allocationCreateTyped.copyTo(bitmapCreateScaledBitmap)
        // Both allocations are destroyed after the copy; the returned bitmap keeps the pixels.
        allocationCreateFromBitmap.destroy()
        allocationCreateTyped.destroy()
        return bitmapCreateScaledBitmap
    }

    /**
     * Forwards the configuration change to the AdView held in value through its access$001 helper.
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        AdView.`access$001`(this.value as AdView, configuration)
    }

    /**
     * Value must be a Context; null throws IllegalStateException naming the Context class. The
     * order matters because later providers read fields set earlier on the component. For example,
     * the store provider is built from schemaFactory, so it must come after schemaFactory is
     * assigned.
     */
    fun createComponent(): TransportComponent {
        val context = this.value as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent()
        component.baseProvider = Memoizer.of(BaseSource.INSTANCE)
        val contextFactory = InstanceFactory(context)
        component.contextFactory = contextFactory
        val contextModule = ContextModule(contextFactory, 0)
        component.registryProvider = Memoizer.of(com.android.billingclient.api.d_2(contextFactory, contextModule, false, 14))
        val sharedContext = component.contextFactory
        // The schema factory is this class again, tagged 21 with the context factory as its value;
        // its get() builds the SchemaHelper.
        component.schemaFactory = TaggedHolder(sharedContext, 21)
        val schemaProvider = Memoizer.of(ContextModule(sharedContext, 1))
        val schemaFactory = component.schemaFactory
        val storeProvider = Memoizer.of(com.android.billingclient.api.d_2(schemaFactory, schemaProvider, false, 24))
        component.storeProvider = storeProvider
        val clock = Clock(0)
        val modelContext = component.contextFactory
        val models = com.velvovik.adapters.exchange.rendering.models.c_2(modelContext, storeProvider, clock, 13)
        val baseProvider = component.baseProvider
        val registryProvider = component.registryProvider
        // The group, the widget and the planner are all built over the same base, registry, model
        // and store providers. They are then combined into the runtime provider.
        val group = ProviderGroup(baseProvider, registryProvider, models, storeProvider, storeProvider)
        val widget = k1_2(modelContext, registryProvider, storeProvider, models, baseProvider, storeProvider, storeProvider)
        val planner = TaskPlanner(baseProvider, storeProvider, models, storeProvider)
        component.runtimeProvider = Memoizer.of(com.velvovik.adapters.exchange.rendering.models.c_2(group, widget, planner, 9))
        return component
    }

    @Throws(IOException::class)
    fun parseResponse(context: Context?, url: String?, stream: InputStream?, contentType: String?, cacheKey: String?): LottieResult<*> {
        var type = contentType
        if (type == null) {
            type = "application/json"
        }
        val contains = type.contains("application/zip")
        val cache = this.value as MultiHandler
        val format: FileExtension
        val result: LottieResult<*>
        if (!contains && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !Pattern.compile("\\?").split(url)[0].endsWith(".lottie")) {
            DebugLog.trace()
            format = FileExtension.JSON
            if (cacheKey != null) {
                // With a cache key, the stream is first written to a cache file, and the
                // composition is parsed from that file and keyed by url. Without a cache key, it
                // is parsed straight from the stream with no key.
                val file = cache.writeToCache(url!!, stream!!, format)
                result = LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
            } else {
                result = LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            }
        } else {
            DebugLog.trace()
            format = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeToCache(url!!, stream!!, format)
                result = LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
            }
        }
        // Only after a successful parse is the cache file, found again through cacheFileName with
        // true, renamed to drop ".temp". A failed parse leaves it under that name.
        if (cacheKey != null && result.value != null) {
            val fileName = MultiHandler.cacheFileName(url!!, format, true)
            val file = File(cache.getNetworkCacheDir(), fileName)
            val path = file.absolutePath.replace(".temp", "")
            val renamed = File(path)
            val renameTo = file.renameTo(renamed)
            renamed.toString()
            DebugLog.trace()
            // A failed rename only logs a warning; the parsed result is still returned.
            if (!renameTo) {
                DebugLog.warning("Unable to rename cache file " + file.absolutePath + " to " + renamed.absolutePath
                        + ".")
            }
        }
        return result
    }

    /**
     * Entries are keyed by tag id under the map's lock. An existing entry is reused, but its items
     * are always replaced, and a null spec means an empty list. Listeners are notified even when
     * nothing changed.
     */
    fun getOrCreate(tag: Tag, spec: StateSpec?): StateHolder {
        val holder: StateHolder
        // Both this method and getExisting lock on the map object itself, so their updates never
        // interleave. notifyChanged runs while the lock is held, so listeners run inside it.
        synchronized(this.value as LinkedHashMap<Any?, Any?>) {
            val map = this.value as LinkedHashMap<Any?, Any?>
            val id = tag.id
            var entry = map.get(id)
            if (entry == null) {
                entry = StateHolder()
                map.put(id, entry)
            }
            val state = entry as StateHolder
            state.items = if (spec != null) spec.items else emptyList<Any?>()
            state.notifyChanged()
            holder = entry
        }
        return holder
    }

    /**
     * Does the same update as getOrCreate but never inserts; an unknown id returns null and
     * notifies nobody.
     */
    fun getExisting(tag: Tag, spec: StateSpec?): StateHolder? {
        val holder: StateHolder?
        synchronized(this.value as LinkedHashMap<Any?, Any?>) {
            val found = (this.value as LinkedHashMap<Any?, Any?>).get(tag.id) as StateHolder?
            if (found != null) {
                found.items = if (spec != null) spec.items else emptyList<Any?>()
                found.notifyChanged()
                holder = found
            } else {
                holder = null
            }
        }
        return holder
    }

    /**
     * Passes when the tag is absent or maps to null; any non-null entry for it makes the method
     * throw ClassCastException.
     */
    fun checkTag(tag: Tag, message: String?) {
        if ((this.value as HashMap<Any?, Any?>).get(tag) != null) {
            throw ClassCastException()
        }
    }

    /**
     * Only tag 4 gets the ContentInfoCompat{...} form around the ContentInfo's own text; every
     * other tag uses the default Object string.
     */
    override fun toString(): String {
        when (this.tag) {
            4 -> return "ContentInfoCompat{" + (this.value as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Logs the error, then posts a DispatchTask with code 6 so listeners are told on the
     * dispatcher's handler thread. When the handler is null, the error is only logged.
     */
    fun onAudioSinkError(error: Exception?) {
        MediaLog.logError("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (this.value as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, error, 6))
        }
    }

    /**
     * Peeks at consecutive ID3 tags at the current position. Each 10-byte header is the tag id, 3
     * bytes of version and flags (skipped), and a 4-byte synchsafe body size. Only the first tag
     * is decoded; later ones are skipped by advancing the peek position. The loop ends at end of
     * input or at the first header that is not ID3.
     */
    fun peekId3Data(input: ExtractorInput, predicate: Id3Decoder.FramePredicate?): Metadata? {
        val scratch = this.value as ParsableByteArray
        var metadata: Metadata? = null
        var bytesPeeked = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                // peekFully with allowEndOfInput false throws EOFException when fewer than 10
                // bytes remain; that ends the loop rather than failing the call.
                break
            }
            scratch.setPosition(0)
            // 0x494433 is the "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            scratch.skipBytes(3)
            val size = scratch.readSynchSafeInt()
            val length = size + 10
            if (metadata == null) {
                val bytes = ByteArray(length)
                System.arraycopy(scratch.data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, size, false)
                metadata = Id3Decoder(predicate).decode(bytes, length)
            } else {
                input.advancePeekPosition(size, false)
            }
            // Adds each header plus its body. For example, tags with bodies of 100 and 50 bytes
            // give 110 + 60 = 170.
            bytesPeeked += length
        }
        // Resetting and then advancing by the total leaves the peek position just past every ID3
        // tag, while the read position stays where it was.
        input.resetPeekPosition()
        input.advancePeekPosition(bytesPeeked, false)
        return metadata
    }

    /**
     * Value must be an InstanceFactory holding a Context. Each call builds a new SchemaHelper over
     * the datatransport events database, at the version SchemaHelper.schemaVersion gives.
     */
    override fun get(): Any {
        val context = (this.value as InstanceFactory).instance as Context
        val intValue: Int = Integer.valueOf(SchemaHelper.schemaVersion)
        return SchemaHelper(context, "com.google.android.datatransport.events", intValue)
    }

    /**
     * Clears inProgress on the UrlHandler, as the tag-13 branch of a(String) does, but logs
     * nothing.
     */
    override fun a() {
        (this.value as UrlHandler).inProgress = false
    }

    /**
     * Logs the failure of the expand-properties request under tag d and changes no state.
     */
    override fun a(e: Exception) {
        val r = com.velvovik.adapters.exchange.rendering.views.webview.MraidWebViews.TAG
        StringHelpers.logError(e, StringBuilder("executeGetExpandProperties failed: "), "d")
    }
}
