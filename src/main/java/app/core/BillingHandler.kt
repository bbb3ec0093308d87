/*
 * Carries out many unrelated jobs through one untyped field, target, whose runtime type depends on
 * the constructor used: billing setup, a flat list of name/value header pairs, menu, hover and
 * bottom-navigation callbacks, display and window hooks, SQLite helper creation, MKV element
 * parsing, and job-scheduler id allocation. Each method casts target to the type it needs, so an
 * instance only works with the methods that match how it was built, and any other call fails with
 * a cast error. Instances are also passed along to other code, as when billing setup wraps its
 * product parameters in a new BillingHandler.
 */
package app.core

import accessibility.ViewAction
import ads.MraidSession
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.WindowDelegate
import androidx.appcompat.widget.F0_2
import androidx.appcompat.widget.ItemHoverListener
import androidx.appcompat.widget.k1_2
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import async.CompletableJob
import async.DeferredJob
import async.IncompleteState
import billing.BillingResponseListener
import text.TimedCues
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.G
import com.android.billingclient.api.b_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.r_2
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjx
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkb
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzke
import com.google.android.gms.internal.play_billing.zzki
import com.google.android.gms.internal.play_billing.zzky
import com.google.android.gms.internal.play_billing.zzlb
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.TrackOutput
import com.velvovik.adapters.exchange.rendering.mraid.MraidExpandState
import config.RemoteSettings
import display.DisplayRegistry
import events.EventHandler
import handlers.MainCallback
import http.HeaderList
import httputil.HeaderChecks
import insets.InsetsControllerImpl
import internal.tasks.TaskRunnable
import logging.LogUtils
import media.MediaParseException
import com.google.android.exoplayer2.video.ColorInfo
import mediautil.Component
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel
import menu.PresenterCallback
import mkv.MkvExtractor
import mkv.MkvTrack
import navigation.NavigationOptions
import observers.ViewObserver
import params.ParamsHolder
import sqlite.FrameworkOpenHelper
import storage.PurchaseQueryBuilder
import support.HolderRecord
import util.NavChecks
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavDestination
import java.util.Arrays

/**
 * Implements many listener and factory interfaces so that one object can be registered in each
 * role. The roles that work depend on what target holds.
 */
class BillingHandler : BillingClientStateListener, SupportSQLiteOpenHelper.Factory, DisplayRegistry, TimedCues, ViewAction,
    PresenterCallback, ItemHoverListener, ViewObserver, com.velvovik.adapters.exchange.rendering.bidding.interfaces.a_2,
    MenuCallback, EventHandler, Component, F0_2
{
    companion object {
        @JvmField
        var instance: BillingHandler? = null
    }

    // Holds the state that every method works on. Its type is set by the constructor, and each
    // method casts it, so it must match the method being called.
    @JvmField
    var target: Any? = null

    // Keeps only the builder's product list. The nullable cast lets a null list through but fails
    // if the list holds any other type.
    constructor(builder: ParamsHolder) {
        target = builder.productList as zzco?
    }

    constructor(o: Any?) {
        target = o
    }

    // On API 30 and above the view is wrapped in an InsetsControllerImpl whose view field is set
    // to it; below that it is wrapped in a ParamsHolder.
    constructor(c: View) {
        target = if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl(c).apply { this.view = c }
        } else {
            ParamsHolder(c)
        }
    }

    // Chooses target by code: 24 gives a header list with capacity 20, which is ten name/value
    // pairs; 26 gives a Rect; 27 gives an insertion-ordered set. Any other value gives a plain
    // object and also builds a main-looper Handler whose callback is MainCallback(this).
    constructor(s: Int) {
        when (s) {
            24 -> target = ArrayList<String>(20)
            26 -> target = Rect()
            27 -> target = LinkedHashSet<Any?>()
            else -> {
                target = Any()
                Handler(Looper.getMainLooper(), MainCallback(this))
            }
        }
    }

    // Leaves target null, so any method that casts it to a non-null type throws.
    constructor()

    // Expects target to be a HolderRecord whose element is the DeferredJob to finish and whose
    // handle is the billing client. If the job has already left IncompleteState it returns at
    // once, so a repeated setup callback has no effect.
    override fun onBillingSetupFinished(result: BillingResult) {
        val p = target as HolderRecord
        if ((p.element as DeferredJob).state() !is IncompleteState) {
            return
        }

        val responseCode = result.responseCode
        val response = Unit
        val deferred: CompletableJob = p.element as DeferredJob
        // Response code 0 is success in the billing library. Every other code takes the failure
        // branch at the end.
        if (responseCode == 0) {
            Log.d("MYTAG (Billing)","Billing setup finished!")

            val client = p.handle as b_2
            // Check whether the subscriptions feature is supported and log the outcome
            val supported: BillingResult
            // The branch taken fixes supported: it is G.k when client.b() is false, and otherwise
            // G.j or G.m chosen by client.j. Its response code then decides which reporting call
            // runs and whether the queries below are made.
            if (!client.b()) {
                supported = G.k
                if (supported.responseCode != 0) {
                    client.w(2, 5, supported)
                } else {
                    client.y(5)
                }
            } else {
                supported = if (client.j) G.j else G.m
                if (supported.responseCode != 0) {
                    // The failure payload carries the response code, the debug message and fixed
                    // numeric fields. If building it throws, the error is logged and client.m
                    // receives null.
                    var failurePayload: zzjz?
                    try {
                        val payloadBuilder: zzjx = zzjz.zzc()
                        val resultBuilder: zzke = zzki.zzc()
                        resultBuilder.zzn(supported.responseCode)
                        resultBuilder.zzm(supported.debugMessage)
                        resultBuilder.zzo(9)
                        payloadBuilder.zza(resultBuilder)
                        payloadBuilder.zzn(5)
                        val clientInfo: zzky = zzlb.zzc()
                        clientInfo.zza(2)
                        payloadBuilder.zzm(clientInfo.zzf() as zzlb)
                        failurePayload = payloadBuilder.zzf() as zzjz
                    } catch (e: Exception) {
                        zze.zzm("BillingLogger", "Unable to create logging payload", e)
                        failurePayload = null
                    }
                    client.m(failurePayload)
                } else {
                    // The success payload carries only the fixed fields. A build error also ends
                    // with null being passed on.
                    var successPayload: zzkd?
                    try {
                        val payloadBuilder: zzkb = zzkd.zzc()
                        payloadBuilder.zzn(5)
                        val clientInfo: zzky = zzlb.zzc()
                        clientInfo.zza(2)
                        payloadBuilder.zza(clientInfo.zzf() as zzlb)
                        successPayload = payloadBuilder.zzf() as zzkd
                    } catch (e: Exception) {
                        zze.zzm("BillingLogger", "Unable to create logging payload", e)
                        successPayload = null
                    }
                    client.n(successPayload)
                }
            }

            // Only a zero code goes on to the queries, and this path returns without completing
            // deferred. Instead p is handed to both BillingResponseListener instances.
            if (supported.responseCode == 0) {
                Log.d("MYTAG (Billing)", "Subscriptions are supported!")
                val purchaseQuery = PurchaseQueryBuilder()
                purchaseQuery.productType = "subs"
                client.d(purchaseQuery.build(), BillingResponseListener(p))

                // Product ids are read from the remote settings keys sub_trial and sub_premium. A
                // null value fails at the !! below with a NullPointerException.
                val trialId = RemoteSettings.getInstance().getString("sub_trial")
                val premiumId = RemoteSettings.getInstance().getString("sub_premium")
                val ids = ArrayList<String?>()
                ids.add(trialId)
                ids.add(premiumId)

                val products = ArrayList<Any?>()
                // One builder instance is reused. Its fields are set again on each pass before its
                // a() result is added, so each list entry is built from the current id.
                val productBuilder = p_2(0)
                for (id in ids) {
                    productBuilder.b = id!!
                    productBuilder.c = "subs"
                    products.add(productBuilder.a())
                }

                val paramsBuilder = ParamsHolder()
                paramsBuilder.setProductList(products)
                // Throws when productList reads back as null. If it holds a type other than zzco,
                // the cast fails first.
                if ((paramsBuilder.productList as zzco?) == null) {
                    throw IllegalArgumentException("Product list must be set to a non empty list.")
                }
                // The parameters are wrapped in a new BillingHandler through the ParamsHolder
                // constructor, so that handler's target is the product list.
                client.c(BillingHandler(paramsBuilder), BillingResponseListener(p))
                return
            }

            Log.d("MYTAG (Billing)", "Subscription are not supported!")
            // Records the unsupported state by writing NOT_SUPPORTED under key subscribed. The ?.
            // calls skip the write if edit() returns null.
            r_2.a.edit()?.putString("subscribed", "NOT_SUPPORTED")?.apply()
            deferred.complete(response)
        } else {
            // A failed setup only logs the code and message, then completes deferred with Unit, so
            // anything waiting on it resumes without products.
            Log.d("MYTAG (Billing)","Billing setup failed: $responseCode | ${result.debugMessage}")
            deferred.complete(response)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Any?> {
        return target as List<Any?>
    }

    // Name slots are at even indexes, and the scan runs from the last pair backward with a
    // case-insensitive match, so the most recently added value wins. Example: for [a, 1, A, 2],
    // looking up a starts at index 2, matches "A" and returns "2".
    fun getHeader(name: String): String? {
        val c = target as ArrayList<*>
        for (i in c.size - 2 downTo 0 step 2) {
            if (name.equals(c[i] as String?, ignoreCase = true)) {
                return c[i + 1] as String?
            }
        }
        return null
    }

    // Removes every pair whose name matches, ignoring case. After two removals at i, the next pair
    // has shifted into i, so i goes down by 2 before the +2 and that index is checked again.
    // Example: removing a from [a, 1, b, 2] leaves [b, 2], and b at index 0 is then checked.
    fun removeHeader(name: String) {
        var i = 0
        while (true) {
            val c = target as ArrayList<*>
            if (i >= c.size) {
                return
            }
            if (name.equals(c[i] as String?, ignoreCase = true)) {
                c.removeAt(i)
                c.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    override fun getNextEventTimeIndex(fromIndex: Long): Int {
        return -1
    }

    // The next index comes from the clicked view, which must be a ViewPager2, but paging acts on
    // the pager held in target's HolderRecord. It only pages while that pager accepts user input,
    // and the click counts as handled either way.
    override fun nextScreenClick(view: View): Boolean {
        val fr = (view as ViewPager2).currentItem + 1
        val p = target as HolderRecord
        val viewPager = p.element as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(fr, true)
        }
        return true
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getEventTime(index: Int): Long {
        return 0L
    }

    // Returns false when the MRAID session holds no expanded state. Otherwise it notifies the
    // creative view's collapse listener if the state reports expanded, cancels and detaches any
    // dialog, clears the state and returns true.
    fun closeAd(): Boolean {
        val session = target as MraidSession
        val expanded = session.expandedView as MraidExpandState? ?: return false
        if (expanded.isExpanded) {
            val model: com.velvovik.adapters.exchange.rendering.models.Creative =
                (session.adHolder as k1_2).d as com.velvovik.adapters.exchange.rendering.models.HtmlCreative
            LogUtils.log(3, "i", "MRAID ad collapsed")
            val adView: com.velvovik.adapters.exchange.rendering.views.AdView? = model.view
            if (adView != null) {
                adView.collapseListener.onCollapse()
            }
        }

        // Reads expandedView again after the listener call and casts it as non-null, so it must
        // still be set at this point.
        val current = session.expandedView as MraidExpandState
        val dialog: com.velvovik.adapters.exchange.rendering.interstitial.AdBaseDialog? =
            current.dialog as com.velvovik.adapters.exchange.rendering.interstitial.AdExpandedDialog?
        if (dialog != null) {
            dialog.cancel()
            (current.dialog as com.velvovik.adapters.exchange.rendering.interstitial.AdExpandedDialog).removeExpandedView()
            current.dialog = null
        }
        // Clearing expandedView makes the next call stop at the first check and return false.
        session.expandedView = null
        return true
    }

    override fun detachDisplay() {
    }

    override fun onStateChanged(
        menu: MenuModel
    ): Boolean {
        // Target must be a WindowDelegate. The menu is reported to the window callback's
        // onMenuOpened with feature id 108, and the event is claimed whether or not a callback
        // exists.
        val p = target as WindowDelegate
        val callback = p.window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onMenuItemSelected(
        rootMenu: MenuModel,
        clickedMenuItem: MenuItem
    ): Boolean {
        // The bottom navigation's private listener is read by reflection and must be of the cast
        // class, with a NavController in its c field. With no listener the selection is not
        // handled.
        val listener = (target as BottomNavigationView).selectedListener ?: return false
        val navController = (listener as com.ironsource.adapters.yandex.a_2).c as NavController

        // Both !! calls require a current destination that has a parent graph. The clicked item's
        // id is looked up in that graph.
        val delegate = navController.currentDestination!!
        val currentDestination = delegate.parent!!

        val dest = currentDestination.findNode(clickedMenuItem.itemId)
        // Activity destinations get the first set of animation resources and all other
        // destinations get the second.
        val isAppDest = dest is ActivityNavigator.Destination

        // Default enter, exit, pop enter and pop exit animation resources
        val (enterAnim, exitAnim, popEnterAnim, popExitAnim) = if (isAppDest) listOf<Int>(2130772019, 2130772020, 2130772021, 2130772022)
        else listOf<Int>(2130837538, 2130837539, 2130837540, 2130837541)

        val popUpTo: Int
        val popUpToSaveState: Boolean
        // Menu.CATEGORY_SECONDARY is tested as a bit of the item's order. Items without it pop up
        // to the graph's start destination with state saved; items with it use -1 and no saved
        // state.
        val isSameDest = (clickedMenuItem.order and Menu.CATEGORY_SECONDARY) == 0
        if (isSameDest) {
            popUpTo = navController.graph.findStartDestination().id
            popUpToSaveState = true
        } else {
            popUpTo = -1
            popUpToSaveState = false
        }
        val options = NavigationOptions(
            true,
            true,
            popUpTo,
            false,
            popUpToSaveState,
            enterAnim,
            exitAnim,
            popEnterAnim,
            popExitAnim
        )

        // Returns false only when NavChecks.checkDestination accepts the destination reached after
        // navigating. When navigate throws IllegalArgumentException, as it does for an id not
        // reachable from the current destination, the error is logged and true is returned.
        try {
            navController.navigate(clickedMenuItem.itemId, null, options)
            val controller = navController.currentDestination

            if (controller != null && NavChecks.checkDestination(clickedMenuItem.itemId, controller)) {
                return false
            }
        } catch (e: IllegalArgumentException) {
            Log.i(
                "NavigationUI",
                "Ignoring onNavDestinationSelected for MenuItem " + NavDestination.getDisplayName(navController.context, clickedMenuItem.itemId) +
                    " as it cannot be found from the current destination " + navController.currentDestination,
                e
            )
        }
        return true
    }

    override fun onItemHoverEnter(
        menu: MenuModel,
        iconsOnly: MenuItemModel
    ){
        val m = target as CascadingPopup

        // Clears every pending hover action first, so only the latest hover stays scheduled.
        m.handler.removeCallbacksAndMessages(null)
        val menuItems = m.showingMenus

        // Matches by identity. A menu that is not among the showing menus schedules nothing, and
        // the earlier actions are already cleared.
        val indexOfMenu = menuItems.indexOfFirst { menu === it.menu }
        if (indexOfMenu == -1) {
            return
        }

        // The menu shown after the hovered one, if any
        val nextInfo = if (indexOfMenu + 1 < menuItems.size) menuItems[indexOfMenu + 1] else null

        // Passing the menu as the token lets onItemHoverExit() cancel this action by menu. It runs 200 ms after
        // the hover.
        m.handler.postAtTime(
            TaskRunnable(
                this,
                nextInfo,
                iconsOnly,
                menu,
                4
            ),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    // Cancels only the actions posted with this menu as the token, which onItemHoverEnter uses. An
    // exit within 200 ms therefore stops the pending action.
    override fun onItemHoverExit(menu: MenuModel, iconsOnly: MenuItemModel){
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onMenuModeChange(p0: MenuModel){ }

    // Target must be a WindowManager, and its default display is passed to the argument's b
    // method.
    override fun attachDisplay(i: com.ironsource.adapters.yandex.a_2) {
        val p = target as WindowManager
        i.b(p.defaultDisplay)
    }

    // Forwards the closed menu to the WindowDelegate in target; the boolean is ignored.
    override fun onCloseMenu(i: MenuModel, value: Boolean) {
        val p = target as WindowDelegate
        p.onActionMenuClosed(i)
    }

    // Checks the callback, the context in target and the name in that order, so the first missing
    // one sets the error message. TextUtils.isEmpty rejects both a null name and a zero-length
    // name.
    override fun create(input: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = input.callback as SupportSQLiteOpenHelper.Callback? ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val context = this.target as Context? ?: throw IllegalArgumentException("Must set a non-null context to create the configuration.")
        val configName = input.name as String?
        if (TextUtils.isEmpty(configName)) throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")

        // Rebuilds the configuration from the checked values with the fixed flags true and false.
        // The helper is then built from the fields read back from it, including its no-backup
        // flag.
        val builder = SupportSQLiteOpenHelper.Configuration(context, configName, callback, true, false)

        val helperContext = builder.context as Context
        val helperCallback = builder.callback as SupportSQLiteOpenHelper.Callback
        val name = builder.name as String
        val noBackupDirectory = builder.useNoBackupDirectory

        return FrameworkOpenHelper(helperContext, name, helperCallback, noBackupDirectory)
    }

    // Validates the name and value through HeaderChecks before storing them. addHeaderLine and
    // addPair store their input without these checks.
    fun add(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        addPair(name, value)
    }

    // Splits at the first colon found from index 1, so a leading colon stays in the name. Example:
    // "Host: x" gives "Host" and "x", and ":path: /" gives ":path" and "/". The string must not be
    // empty, because string[0] is read when no later colon exists.
    fun addHeaderLine(string: String) {
        val index: Int = string.indexOf(':', 1)
        if (index != -1) {
            addPair(string.substring(0, index), string.substring(index + 1))
        } else if (string[0] == ':') {
            addPair("", string.substring(1)) // Empty header name.
        } else {
            addPair("", string) // No header name.
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addPair(name: String, value: String) {
        val p = target as ArrayList<String>
        p.add(name)
        p.add(value.trim())
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): HeaderList {
        val headers: Array<String> = (target as ArrayList<String>).toTypedArray()
        return HeaderList(headers)
    }

    @Throws(MediaParseException::class)
    fun onBinaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val extractor = target as MkvExtractor
        val tracks = extractor.tracks
        if (id == 161 || id == 163) {
            val scratch = extractor.scratch
            if (extractor.blockState == 0) {
                val varintReader = extractor.varintReader
                // The track number is read as an unsigned varint of at most 8 bytes. Its byte
                // length is kept because every size below subtracts it from contentSize.
                extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                extractor.blockTrackNumberLength = varintReader.lastLength
                extractor.blockDurationUs = -9223372036854775807L
                extractor.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(extractor.blockTrackNumber) as MkvTrack?
            if (track == null) {
                // A block for an unknown track is skipped whole, less the track-number bytes
                // already read, and the state resets for the next block.
                input.skipFully(contentSize - extractor.blockTrackNumberLength)
                extractor.blockState = 0
                return
            }
            // The !! requires the track to have an output.
            track.output!!
            if (extractor.blockState == 1) {
                // Reads three header bytes: bytes 0 and 1 are the timecode and byte 2 holds the
                // flags. Bits 1 and 2 of the flag byte select the lacing mode, 0 to 3.
                extractor.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing the block holds one sample made of everything after the track
                // number and the 3-byte header. Example: contentSize 100 with a 1-byte track
                // number gives 96.
                if (lacing == 0) {
                    extractor.blockSampleCount = 1
                    var sizes = extractor.blockSampleSizes
                    // blockSampleSizes is reused across blocks and is replaced only when too
                    // small, by an array at least twice as large.
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.blockSampleSizes = sizes
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3
                } else {
                    extractor.readScratch(input, 4)
                    // The fourth header byte stores the sample count minus one, so values 0 to 255
                    // give 1 to 256 samples.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    extractor.blockSampleCount = sampleCount
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    extractor.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Each size is a run of bytes, continued while a byte equals 255
                            var index = 0
                            var totalSize = 0
                            var headerSize = 4
                            var last = extractor.blockSampleCount - 1
                            while (true) {
                                last = extractor.blockSampleCount - 1
                                if (index >= last) {
                                    break
                                }
                                extractor.blockSampleSizes[index] = 0
                                // Example: header bytes 255, 255, 10 give a size of 520 and move
                                // headerSize forward by 3.
                                while (true) {
                                    val next = headerSize + 1
                                    extractor.readScratch(input, next)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    extractor.blockSampleSizes[index] += byteValue
                                    val sampleSize = extractor.blockSampleSizes[index]
                                    headerSize = next
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        index++
                                        break
                                    }
                                }
                            }
                            // The last sample takes the bytes that the header and the earlier
                            // samples leave. Example: contentSize 1000, a 1-byte track number,
                            // headerSize 7 and earlier sizes totaling 520 give 472.
                            extractor.blockSampleSizes[last] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw MediaParseException.malformed("Unexpected lacing value: $lacing", null)
                            }
                            // Sizes are varints; after the first they are signed differences
                            var index = 0
                            var totalSize = 0
                            var headerSize = 4
                            var last = extractor.blockSampleCount - 1
                            while (true) {
                                last = extractor.blockSampleCount - 1
                                if (index >= last) {
                                    break
                                }
                                extractor.blockSampleSizes[index] = 0
                                var readPosition = headerSize + 1
                                extractor.readScratch(input, readPosition)
                                // A zero first byte has no marker bit, so no length can be derived
                                // from it.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw MediaParseException.malformed("No valid varint length mask found", null)
                                }
                                var maskIndex = 0
                                var end = readPosition
                                var value = 0L
                                // The highest set bit in the first byte gives the number of extra
                                // bytes that follow. That bit is masked off and the following
                                // bytes are shifted in.
                                while (true) {
                                    if (maskIndex >= 8) {
                                        value = 0L
                                        end = readPosition
                                        break
                                    }
                                    val mask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    end = readPosition + maskIndex
                                    extractor.readScratch(input, end)
                                    value = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                    while (readPosition < end) {
                                        value = (value shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    if (index > 0) {
                                        // After the first sample, values are stored with a bias of
                                        // 2^(7n-1)-1 for an n-byte varint, and subtracting it
                                        // makes them signed differences. Example: the single byte
                                        // 0xBF gives 63 - 63 = 0, which is the same size as the
                                        // previous sample; as the first sample, 0x85 gives 5.
                                        value -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // Values outside the Int range are rejected before conversion.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw MediaParseException.malformed("EBML lacing sample size out of range.", null)
                                }
                                var sampleSize = value.toInt()
                                val blockSizes = extractor.blockSampleSizes
                                if (index != 0) {
                                    // Adds the difference to the previous sample's size.
                                    sampleSize += blockSizes[index - 1]
                                }
                                blockSizes[index] = sampleSize
                                totalSize += sampleSize
                                index++
                                headerSize = end
                            }
                            extractor.blockSampleSizes[last] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing splits the bytes after the 4-byte header evenly, and
                        // integer division drops any remainder. Example: 301 bytes over 3 samples
                        // gives 100 each.
                        val size = contentSize - extractor.blockTrackNumberLength - 4
                        val count = extractor.blockSampleCount
                        Arrays.fill(sizes, 0, count, size / count)
                    }
                }
                val data = scratch.data
                // Byte 0 is not masked, so its sign carries through and the timecode is a signed
                // 16-bit offset from the cluster time. Example: bytes 0xFF, 0xFE give -2.
                val timecode = (data[1].toInt() and 0xff) or (data[0].toInt() shl 8)
                val clusterTimeUs = extractor.clusterTimecodeUs
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTimeUs
                // Flag 1 is set for every block of a track of type 2, or for an id-163 block whose
                // flag byte has its top bit set; otherwise the flag is 0.
                extractor.blockFlags = if (track.type == 2 || (id == 163 && (scratch.data[2].toInt() and 0x80) == 128)) 1 else 0
                extractor.blockState = 2
                extractor.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed in turn. The nth sample is timed at
            // blockTimeUs plus n default sample durations converted from ns to us; example:
            // 20,000,000 ns at index 2 adds 40,000 us. The state resets once all samples are done.
            if (id == 163) {
                while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                    val written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[extractor.blockSampleIndex], false)
                    extractor.commitSampleToOutput(
                        track,
                        extractor.blockTimeUs + extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                        extractor.blockFlags,
                        written,
                        0
                    )
                    extractor.blockSampleIndex++
                }
                extractor.blockState = 0
                return
            }
            // For id 161 the samples are written but not committed here. Each blockSampleSizes
            // slot is replaced by the byte count actually written, and blockState stays 2.
            while (true) {
                val sampleIndex = extractor.blockSampleIndex
                if (sampleIndex >= extractor.blockSampleCount) {
                    return
                }
                val sizes = extractor.blockSampleSizes
                sizes[sampleIndex] = extractor.writeSampleData(input, track, sizes[sampleIndex], true)
                extractor.blockSampleIndex++
            }
        }
        when (id) {
            165 -> {
                // Acts only while a block is pending, that is, while blockState is 2.
                if (extractor.blockState == 2) {
                    val track = tracks.get(extractor.blockTrackNumber) as MkvTrack?
                    if (extractor.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                        val supplemental = extractor.supplementalData
                        supplemental.reset(contentSize)
                        input.readFully(supplemental.data, 0, contentSize, false)
                        return
                    }
                    input.skipFully(contentSize)
                }
            }
            16877 -> {
                extractor.assertInTrackEntry(id)
                val current = extractor.currentTrack
                val tag = current.blockAddIdType
                // Only the two accepted blockAddIdType values lead to the payload being stored in
                // the track's config bytes; any other value skips the payload.
                if (tag != 1685485123 && tag != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val bytes = ByteArray(contentSize)
                current.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            16981 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            18402 -> {
                // The payload is stored as the byte array of a CryptoData with fixed other
                // arguments. Here it is read before assertInTrackEntry runs, unlike in the other
                // track cases.
                val encryptionKey = ByteArray(contentSize)
                input.readFully(encryptionKey, 0, contentSize, false)
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.cryptoData = TrackOutput.CryptoData(1, encryptionKey, 0, 0)
            }
            21419 -> {
                val seekId = extractor.seekEntryIdBytes
                // A seek id of up to 4 bytes is right-aligned in the zeroed 4-byte buffer and read
                // big-endian. Example: the two bytes 0x12 0x34 give 0x1234.
                if (contentSize < 0 || contentSize > 4) {
                    throw MediaParseException.malformed("Invalid SeekID size: $contentSize", null)
                }
                Arrays.fill(seekId.data, 0.toByte())
                input.readFully(seekId.data, 4 - contentSize, contentSize, false)
                seekId.setPosition(0)
                extractor.seekEntryId = seekId.readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize, false)
            }
            else -> throw MediaParseException.malformed("Unexpected id: $id", null)
        }
    }

    @Throws(MediaParseException::class)
    fun onIntegerElement(i: Int, l: Long) {
        val p = target as MkvExtractor

        when (i) {
            20529 -> {
                if (l != 0L) {
                    throw MediaParseException.malformed("ContentEncodingOrder $l not supported", null)
                }
            }
            20530 -> {
                if (l != 1L) {
                    throw MediaParseException.malformed("ContentEncodingScope $l not supported", null)
                }
            }
            131 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.type = l.toInt()
            }
            136 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.flagDefault = l == 1L
            }
            155 -> {
                p.blockDurationUs = p.scaleTimecodeToUs(l)
            }
            159 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.channelCount = l.toInt()
            }
            176 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.width = l.toInt()
            }
            179 -> {
                p.assertInCues(i)
                p.cueTimesUs.add(p.scaleTimecodeToUs(l))
            }
            186 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.height = l.toInt()
            }
            215 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.number = l.toInt()
            }
            231 -> {
                p.clusterTimecodeUs = p.scaleTimecodeToUs(l)
            }
            238 -> {
                p.blockAdditionalId = l.toInt()
            }
            241 -> {
                // Only the first cluster position of each cue point is kept; repeats are ignored
                // while seenClusterPositionForCurrentCuePoint is true.
                if (!p.seenClusterPositionForCurrentCuePoint) {
                    p.assertInCues(i)
                    p.cueClusterPositions.add(l)
                    p.seenClusterPositionForCurrentCuePoint = true
                }
            }
            251 -> {
                p.blockHasReferenceBlock = true
            }
            16871 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.blockAddIdType = l.toInt()
            }
            16980 -> {
                if (l != 3L) {
                    throw MediaParseException.malformed("ContentCompAlgo $l not supported", null)
                }
            }
            17029 -> {
                if (l < 1L || l > 2L) {
                    throw MediaParseException.malformed("DocTypeReadVersion $l not supported", null)
                }
            }
            17143 -> {
                if (l != 1L) {
                    throw MediaParseException.malformed("EBMLReadVersion $l not supported", null)
                }
            }
            18401 -> {
                if (l != 5L) {
                    throw MediaParseException.malformed("ContentEncAlgo $l not supported", null)
                }
            }
            18408 -> {
                if (l != 1L) {
                    throw MediaParseException.malformed("AESSettingsCipherMode $l not supported", null)
                }
            }
            21420 -> {
                // The element is relative to the segment content, so the segment start is added to
                // get an absolute position.
                p.seekEntryPosition = l + p.segmentContentPosition
            }
            21432 -> {
                val mode = l.toInt()
                p.assertInTrackEntry(i)
                // Values 0, 1, 3 and 15 map to 0, 2, 1 and 3; any other value leaves stereoMode as
                // it was.
                when (mode) {
                    0 -> p.currentTrack.stereoMode = 0
                    1 -> p.currentTrack.stereoMode = 2
                    3 -> p.currentTrack.stereoMode = 1
                    15 -> p.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.displayWidth = l.toInt()
            }
            21682 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.displayUnit = l.toInt()
            }
            21690 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.displayHeight = l.toInt()
            }
            21930 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.flagForced = l == 1L
            }
            21998 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.maxBlockAdditionId = l.toInt()
            }
            22186 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.codecDelayNs = l
            }
            22203 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.seekPreRollNs = l
            }
            25188 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.audioBitDepth = l.toInt()
            }
            30114 -> {
                p.discardPadding = l
            }
            30321 -> {
                p.assertInTrackEntry(i)
                // Values 0 to 3 are copied as they are; any other value keeps the previous
                // projectionType.
                when (l.toInt()) {
                    0 -> p.currentTrack.projectionType = 0
                    1 -> p.currentTrack.projectionType = 1
                    2 -> p.currentTrack.projectionType = 2
                    3 -> p.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.defaultSampleDurationNs = l.toInt()
            }
            2807729 -> {
                p.timecodeScale = l
            }
            21945 -> {
                p.assertInTrackEntry(i)
                when (l.toInt()) {
                    // Values 1 and 2 swap to 2 and 1; other values leave colorRange unchanged.
                    1 -> p.currentTrack.colorRange = 2
                    2 -> p.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                p.assertInTrackEntry(i)
                // A result of -1 from the mapping leaves the track's current transfer value in
                // place.
                val transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(l.toInt())
                if (transfer != -1) {
                    p.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                p.assertInTrackEntry(i)
                // hasColorInfo is set even when the primaries value has no mapping.
                p.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfo.isoColorPrimariesToColorSpace(l.toInt())
                if (colorSpace != -1) {
                    p.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.maxContentLuminance = l.toInt()
            }
            21949 -> {
                p.assertInTrackEntry(i)
                p.currentTrack.maxFrameAverageLuminance = l.toInt()
            }
        }
    }

    // Returns the stored id and stores its successor within one transaction, under a lock on the
    // class, so concurrent callers in this process get distinct ids. If the id falls outside 0..i,
    // it stores 1 and returns 0. Example: stored 2 with i 3 returns 2 and leaves 3; stored 5 with
    // i 3 returns 0 and leaves 1.
    fun nextJobSchedulerId(
        i: Int
    ): Int {
        synchronized(BillingHandler::class.java) {
            val p = target as WorkDatabase
            p.beginTransaction()
            var id = 0
            try {
                val value: Long? = p.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing preference counts as 0, and Int.MAX_VALUE wraps to 0 instead of
                // overflowing.
                val valTemp = value?.toInt() ?: 0
                id = valTemp
                val nextId = if (valTemp == Int.MAX_VALUE) 0 else valTemp + 1
                (p.preferenceDao()).insertPreference(
                    Preference("next_job_scheduler_id", nextId.toLong())
                )
                p.setTransactionSuccessful()
            } finally {
                // endTransaction() runs even when the read or write throws.
                p.endTransaction()
            }
            return if (id in 0..i) {
                id
            } else {
                (target as WorkDatabase).preferenceDao().insertPreference(
                    Preference("next_job_scheduler_id", 1L)
                )
                0
            }
        }
    }
}

// NavigationBarView keeps its item-selected listener private: it is read by name.
private val BottomNavigationView.selectedListener: Any?
    get() = NavigationBarView::class.java.getDeclaredField("selectedListener").apply { isAccessible = true }.get(this)
