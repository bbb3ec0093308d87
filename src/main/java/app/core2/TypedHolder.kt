/*
 * Holds a numeric kind tag and one untyped value, and serves as the shared implementation behind
 * many unrelated callback interfaces. Each constructor sets the kind and builds or stores the
 * value. Each method casts that value to the one type it needs. A caller must therefore build the
 * holder with the constructor that stores the right object before it invokes a given callback; any
 * other pairing fails at the cast. Only onApplyWindowInsets reads the kind itself, switching
 * between a window-decor path and a bottom-sheet path. The companion adds a volatile shared
 * instance slot and two static helpers that do not touch any holder's value.
 */
package app.core2

import I6.ValueTypeHelper

import O.f_2

import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import accessibility.AccessibilityCommand

import S2.SyncEvent

import kotlinx.serialization.descriptors.SerialDescriptor

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.ToolbarDecor
import androidx.appcompat.app.WindowDelegate
import expression.ExpressionResolver
import android.os.ResultReceiver
import androidx.appcompat.widget.FitSystemWindowsLookup
import androidx.appcompat.widget.ViewUtils
import androidx.appcompat.widget.a0_2

import b8.SchemaCacheKey

import com.android.billingclient.api.ProxyBillingActivityV2
import com.velvovik.internal.consent.SheetBehavior
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.behavior.SwipeDismissBehavior

import f3.x_2

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

import i7.DividerOrientation
import i7.DividerStyle

import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.Method
import java.nio.channels.FileChannel
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import menu.MenuCallback
import menu.MenuModel

import views.DividerView

import com.google.android.exoplayer2.Format

import org.json.JSONArray

class TypedHolder : ValueTypeHelper, MenuCallback, org.chromium.net.FileChannelProvider, f.a_2, OnApplyWindowInsetsListener, AccessibilityCommand, a0_2, com.google.android.material.button.a_2, x_2 {

    /**
     * Set once by the constructor. Only onApplyWindowInsets branches on it; every other method
     * trusts the value's type without checking kind.
     */
    @JvmField
    val kind: Int

    /**
     * Casts elsewhere are unchecked, so a value of the wrong type throws ClassCastException. Only
     * typeDefault and cancelTask use nullable casts; the non-null casts in the other methods throw
     * when value is null.
     */
    @JvmField
    var value: Any? = null

    /**
     * The third argument is accepted but never stored.
     */
    constructor(kind: Int, value: Any?, unusedExtra: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Same fields as the three-argument constructor, but the value comes first and the kind
     * second.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 24 always wraps the given name through r0.QualifiedName.of, with a fixed first
     * argument.
     */
    constructor(name: String) {
        kind = 24
        value = r0.QualifiedName.of("UnityScar", name)
    }

    /**
     * Only the UUID is kept, under kind 1; the index and byte array are dropped.
     */
    constructor(uuid: UUID, unusedIndex: Int, unusedBytes: ByteArray) {
        kind = 1
        value = uuid
    }

    /**
     * Builds a fresh container from the kind: 2 gives a JSONArray, 25 an f_2, 15 a
     * ConcurrentHashMap with initial capacity 16, and 18 keeps the initial null. Any other kind
     * gets a HashSet, so kind 7 passed here gets a HashSet rather than a GestureDetector.
     */
    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            2 -> JSONArray()
            25 -> f_2()
            15 -> ConcurrentHashMap<Any, Any>(16)
            else -> {if (kind == 18) value else HashSet<Any>()}
        }
    }

    constructor(resources: Resources) {
        kind = 21
        value = resources
    }

    /**
     * The detector delivers its callbacks on the given handler's thread; the holder only stores
     * it, under kind 7.
     */
    constructor(context: Context, listener: GestureDetector.SimpleOnGestureListener, handler: Handler) {
        kind = 7
        value = GestureDetector(context, listener, handler)
    }

    constructor(typefaceProvider: fonts.TypefaceProvider) {
        kind = 10
        value = typefaceProvider
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TypedHolder? = null

        @JvmStatic
        fun applyDivider(target: DividerView, divider: DividerStyle?, resolver: ExpressionResolver) {
            if (divider == null) {
                target.setDividerColor(0x14000000)
                target.setHorizontal(true)
                return
            }
            target.setDividerColor((divider.color.evaluate(resolver) as Number).toInt())
            target.setHorizontal(divider.orientation.evaluate(resolver) == DividerOrientation.HORIZONTAL)
        }

        @JvmStatic
        fun obtainCollectionItem(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): TypedHolder =
            TypedHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 8)
    }

    fun version(): Int = 1

    fun uuid(): UUID = C.UUID_NIL

    /**
     * Throws if value holds something other than a JSONArray; returns null only when value is
     * null.
     */
    override fun typeDefault(): Any? = (value as JSONArray?)

    /**
     * Tests the argument passed in, not the stored value.
     */
    override fun isTypeValid(value: Any): Boolean = (value is JSONArray)

    /**
     * Handles the billing dialog result. It reads the billing response code from the result intent
     * and forwards that code and the intent's extras to a ResultReceiver taken from the activity's
     * launching intent. It logs any outcome other than RESULT_OK with response code 0, then
     * finishes the activity in every case.
     */
    override fun a(o: Any?) {
        val activityResult = o as ActivityResult
        val billingActivity = this.value as ProxyBillingActivityV2

        val intent = activityResult.data
        val responseCode: Int = zze.zzf(intent, "ProxyBillingActivityV2").responseCode
        // If the launching intent carries no receiver, the result is not forwarded anywhere, but
        // the activity still finishes.
        val resultReceiver = billingActivity.intent.getParcelableExtra<ResultReceiver>("alternative_billing_only_dialog_result_receiver")
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, if (intent == null) null else intent.getExtras())
        }
        val resultCode: Int = activityResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        billingActivity.finish()
    }

    /**
     * While the toolbar's overflow menu is showing, the window callback is told the panel closed.
     * Otherwise onPreparePanel is asked first, and onMenuOpened is sent only if it returns true.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val decorContentParent = value as ToolbarDecor
        val overflowShowing = decorContentParent.bar.toolbar.isOverflowMenuShowing
        val callback = decorContentParent.windowCallback
        if (overflowShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Always declines, so the selection is left to other handlers.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean = false

    fun getProvider(): t2.b_2 {
        return (value as t2.b_2)
    }

    fun onEventReceived(event: SyncEvent) {
    }

    fun onSyncEvent(event: SyncEvent) {
    }

    /**
     * Returns whether the behaviour allows dismissing this child. When it does, the child is
     * shifted one full width sideways and made fully transparent. With the ANY direction neither
     * condition matches, so a 300-pixel-wide child moves 300 pixels to the right in both layout
     * directions.
     */
    override fun swipeDismiss(child: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        val canDismiss: Boolean = behavior.canSwipeDismissView(child)
        if (canDismiss) {
            // Layout direction 1 is right-to-left.
            val isRtl: Boolean = child.layoutDirection == 1
            // The behavior keeps its direction private; this is its default.
            val direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
            // Moves the view off-screen towards the dismiss side
            child.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -child.width else child.width)
            child.alpha = 0.0f
        }
        return canDismiss
    }

    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel = (value as File).inputStream().channel

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 11 expects a WindowDelegate in value; every other kind expects an f_2 whose sheetBehavior field is a SheetBehavior.
        when (kind) {
            // Decor path. It keeps the action-mode bar's top and side margins in line with the
            // fitted system insets. It creates or resizes a status-bar guard view above it. It
            // removes the top inset from what is passed on when the guard is shown outside overlay
            // mode.
            11 -> {
                val originalTop = insets.systemWindowInsetTop
                val appCompatDelegateImpl: WindowDelegate = value as WindowDelegate
                var newTop = insets.systemWindowInsetTop
                // Stays false unless the action-mode view is shown and a guard view exists, which
                // hides any existing guard below.
                var showStatusGuard = false

                val actionModeView: View? = appCompatDelegateImpl.actionModeView
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = appCompatDelegateImpl.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
                    var layoutChanged = false
                    if (appCompatDelegateImpl.actionModeView.isShown) {
                        // The two rects are allocated once and reused on later inset passes.
                        if (appCompatDelegateImpl.tempRect1 == null) {
                            appCompatDelegateImpl.tempRect1 = Rect()
                            appCompatDelegateImpl.tempRect2 = Rect()
                        }
                        val rect = appCompatDelegateImpl.tempRect1
                        val localRect = appCompatDelegateImpl.tempRect2
                        // Edges are copied in the same order replaceSystemWindowInsets takes them below
                        // (left, top, right, bottom). Only top, left and right of the result are applied as margins.
                        rect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                        val subDecor: ViewGroup = appCompatDelegateImpl.subDecor
                        // API 29 and up call ViewUtils directly; older levels use the reflective
                        // lookup below.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ViewUtils.computeFitSystemWindows(subDecor, rect, localRect)
                        } else {
                            // Older platforms reach computeFitSystemWindows by reflection, looked up once
                            if (!FitSystemWindowsLookup.initialized) {
                                // The flag is set before the lookup, so a failed lookup is not
                                // retried and the method stays null.
                                FitSystemWindowsLookup.initialized = true
                                try {
                                    val parameterTypes = arrayOf<Class<*>>(Rect::class.java, Rect::class.java)
                                    val viewClass: Class<*> = View::class.java
                                    FitSystemWindowsLookup.method = viewClass.getDeclaredMethod("computeFitSystemWindows", *parameterTypes)
                                    if (!FitSystemWindowsLookup.method.isAccessible) {
                                        FitSystemWindowsLookup.method.setAccessible(true)
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method: Method? = FitSystemWindowsLookup.method
                            if (method != null) {
                                try {
                                    // Failures are only logged, leaving rect with the raw insets
                                    // copied above.
                                    method.invoke(subDecor, rect, localRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val top = rect.top
                        val left: Int = rect.left
                        val right: Int = rect.right
                        val rootInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(appCompatDelegateImpl.subDecor)
                        // Guard side margins come from the root window insets, or 0 when no root
                        // insets are available.
                        val guardLeft = if (rootInsets == null) 0 else rootInsets.systemWindowInsetLeft
                        val guardRight = if (rootInsets == null) 0 else rootInsets.systemWindowInsetRight
                        // Margins are written only when one differs, so setLayoutParams below runs
                        // only on a real change.
                        if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                            marginLayoutParams.topMargin = top
                            marginLayoutParams.leftMargin = left
                            marginLayoutParams.rightMargin = right
                            layoutChanged = true
                        }
                        val context: Context = appCompatDelegateImpl.context
                        // A guard is made only for a positive top inset when none exists yet. It
                        // starts GONE with a height equal to the top margin and is appended as the
                        // last child of the sub-decor.
                        if (top > 0 && appCompatDelegateImpl.statusGuard == null) {
                            val newGuard = View(context)
                            appCompatDelegateImpl.statusGuard = newGuard
                            newGuard.visibility = View.GONE
                            val guardParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginLayoutParams.topMargin, Gravity.TOP or Gravity.LEFT)
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            appCompatDelegateImpl.subDecor.addView(appCompatDelegateImpl.statusGuard, -1, guardParams)
                        } else {
                            val existingGuard: View? = appCompatDelegateImpl.statusGuard
                            if (existingGuard != null) {
                                val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                                    guardParams.height = marginLayoutParams.topMargin
                                    guardParams.leftMargin = guardLeft
                                    guardParams.rightMargin = guardRight
                                    appCompatDelegateImpl.statusGuard.setLayoutParams(guardParams)
                                }
                            }
                        }
                        val statusGuard: View? = appCompatDelegateImpl.statusGuard
                        showStatusGuard = statusGuard != null
                        // The colour is chosen only while the guard is not yet visible: the light
                        // variant when the light-status-bar flag is set, the normal one otherwise.
                        if (statusGuard != null && statusGuard.visibility != View.VISIBLE) {
                            val guardView: View = appCompatDelegateImpl.statusGuard
                            guardView.setBackgroundColor(
                                if ((guardView.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
                                    ContextCompat.getColor(context, androidx.appcompat.R.color.abc_decor_view_status_guard_light)
                                else
                                    ContextCompat.getColor(context, androidx.appcompat.R.color.abc_decor_view_status_guard)
                            )
                        }
                        // With a 60-pixel top inset, a visible guard and no overlay, newTop
                        // becomes 0, so the content below does not pad for the status bar a second
                        // time.
                        if (!appCompatDelegateImpl.overlayActionMode && showStatusGuard) {
                            newTop = 0
                        }
                    } else if (marginLayoutParams.topMargin != 0) {
                        // A hidden action-mode view drops its top margin back to 0.
                        marginLayoutParams.topMargin = 0
                        layoutChanged = true
                    }
                    if (layoutChanged) {
                        appCompatDelegateImpl.actionModeView.setLayoutParams(marginLayoutParams)
                    }
                }
                val guard: View? = appCompatDelegateImpl.statusGuard
                if (guard != null) {
                    // 0 is VISIBLE and 8 is GONE.
                    guard.visibility = if (showStatusGuard) 0 else 8
                }
                // New insets are built only when the top changed. The result then goes through the
                // view's default inset handling.
                val result = if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets
                return ViewCompat.onApplyWindowInsets(view, result)
            }
            else -> {
                // Sheet path. It records the top of the mask-519 insets as the sheet's top inset.
                // When gesture insets are enabled, it stores the gesture bottom and recomputes the
                // collapsed offset.
                val holder = value as f_2
                val barInsets: Insets = insets.getInsets(519)
                val gestureInsets: Insets = insets.getInsets(32)
                val barInset: Int = barInsets.top
                val sheetBehavior = holder.sheetBehavior as SheetBehavior
                sheetBehavior.insetTop = barInset
                view.getLayoutDirection()
                val paddingBottom = view.paddingBottom
                val paddingLeft = view.paddingLeft
                val paddingRight = view.paddingRight
                view.layoutParams as ViewGroup.MarginLayoutParams
                view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
                val applyGestureInsets = holder.applyGestureInsets
                if (applyGestureInsets) {
                    sheetBehavior.gestureInsetBottom = gestureInsets.bottom
                }
                // The offset is recomputed only once the sheet has a view reference.
                if (applyGestureInsets && sheetBehavior.viewRef != null) {
                    val offset: Int = sheetBehavior.calculatePeekHeight()
                    if (sheetBehavior.fitToContents) {
                        // With fitToContents set the result never drops below fitToContentsOffset; for
                        // example, parentHeight = 500, offset = 100 and fitToContentsOffset = 450 give 450, not 400.
                        sheetBehavior.collapsedOffset = Math.max(sheetBehavior.parentHeight - offset, sheetBehavior.fitToContentsOffset)
                    } else {
                        sheetBehavior.collapsedOffset = sheetBehavior.parentHeight - offset
                    }
                    // The sheet view is laid out again only in state 4; in other states the new
                    // collapsedOffset is just stored.
                    if (sheetBehavior.state == 4) {
                        val sheetView = sheetBehavior.viewRef.get() as View?
                        sheetView?.requestLayout()
                    }
                }
                // Insets are returned as received, not consumed, so children still see them.
                return insets
            }
        }
    }

    fun cancelTask() {
        // A null value makes this a no-op; true lets the task's thread be interrupted.
        val task = this.value as AsyncTask<*, *, *>?
        task?.cancel(true)
    }

    fun putData(context: f6.BindingContext, ref: String) {
        // The reference is stored in the holder's value under the data tag of the binding
        // context's view.
        val dataTag: H5.DataTag = context.view.getDataTag()
        (value as j1.DataTagReferences).put(dataTag, ref)
    }

    @Suppress("UNCHECKED_CAST")
    fun getCachedValue(descriptor: SerialDescriptor, key: SchemaCacheKey): Any? =
        (this.value as ConcurrentHashMap<Any, Map<Any, Any?>>)[descriptor]?.get(key)

    override fun e(i: Int, v: Float) {}

    override fun d(i: Int) {
    }

    override fun g(i: Int) {
    }

    /**
     * Passing false makes no call.
     */
    fun setItemVisible(itemId: Int, visible: Boolean) {
        val menuBuilder: f_2 = this.value as f_2
        if (visible) {
            menuBuilder.showItem(itemId)
        }
    }

    /**
     * Builds a readable track name from the format's language and role flags. It falls back to the
     * format's label, then to an empty string.
     */
    fun getLocaleDisplayName(locale: Format): String {
        var displayName = ""
        val language: String? = locale.language
        // A null, empty or "und" language adds no language name.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            // API 21 and up parse the language as a BCP 47 tag; older levels pass it to the Locale
            // constructor.
            val languageLocale: Locale = if (Util.SDK_INT >= 21) Locale.forLanguageTag(language!!) else Locale(language!!)
            val displayLocale: Locale = if (Util.SDK_INT >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            displayName = languageLocale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Uppercases only the first code point, so a surrogate pair stays whole;
                    // "english" becomes "English".
                    val offsetByCodePoints: Int = displayName.offsetByCodePoints(0, 1)
                    val firstLetter = displayName.substring(0, offsetByCodePoints)
                    displayName = firstLetter.uppercase(displayLocale) + displayName.substring(offsetByCodePoints)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        }
        val attributeDescription: String = buildAttributeDescription(locale)
        // When both the language name and the role description are empty, the label is used
        // instead.
        val joined: String = joinNonEmpty(displayName, attributeDescription)
        if (!TextUtils.isEmpty(joined)) {
            return joined
        }

        val label: String? = locale.label
        return if (!TextUtils.isEmpty(label)) {
            label!!
        } else ""
    }

    /**
     * Each matching flag test, taken in this order, appends one resource string. The 1088 test
     * matches if either of its bits is set. Flags 6 pass the 2 and 4 tests and give those two
     * strings joined.
     */
    fun buildAttributeDescription(locale: Format): String {
        var description: String
        val flags: Int = locale.roleFlags
        // Value must hold Resources, so this and joinNonEmpty only work on a holder built from
        // Resources.
        val resources: Resources = value as Resources
        description = if ((flags and 2) != 0) resources.getString(2132017433) else ""
        if ((flags and 4) != 0) {
            description = joinNonEmpty(description, resources.getString(2132017436))
        }
        if ((flags and 8) != 0) {
            description = joinNonEmpty(description, resources.getString(2132017435))
        }
        return if ((flags and 1088) != 0) joinNonEmpty(description, resources.getString(2132017434)) else description
    }

    /**
     * Skips empty parts. The first non-empty part starts the result, and each later one is merged
     * through a format resource taking (result, part). Given "", "A" and "B", the result is that
     * format applied to A and B; with no non-empty parts it is "".
     */
    fun joinNonEmpty(vararg strings: String): String {
        var result = ""
        for (part in strings) {
            if (part.length > 0) {
                result = if (TextUtils.isEmpty(result)) {
                    part
                } else {
                    val resources: Resources = value as Resources
                    val formatArgs = arrayOf<Any>(result, part)
                    resources.getString(2132017429, *formatArgs)
                }
            }
        }
        return result
    }

}
