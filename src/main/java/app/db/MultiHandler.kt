/*
 * Bundles many small callback and helper roles into one class: an integer type fixed by the
 * constructor, plus an untyped value, decide what each method works on. Constructors put a map, an
 * executor, a context, a content builder, a text helper, a lambda or a wrapped object into value.
 * Most methods then cast value to the one type they need, so calling a method on an instance built
 * for another role throws ClassCastException. The loader methods fan calls out over an array of
 * loaders, the menu methods forward to a window delegate or a menu presenter, and the ad and web
 * callbacks branch on type. executeStatements runs SQL statements in one transaction and collects
 * their errors, while the companion creates and checks a fixed set of tables and builds the file
 * names used by writeToCache.
 */
package app.db

import accessibility.AccessibilityCommand
import adcache.AdCache
import adformat.CachedAd
import adload.AdLoadListener
import adload.AdRequest
import adtask.PendingAdLoad
import adview.CachedAdView
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.PanelState
import androidx.appcompat.app.WindowDelegate
import androidx.appcompat.widget.ActionBarMenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.g_2
import androidx.viewpager2.widget.ViewPager2
import app.model.ProviderThunk
import app.util.Utils
import app.wrapper.DelegateHolder
import cache.NetworkCacheSource
import com.android.billingclient.api.r_2
import com.yandex.mobile.ads.impl.PrefixThreadFactory
import compat.ContentPayload
import compat.ContentPayloadBuilder
import component.Component
import emoji.EmojiThreadFactory
import emoji.MetadataLoader
import enums.EnumOrdinals
import logging.LogCallback
import media.IndexedTask
import media.SequencedLoader
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import pager.PagerAccessibility
import platform.ContentInfoCalls
import registry.Registry
import report.SQLiteErrorData
import report.Snapshot
import resize.ResizeController
import resolve.Resolver
import schema.ForeignKeyInfo
import schema.IndexInfo
import schema.TableColumn
import schema.TableSchema
import sql.DatabaseHandle
import sql.Statement
import sql.StatementContext
import sqlite.SqlDatabase
import support.Helpers
import textview.TextViewHelper
import validation.SchemaCheckResult
import views.ViewSource
import views.ViewStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import strings.StringHelpers

/**
 * Only the constructor sets type, and value's runtime class must match the methods later called.
 * For example, the loader methods need an Array<SequencedLoader>, getView and putData need a
 * ConcurrentHashMap<String, ViewSource>, and executeStatements needs a function returning a
 * DatabaseHandle.
 */
class MultiHandler : ViewStore, ContentPayloadBuilder, SequencedLoader, g_2, MetadataLoader, PresenterCallback,
    MenuCallback, AccessibilityCommand,
    com.velvovik.adapters.exchange.rendering.mraid.handler.FetchPropertyCallback,
    com.velvovik.adapters.exchange.rendering.utils.url.UrlHandlerResultListener, AdLoadListener {

    /**
     * Chosen once by the constructor and never changed. onStateChanged, onCloseMenu, onAdLoaded
     * and both a overloads branch on it; for example, 12, 18, 19 and 27 pick their own branches.
     */
    val type: Int
    /**
     * Set by the constructors and reassigned later only by addEntry, which keeps the head of a
     * linked list here. Its meaning depends entirely on which constructor built the instance.
     */
    var value: Any? = null

    /** The held callback, as font loading reads it. */
    val callback: Any?
        get() = value

    /**
     * Leaves value null, so any method that casts value to a non-null type fails on this instance.
     * The Boolean only separates this signature from the others.
     */
    constructor(type: Int, unused: Boolean) {
        this.type = type
    }

    /**
     * Stores the given object as is; the caller must pick a type that matches the object.
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * The type picks the map class: 9 gives a WeakHashMap whose entries can go once their keys are
     * unreachable, 10 keeps insertion order, and 20 gives a synchronized Hashtable that rejects
     * null keys and values. Every other number, for example 0, gives a ConcurrentHashMap; that is
     * the map getView and putData expect.
     */
    constructor(type: Int) {
        this.type = type
        value = when (type) {
            9 -> WeakHashMap<Any, Any>()
            10 -> LinkedHashMap<Any, Any>()
            20 -> Hashtable<Any, Any>()
            // the default ConcurrentHashMap
            else -> ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Keeps the application context rather than the one passed in, so an Activity given here is
     * not held for the life of this object.
     */
    constructor(ctx: Context) {
        type = 11
        value = ctx.applicationContext
    }

    /**
     * Type 6 holds a ContentInfo.Builder made from the clip and source; openChannel, setExtras,
     * setItemVisible and build all work on that builder.
     */
    constructor(clip: ClipData, source: Int) {
        type = 6
        value = ContentInfoCalls.newBuilder(clip, source)
    }

    /**
     * Type 17 stores the lambda unevaluated; executeStatements invokes it on every call to get a
     * fresh DatabaseHandle.
     */
    constructor(lambda: () -> Any?) {
        type = 17
        value = lambda
    }

    /**
     * Only sdk ends up in value, with type 24; ctx, product and version are not stored in this
     * object.
     */
    constructor(
        ctx: Snapshot,
        sdk: Component,
        product: Resolver,
        version: Registry
    ) {
        type = 24
        value = sdk
        ConcurrentHashMap<Any, Any>()
        HashMap<Any, Any>(0)
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        lazy(ProviderThunk(this@MultiHandler, 25))
    }

    /**
     * Builds a pool with no core threads, an effectively unbounded maximum and a SynchronousQueue.
     * Each task is handed straight to an idle thread or a new one, and idle threads end after 60
     * seconds, so no threads remain when no work is submitted.
     */
    constructor(pull: PrefixThreadFactory) {
        type = 25

        val a = 0
        val b = Int.MAX_VALUE
        val c = 60L
        val d = TimeUnit.SECONDS
        val e = SynchronousQueue<Runnable>()

        value = ThreadPoolExecutor(a, b, c, d, e, pull)
    }

    /**
     * Type 16 wraps the given TextView in a TextViewHelper held in value.
     */
    constructor(view: TextView) {
        type = 16
        value = TextViewHelper(view)
    }

    /**
     * Clears inProgress before finishing the activity. If no activity is held, only the flag changes.
     */
    override fun a() {
        val browser = value as com.velvovik.adapters.exchange.rendering.views.browser.BrowserUrlHandler
        browser.inProgress = false
        val activity: Activity? = browser.activity
        activity?.finish()
    }

    override fun openChannel(uri: Uri) {
        // Changes only the builder held in value; the new link reaches a payload only when build
        // is called afterwards.
        ContentInfoCalls.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun build(): ContentPayload {
        // Every call builds a new ContentInfo from the builder's current state, so setters called
        // later do not alter a payload that was already returned.
        return ContentPayload(TaggedHolder((value as ContentInfo.Builder).build()))
    }

    /**
     * Unless the overflow menu shows, the toolbar's menu providers are run again through its
     * public invalidateMenu.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = value as Toolbar
        // When the overflow menu is showing, the call does nothing and the menu is left as it is.
        if (!toolbar.isOverflowMenuShowing) {
            toolbar.invalidateMenu()
        }
    }

    /**
     * Repeats rounds until one round makes no progress. Each round first takes the lowest
     * next-load position across all loaders, and the result is true if any round made progress.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var progressDuringIteration: Boolean
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            // All loaders are finished, or the array is empty, so looping stops. If an earlier
            // round already made progress, true is still returned.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            progressDuringIteration = false
            // Example: next positions 100, 200 and MIN_VALUE with positionUs 150 give a minimum of
            // 100. Only the first loader is asked to load; 200 is neither the minimum nor at or
            // before 150, and MIN_VALUE is skipped.
            for (loader in value as Array<SequencedLoader>) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                // a loader that is behind the playback position may load as well
                val isLoaderBehind =
                    loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs
                // A loader is asked to load if it sits at the shared minimum or if it has fallen
                // to or behind the playback position, so lagging loaders are not starved.
                if (loaderNextLoadPositionUs == nextLoadPositionUs || isLoaderBehind) {
                    progressDuringIteration = progressDuringIteration or loader.continueLoading(positionUs)
                }
            }
            // One productive round is enough to make the whole call return true, even if later
            // rounds do nothing.
            madeProgress = madeProgress or progressDuringIteration
        } while (progressDuringIteration)
        return madeProgress
    }

    /**
     * Returns the smallest next-load position, ignoring loaders that report MIN_VALUE. For
     * example, 300, MIN_VALUE and 120 give 120. If no loader reports a real position, or the array
     * is empty, it returns MIN_VALUE instead of MAX_VALUE.
     */
    override fun getNextLoadPositionUs(): Long {
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in value as Array<SequencedLoader>) {
            val nextLoadPositionUs = loader.getNextLoadPositionUs()
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, nextLoadPositionUs)
            }
        }
        // MAX_VALUE here means no real position was seen, so it is turned into the MIN_VALUE
        // marker that callers such as continueLoading test for.
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    /**
     * Type 12 notifies the window callback only for a root menu, only when it has an action bar
     * and is not destroyed. It always returns true. Other types record the submenu item id in
     * openSubMenuId before asking the callback, and return false for the root menu.
     */
    override fun onStateChanged(menu: MenuModel): Boolean {
        when (type) {
            12 -> {
                // A submenu opening does nothing in this branch, and the method still returns
                // true.
                if (menu === menu.getRootMenu()) {
                    val appCompatDelegate = value as WindowDelegate
                    if (appCompatDelegate.hasActionBar) {
                        val windowCallback: Window.Callback? = appCompatDelegate.window.callback
                        if (windowCallback != null && !appCompatDelegate.destroyed) {
                            windowCallback.onMenuOpened(108, menu)
                        }
                    }
                }
                // This branch returns true whether or not the window callback was notified.
                return true
            }
            else -> {
                var isProcessed = false
                val cb = value as ActionBarMenuPresenter
                // When the menu is the presenter's own menu, openSubMenuId is left unchanged and
                // false is returned without asking the callback.
                if (menu !== cb.menu) {
                    // Any menu other than the presenter's own is cast to SubMenuModel, so a
                    // different menu kind would throw ClassCastException here.
                    cb.openSubMenuId = (menu as SubMenuModel).menuItem.itemId
                    val cb0: PresenterCallback? = cb.callback
                    if (cb0 != null) {
                        isProcessed = cb0.onStateChanged(menu)
                    }
                }
                return isProcessed
            }
        }
    }

    /**
     * Never handles a selection; it always returns false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * Looks up the source registered by putData under this key and asks it for a view. Each call
     * goes through create again, and a key that was never put throws NoSuchElementException rather
     * than returning null.
     */
    override fun getView(index: String): View {
        val channel = value as ConcurrentHashMap<String, ViewSource>
        val item = channel[index] ?: throw NoSuchElementException()
        return item.create()
    }

    /**
     * Works the same way as getNextLoadPositionUs but over buffered positions. For example, 500
     * and 250 give 250, and all MIN_VALUE gives MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in value as Array<SequencedLoader>) {
            val loaderBufferedPositionUs = loader.getBufferedPositionUs()
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    override fun swipeDismiss(view: View): Boolean {
        // The target index comes from the view passed in, but the page change is applied to the
        // pager held in value. For example, current item 3 gives index 2.
        val index = (view as ViewPager2).getCurrentItem() - 1
        val `object` = (value as PagerAccessibility).pager as ViewPager2
        // With user input disabled the page stays put, yet the method still returns true.
        if (`object`.isUserInputEnabled) {
            `object`.setCurrentItem(index, true)
        }
        return true
    }

    override fun applyDivider(index0: Int, data: String) {
    }

    /**
     * Stores or replaces the source under index in the concurrent map; index0 is not used.
     */
    override fun putData(index: String, data: ViewSource, index0: Int) {
        (value as ConcurrentHashMap<String, ViewSource>).put(index, data)
    }

    /**
     * True as soon as one loader reports loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        return (value as Array<SequencedLoader>).any { loader -> loader.isLoading() }
    }

    /**
     * Passes the same position to each loader in array order, with no filtering.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        for (loader in value as Array<SequencedLoader>) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Runs the statements in order inside one transaction on a fresh handle and returns every
     * error collected. The first argument is passed on as actionOnError; whether a statement
     * failure stops the run or is only recorded depends on handleStatementException.
     */
    fun executeStatements(actionOnError: Int, vararg statements: Statement): DelegateHolder {
        // The flag tells whether the value is present; an Int ordinal always is (0 is a valid ordinal).
        Utils.throwIfParamNull(1, "actionOnError")
        // Statement numbers are 1-based, so the second of three statements is reported as 2 out of
        // 3.
        var statementIndex = 1
        val errors = ArrayList<SQLiteErrorData>()
        var handle: DatabaseHandle? = null
        var context: StatementContext? = null
        try {
            // Invokes the lambda stored by the lambda constructor. An exception other than
            // SQLException or IllegalStateException from here or from beginTransaction is not
            // caught and leaves the method after the finally block.
            handle = (value as () -> DatabaseHandle).invoke()
            context = StatementContext(handle)
            val db: SQLiteDatabase = handle.database
            // The transaction is started before any statement, so all the statements share it.
            db.beginTransaction()
            for (statement in statements) {
                try {
                    // Only SQLException and IllegalStateException are routed to
                    // handleStatementException; other exceptions from a statement escape the loop.
                    statement.execute(context)
                } catch (sqlEx: SQLException) {
                    handleStatementException(
                        statement,
                        statementIndex,
                        actionOnError,
                        statements,
                        errors,
                        sqlEx
                    )
                } catch (stateEx: IllegalStateException) {
                    handleStatementException(
                        statement,
                        statementIndex,
                        actionOnError,
                        statements,
                        errors,
                        stateEx
                    )
                }
                // Counted for failed statements as well, so the numbers in later messages stay
                // aligned with positions in the array.
                statementIndex++
            }
            // Reached only when no exception left the loop, including the SQLException that
            // handleStatementException throws in its stop mode.
            db.setTransactionSuccessful()
        } catch (e: SQLException) {
            // A SQLException rethrown by handleStatementException lands here too, so the stopped
            // run is reported twice: once in the thrown exception's message and once as this
            // generic entry. Statements after it are not run.
            errors.add(SQLiteErrorData("Error during statements execution.", e))
        } catch (e: IllegalStateException) {
            errors.add(SQLiteErrorData("Error during statements execution.", e))
        } finally {
            // The finally block runs on success and on caught errors alike. The handle calls are
            // skipped when the lambda failed before a handle existed, and the context is closed
            // between them.
            if (handle != null) {
                r_2.X(handle)
            }
            context?.close()
            if (handle != null) {
                r_2.R(handle)
            }
        }

        // Return a holder object that contains information about exceptions that
        // occurred during statement execution.
        return DelegateHolder(errors)
    }

    /**
     * Stores the pending task's ad in the registry's loadedAds under the request's key. Type 27
     * treats the ad as a CachedAd, and every other type treats it as a CachedAdView.
     */
    override fun onAdLoaded() {
        when (type) {
            27 -> {
                val task = value as PendingAdLoad
                (task.registry as AdCache).loadedAds.put((task.request as AdRequest).key, task.ad as CachedAd)
                return
            }
            else -> {
                val task = value as PendingAdLoad
                (task.registry as AdCache).loadedAds.put((task.request as AdRequest).key, task.ad as CachedAdView)
            }
        }
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoCalls.setExtras(value as ContentInfo.Builder, extras)
    }

    override fun onSyncEvent(listener: LogCallback) {
        // The deque is unbounded and at most one thread exists, so tasks queue and run one at a
        // time on a thread named by the emoji factory.
        val poolWorkQueue = LinkedBlockingDeque<Runnable>()
        val threadFactory = EmojiThreadFactory("EmojiCompatInitializer", 0)
        val threadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            15,
            TimeUnit.SECONDS,
            poolWorkQueue,
            threadFactory
        )
        // Lets even core threads end after 15 idle seconds, so the pool holds no thread once the
        // work is done.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The executor is passed into the task together with the listener and this object.
        threadPoolExecutor.execute(IndexedTask(this, listener, threadPoolExecutor, 1))
    }

    /**
     * Copies the stream into the cache directory under the temporary name, with ".temp" placed
     * before the extension, and returns that file.
     */
    @Throws(IOException::class)
    fun writeToCache(
        url: String,
        `is`: InputStream,
        extension: FileExtension
    ): File {
        val file: File = File(
            getNetworkCacheDir(),
            cacheFileName(url, extension, true)
        )
        // Both the input and the output stream are closed by use, even when read or write throws.
        `is`.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                // Copies in chunks of up to 1024 bytes until read returns -1. Only the bytes
                // actually read are written, so a short final read is not padded.
                while ((input.read(buffer).also { read = it }) != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return file
    }

    /**
     * Returns the cache subdirectory under the source's context cache directory, creating it when
     * needed.
     */
    fun getNetworkCacheDir(): File {
        val source = this.value as NetworkCacheSource
        val cacheDir: File = File((source.context as Context).cacheDir, "lottie_network_cache")
        // A plain file with the directory's name would block mkdirs, so it is deleted first.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Moves [entry] to the head of the linked list held in [value], removing an earlier node that holds it.
     */
    fun addEntry(entry: Any?) {
        // Follows d from node to node, comparing each node's c with entry using equals.
        var last = value as com.android.billingclient.api.d_2?
        var prev: com.android.billingclient.api.d_2? = null
        while (last != null) {
            if (last.c != entry) {
                val next = last.d as com.android.billingclient.api.d_2?
                prev = last
                last = next
                continue
            }
            // Removing the head means value itself must move to the next node; otherwise the
            // previous node is linked past the match.
            if (prev == null) {
                value = last.d as com.android.billingclient.api.d_2?
            } else {
                prev.d = last.d as com.android.billingclient.api.d_2?
            }
            // Stops at the first match, so any later node holding the same entry stays.
            break
        }
        // Always prepends a new node, so an entry that was absent grows the list by one. Example:
        // a list a, b, c with addEntry(b) becomes b, a, c.
        value = com.android.billingclient.api.d_2(entry, value as com.android.billingclient.api.d_2?, false, 11)
    }

    /**
     * Keeps a two-level map of url to id to hash inside value. A repeated url and id pair replaces
     * the earlier hash.
     */
    fun putNestedValue(url: String?, id: String?, hash: String?) {
        // Locks the outer map so that the lookup, the creation of an inner map and the put happen
        // together, and two callers cannot each create an inner map for the same url.
        synchronized(value as LinkedHashMap<String?, Any?>) {
            val entries = value as LinkedHashMap<String?, Any?>
            var anims: Any? = entries[url]
            // The inner map is created on the first id for a url and reused afterwards.
            if (anims == null) {
                anims = LinkedHashMap<Any?, Any?>()
                entries[url] = anims
            }
            (anims as MutableMap<String?, String?>)[id] = hash
        }
    }

    override fun setItemVisible(index1: Int) {
        // Passes the Int straight to the builder as its flags.
        ContentInfoCalls.setFlags(value as ContentInfo.Builder, index1)
    }

    override fun a(e: Exception) {
        // Only logs; type 18 uses the expand-properties prefix and every other type uses the
        // resize prefix.
        when (type) {
            18 -> {
                val unused = com.velvovik.adapters.exchange.rendering.interstitial.AdBaseDialog.TAG
                StringHelpers.logError(e, StringBuilder("ExpandProperties failed: "), "a")
                return
            }
            else -> {
                StringHelpers.logError(e, StringBuilder("executeGetResizeProperties failed: "), "Resize")
                return
            }
        }
    }

    /**
     * Type 18 expands only when the web view and its interface both exist; otherwise it logs and
     * does nothing. Type 19 parses resize values. Any other type logs the failed url and clears inProgress.
     */
    override fun a(s: String) {
        when (type) {
            18 -> {
                val controller = value as com.velvovik.adapters.exchange.rendering.interstitial.AdBaseDialog
                val webView = controller.webView
                // Both the web view and its interface must exist; otherwise the branch logs and
                // returns without changing the controller.
                if (webView != null && webView.getMRAIDInterface() != null) {
                    val properties: Snapshot = webView.getMRAIDInterface().g
                    try {
                        // Only the JSONObject constructor can throw here, since optInt returns 0
                        // for a missing or non-number key.
                        val json = JSONObject(s)
                        properties.width = json.optInt("width", 0)
                        properties.height = json.optInt("height", 0)
                    } catch (e: JSONException) {
                        // After a parse failure the properties keep their earlier width and
                        // height, and the view is still expanded below.
                        a(e)
                    }
                    // These three steps run whether or not the JSON parsed.
                    controller.expandedView = webView
                    controller.isExpanded = true
                    controller.showExpanded()
                } else {
                    LogCallback.log(
                        3, "a",
                        "handleExpandPropertiesResult: WebViewBase or MraidInterface is null. Skipping."
                    )
                }
                return
            }
            19 -> {
                val resize = value as ResizeController
                // These defaults stand if parsing fails: zero size, zero offsets and offscreen
                // allowed.
                var width = 0
                var height = 0
                var offsetX = 0
                var offsetY = 0
                var allowOffscreen = true
                try {
                    val json = JSONObject(s)
                    width = json.optInt("width", 0)
                    height = json.optInt("height", 0)
                    offsetX = json.optInt("offsetX", 0)
                    offsetY = json.optInt("offsetY", 0)
                    allowOffscreen = json.optBoolean("allowOffscreen", true)
                } catch (e: JSONException) {
                    // Parsing errors are only logged, so the resize below still runs with whatever
                    // values were read before the failure.
                    LogCallback.error(
                        "Resize",
                        "Failed to get resize values from JSON for MRAID: " + Log.getStackTraceString(e)
                    )
                }
                LogCallback.log(
                    3, "Resize",
                    Helpers.startBuilder("resize: x, y, width, height: ", offsetX, " ", offsetY, " ").append(width)
                        .append(" ").append(height).toString()
                )
                // Records the bridge's current state on the controller before the resize task is
                // queued.
                resize.currentState =
                    (resize.jsBridge as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidInterface).i
                // The resize is queued through the web view's post with the parsed values instead
                // of being run within this call.
                val task = com.velvovik.adapters.exchange.rendering.mraid.methods.ResizeTask(
                    resize, width, height, offsetX, offsetY, allowOffscreen
                )
                (resize.webView as com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase).post(task)
                return
            }
            else -> {
                val unused = com.velvovik.adapters.exchange.rendering.views.browser.BrowserUrlHandler.TAG
                // Clearing inProgress lets the handler accept another url.
                LogCallback.log(3, "a", "Failed to handleUrl: " + s)
                (value as com.velvovik.adapters.exchange.rendering.views.browser.BrowserUrlHandler).inProgress = false
                return
            }
        }
    }

    /**
     * Type 12 closes the panel that holds the root menu; other types close the root menu of a
     * submenu and then forward to the presenter's callback.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        when (type) {
            12 -> {
                val rootMenu = menu.getRootMenu()
                val isSubMenu = rootMenu !== menu
                val target = if (isSubMenu) rootMenu else menu
                val appCompatDelegate = value as WindowDelegate
                val panels: Array<PanelState?>? = appCompatDelegate.panels
                // A null panels array counts as zero panels, so nothing is closed.
                val count = panels?.size ?: 0
                var panel: PanelState? = null
                for (i in 0 until count) {
                    val candidate = panels!![i]
                    // Matches the panel by identity against the root menu, so for a submenu it is
                    // the parent panel that gets closed.
                    if (candidate != null && candidate.menu === target) {
                        panel = candidate
                        break
                    }
                }
                if (panel != null) {
                    // For a submenu the panel is first reported closed with the root menu and then
                    // closed with true. A root menu instead passes allMenusAreClosing through.
                    if (isSubMenu) {
                        appCompatDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                        appCompatDelegate.closePanel(panel, true)
                    } else {
                        appCompatDelegate.closePanel(panel, allMenusAreClosing)
                    }
                }
                return
            }
            else -> {
                // Closes the submenu's root menu with false before the callback hears of the
                // close.
                if (menu is SubMenuModel) {
                    menu.parentMenu.getRootMenu().close(false)
                }
                val callback: PresenterCallback? = (value as ActionBarMenuPresenter).callback
                callback?.onCloseMenu(menu, allMenusAreClosing)
                return
            }
        }
    }

    /**
     * The message carries the statement, its 1-based position and the total count. What happens
     * next depends on the ordinal: 0 throws a SQLException that ends the loop in
     * executeStatements, 1 records the error and the loop continues, and any other ordinal lets
     * the statement fail silently.
     */
    @Throws(RuntimeException::class)
    private fun handleStatementException(
        statement: Statement,
        statementId: Int,
        actionOnError: Int,
        statements: Array<out Statement>,
        errors: ArrayList<SQLiteErrorData>,
        ex: RuntimeException
    ) {
        val msg: String = com.google.android.gms.ads.internal.client.Messages.endWith(
            StringBuilder("Exception at statement '").append(statement).append("' (").append(statementId)
                .append(" out "),
            statements.size,
            ')'
        )

        // The throw happens inside the loop's try, so the caller's outer catch adds a second,
        // generic error entry.
        when (EnumOrdinals.ordinal(actionOnError)) {
            0 -> throw SQLException(msg, ex)
            1 -> errors.add(SQLiteErrorData(msg, ex))
        }
    }

    companion object {

        /**
         * Creates the required tables with the specified SQL statements.
         *
         * @param db the database that receives the tables.
         */
        @JvmStatic
        fun createSchema(db: SqlDatabase) {
            // Runs each statement in list order. IF NOT EXISTS makes a second run leave existing
            // tables and indexes alone, and the final INSERT OR REPLACE rewrites the single row
            // with id 42 each time.
            listOf(
                "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT" +
                        " NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY" +
                        "(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prereq" +
                        "uisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)",
                "CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)",
                "CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NUL" +
                        "L, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output`" +
                        " BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duratio" +
                        "n` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff" +
                        "_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))",
                "CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)",
                "CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)",
                "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEX" +
                        "T NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id" +
                        "`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)",
                "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `syst" +
                        "em_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpe" +
                        "c`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEX" +
                        "T NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id" +
                        "`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)",
                "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `prog" +
                        "ress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`i" +
                        "d`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INT" +
                        "EGER, PRIMARY KEY(`key`))",
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_h" +
                        "ash TEXT)",
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703" +
                        "e120ae8cc73c9248622f3cd1e')",
            ).forEach { query -> db.execSQL(query) }
        }

        /**
         * Returns normally only for an empty list. Any element makes it throw the exception built
         * by Helpers.unexpectedElement from the iterator.
         */
        @JvmStatic
        fun checkEmpty(elements: List<*>) {
            val iterator = elements.iterator()
            if (iterator.hasNext()) {
                throw Helpers.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun cacheFileName(url: String, t: FileExtension, isTemp: Boolean): String {
            // With isTemp, ".temp" goes before the extension, so a ".json" extension becomes
            // ".temp.json".
            var extensionStr: String = t.extension
            if (isTemp) {
                extensionStr = ".temp" + extensionStr
            }
            var name = url.replace("\\W+".toRegex(), "")
            // The room left for the name shrinks with the extension. ".temp.json" is 10
            // characters, which gives 232.
            val maxLength: Int = 242 - extensionStr.length
            if (name.length > maxLength) {
                val md: MessageDigest
                try {
                    md = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the name is cut to maxLength instead of being hashed.
                    name = name.substring(0, maxLength)
                    return Helpers.concat("lottie_cache_", name, extensionStr)
                }
                val digest = md.digest(name.toByteArray())
                val hexString: StringBuilder = StringBuilder()
                for (b in digest) {
                    // Each byte becomes exactly two hex digits, since negative bytes format as
                    // their unsigned value, so 16 bytes give a 32-character name.
                    hexString.append(String.format("%02x", b))
                }
                name = hexString.toString()
            }
            // Short names keep their stripped text. The example above yields
            // "lottie_cache_httpsabxjson.temp.json".
            return Helpers.concat("lottie_cache_", name, extensionStr)
        }

        /**
         * Compares each table's expected columns, foreign keys and indices with what is read from
         * db. The first mismatch returns false with both schemas in the message, and later tables
         * are not checked.
         */
        @JvmStatic
        fun validateSchema(db: SqlDatabase): SchemaCheckResult {
            val dependencyColumns = HashMap<String, TableColumn>(2)
            // The first number matches the column's position in the table's PRIMARY KEY in
            // createSchema, with 0 for other columns. true matches NOT NULL, as in
            // input_merger_class_name, which is nullable and passes false.
            dependencyColumns["work_spec_id"] = TableColumn(1, "work_spec_id", "TEXT", null, true, 1)
            dependencyColumns["prerequisite_id"] = TableColumn(2, "prerequisite_id", "TEXT", null, true, 1)
            val dependencyForeignKeys = HashSet<ForeignKeyInfo>(2)
            dependencyForeignKeys.add(
                ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"))
            )
            dependencyForeignKeys.add(
                ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id"))
            )
            val dependencyIndices = HashSet<IndexInfo>(2)
            dependencyIndices.add(IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"), false))
            dependencyIndices.add(
                IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"), false)
            )
            val dependencyExpected = TableSchema("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices)
            val dependencyFound = TableSchema.read(db, "Dependency")
            // Relies on TableSchema equality, so a difference in any column, key or index, or in
            // their counts, fails the check.
            if (dependencyExpected != dependencyFound) {
                return SchemaCheckResult(
                    false,
                    "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected +
                            "\n Found:\n" + dependencyFound
                )
            }

            // The expected columns must line up with the WorkSpec statement in createSchema;
            // changing one without the other makes this check fail.
            val workSpecColumns = HashMap<String, TableColumn>(25)
            workSpecColumns["id"] = TableColumn(1, "id", "TEXT", null, true, 1)
            workSpecColumns["state"] = TableColumn(0, "state", "INTEGER", null, true, 1)
            workSpecColumns["worker_class_name"] = TableColumn(0, "worker_class_name", "TEXT", null, true, 1)
            workSpecColumns["input_merger_class_name"] =
                TableColumn(0, "input_merger_class_name", "TEXT", null, false, 1)
            workSpecColumns["input"] = TableColumn(0, "input", "BLOB", null, true, 1)
            workSpecColumns["output"] = TableColumn(0, "output", "BLOB", null, true, 1)
            workSpecColumns["initial_delay"] = TableColumn(0, "initial_delay", "INTEGER", null, true, 1)
            workSpecColumns["interval_duration"] = TableColumn(0, "interval_duration", "INTEGER", null, true, 1)
            workSpecColumns["flex_duration"] = TableColumn(0, "flex_duration", "INTEGER", null, true, 1)
            workSpecColumns["run_attempt_count"] = TableColumn(0, "run_attempt_count", "INTEGER", null, true, 1)
            workSpecColumns["backoff_policy"] = TableColumn(0, "backoff_policy", "INTEGER", null, true, 1)
            workSpecColumns["backoff_delay_duration"] =
                TableColumn(0, "backoff_delay_duration", "INTEGER", null, true, 1)
            workSpecColumns["period_start_time"] = TableColumn(0, "period_start_time", "INTEGER", null, true, 1)
            workSpecColumns["minimum_retention_duration"] =
                TableColumn(0, "minimum_retention_duration", "INTEGER", null, true, 1)
            workSpecColumns["schedule_requested_at"] =
                TableColumn(0, "schedule_requested_at", "INTEGER", null, true, 1)
            workSpecColumns["run_in_foreground"] = TableColumn(0, "run_in_foreground", "INTEGER", null, true, 1)
            workSpecColumns["out_of_quota_policy"] = TableColumn(0, "out_of_quota_policy", "INTEGER", null, true, 1)
            workSpecColumns["required_network_type"] =
                TableColumn(0, "required_network_type", "INTEGER", null, false, 1)
            workSpecColumns["requires_charging"] = TableColumn(0, "requires_charging", "INTEGER", null, true, 1)
            workSpecColumns["requires_device_idle"] = TableColumn(0, "requires_device_idle", "INTEGER", null, true, 1)
            workSpecColumns["requires_battery_not_low"] =
                TableColumn(0, "requires_battery_not_low", "INTEGER", null, true, 1)
            workSpecColumns["requires_storage_not_low"] =
                TableColumn(0, "requires_storage_not_low", "INTEGER", null, true, 1)
            workSpecColumns["trigger_content_update_delay"] =
                TableColumn(0, "trigger_content_update_delay", "INTEGER", null, true, 1)
            workSpecColumns["trigger_max_content_delay"] =
                TableColumn(0, "trigger_max_content_delay", "INTEGER", null, true, 1)
            workSpecColumns["content_uri_triggers"] = TableColumn(0, "content_uri_triggers", "BLOB", null, false, 1)
            // WorkSpec has no foreign keys, so the expected set is empty and any key found in db
            // makes the check fail.
            val workSpecForeignKeys = HashSet<ForeignKeyInfo>(0)
            val workSpecIndices = HashSet<IndexInfo>(2)
            workSpecIndices.add(
                IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"), false)
            )
            workSpecIndices.add(
                IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"), false)
            )
            val workSpecExpected = TableSchema("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices)
            val workSpecFound = TableSchema.read(db, "WorkSpec")
            if (workSpecExpected != workSpecFound) {
                return SchemaCheckResult(
                    false,
                    "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected +
                            "\n Found:\n" + workSpecFound
                )
            }

            val workTagColumns = HashMap<String, TableColumn>(2)
            workTagColumns["tag"] = TableColumn(1, "tag", "TEXT", null, true, 1)
            workTagColumns["work_spec_id"] = TableColumn(2, "work_spec_id", "TEXT", null, true, 1)
            val workTagForeignKeys = HashSet<ForeignKeyInfo>(1)
            workTagForeignKeys.add(
                ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"))
            )
            val workTagIndices = HashSet<IndexInfo>(1)
            workTagIndices.add(IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"), false))
            val workTagExpected = TableSchema("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices)
            val workTagFound = TableSchema.read(db, "WorkTag")
            if (workTagExpected != workTagFound) {
                return SchemaCheckResult(
                    false,
                    "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected +
                            "\n Found:\n" + workTagFound
                )
            }

            val systemIdInfoColumns = HashMap<String, TableColumn>(2)
            systemIdInfoColumns["work_spec_id"] = TableColumn(1, "work_spec_id", "TEXT", null, true, 1)
            systemIdInfoColumns["system_id"] = TableColumn(0, "system_id", "INTEGER", null, true, 1)
            val systemIdInfoForeignKeys = HashSet<ForeignKeyInfo>(1)
            systemIdInfoForeignKeys.add(
                ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"))
            )
            val systemIdInfoIndices = HashSet<IndexInfo>(0)
            val systemIdInfoExpected =
                TableSchema("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, systemIdInfoIndices)
            val systemIdInfoFound = TableSchema.read(db, "SystemIdInfo")
            if (systemIdInfoExpected != systemIdInfoFound) {
                return SchemaCheckResult(
                    false,
                    "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfoExpected +
                            "\n Found:\n" + systemIdInfoFound
                )
            }

            val workNameColumns = HashMap<String, TableColumn>(2)
            workNameColumns["name"] = TableColumn(1, "name", "TEXT", null, true, 1)
            workNameColumns["work_spec_id"] = TableColumn(2, "work_spec_id", "TEXT", null, true, 1)
            val workNameForeignKeys = HashSet<ForeignKeyInfo>(1)
            workNameForeignKeys.add(
                ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"))
            )
            val workNameIndices = HashSet<IndexInfo>(1)
            workNameIndices.add(IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"), false))
            val workNameExpected = TableSchema("WorkName", workNameColumns, workNameForeignKeys, workNameIndices)
            val workNameFound = TableSchema.read(db, "WorkName")
            if (workNameExpected != workNameFound) {
                return SchemaCheckResult(
                    false,
                    "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected +
                            "\n Found:\n" + workNameFound
                )
            }

            val workProgressColumns = HashMap<String, TableColumn>(2)
            workProgressColumns["work_spec_id"] = TableColumn(1, "work_spec_id", "TEXT", null, true, 1)
            workProgressColumns["progress"] = TableColumn(0, "progress", "BLOB", null, true, 1)
            val workProgressForeignKeys = HashSet<ForeignKeyInfo>(1)
            workProgressForeignKeys.add(
                ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"))
            )
            val workProgressIndices = HashSet<IndexInfo>(0)
            val workProgressExpected =
                TableSchema("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices)
            val workProgressFound = TableSchema.read(db, "WorkProgress")
            if (workProgressExpected != workProgressFound) {
                return SchemaCheckResult(
                    false,
                    "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressExpected +
                            "\n Found:\n" + workProgressFound
                )
            }

            val preferenceColumns = HashMap<String, TableColumn>(2)
            preferenceColumns["key"] = TableColumn(1, "key", "TEXT", null, true, 1)
            preferenceColumns["long_value"] = TableColumn(0, "long_value", "INTEGER", null, false, 1)
            val preferenceForeignKeys = HashSet<ForeignKeyInfo>(0)
            val preferenceIndices = HashSet<IndexInfo>(0)
            val preferenceExpected =
                TableSchema("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices)
            val preferenceFound = TableSchema.read(db, "Preference")
            if (preferenceExpected != preferenceFound) {
                return SchemaCheckResult(
                    false,
                    "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected +
                            "\n Found:\n" + preferenceFound
                )
            }
            // Reached only when all seven tables match; the null message marks success.
            return SchemaCheckResult(true, null)
        }
    }
}
