/*
 * Packs many unrelated one-argument callbacks into one Lambda class. invoke switches on kind and
 * casts both the stored target and the incoming argument to the types that branch expects. The
 * kind chosen at construction therefore fixes what target must be and what callers may pass, and a
 * mismatch fails with ClassCastException at call time. Most branches act for their side effect and
 * return Unit. Kinds 3, 15, 20 and 23 return a Boolean, kinds 10 and 12 return a descriptive
 * String, and kind 14 returns a database cursor.
 */
package app.layout

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import async.JobFuture
import com.google.android.gms.appset.AppSetIdInfo
import i7.ContainerOrientation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.core.view.ViewCompat
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonElement

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class ActionLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Keeps only host and kind; the z0 argument is not stored.
     */
    constructor(host: O6.h_2, z0: x1.z0_2, kind: Int) : this(host, kind)
    /**
     * Binds a ViewGroup to kind 25, the clipping toggle; z0 is not stored.
     */
    constructor(z0: x1.z0_2, group: ViewGroup) : this(group, 25)

    /**
     * Any kind outside 0 to 28 falls through to the input-enabling branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Appends target to the caller's list; a read-only list would throw on add.
                val list = p1 as MutableList<Any?>
                list.add(target)
                return Unit
            }
            1 -> {
                val variable = p1 as x6.NamedVariable
                val resolver = target as N5.CachedExpressionResolver
                // Looks up, by the changed variable's name, the set of expressions that read it;
                // null means nothing depends on it, and the set is copied to a list so the loop
                // does not iterate the live set.
                val dependents = resolver.expressionsByVariable.get(variable.name()) as Set<*>?
                val expressions = dependents?.toList()
                // Every expression depending on the changed variable loses its cached value, then
                // each of its observers is invoked.
                if (expressions != null) {
                    for (expression in expressions as Iterable<String>) {
                        // Removing the cache entry before notifying means any lookup an observer
                        // makes finds no cached value for this expression.
                        resolver.cachedValues.remove(expression)
                        val observers = resolver.observers.get(expression) as I5.ObserverList?
                        if (observers != null) {
                            val iter = I5.ObserverListIterator(observers)
                            while (iter.hasNext()) {
                                (iter.next() as Function0<*>).invoke()
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val continuation = target as CancellableContinuation<Unit>
                // Resumes the suspended caller with Unit; this kind ignores the argument.
                continuation.resume(Unit)
                return Unit
            }
            3 -> {
                val item = p1 as P6.TrackItem
                // For a range of 0f..1f, a position of 1.5f gives true and 0.5f gives false.
                val range = target as ClosedFloatingPointRange<Float>
                // Returns true when item.position lies outside the range.
                return !range.contains(item.position)
            }
            4 -> {
                val variableName = p1 as String
                // Notifies every observer with the variable name in iteration order; kinds 4 and 5
                // differ only in the owner type.
                for (observer in (target as R5.ObservedVariableSource).observers) {
                    (observer as Function1<String, *>).invoke(variableName)
                }
                return Unit
            }
            5 -> {
                val variableName = p1 as String
                for (observer in (target as R5.ObservedVariableController).observers) {
                    (observer as Function1<String, *>).invoke(variableName)
                }
                return Unit
            }
            // Runs the stored pending action; the argument is ignored.
            6 -> {
                (target as U7.PendingAction).run()
                return Unit
            }
            7 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Kinds 7 and 11 leave the descriptor with no elements and no annotations.
                builder.annotations = emptyList()
                return Unit
            }
            8 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Describes a polymorphic pair: a type string plus a contextual value slot named
                // after the base class, so a base class Shape gives the serial name
                // kotlinx.serialization.Polymorphic<Shape>.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (target as PolymorphicSerializer<*>).baseClass.simpleName + ">", SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = emptyList()
                return Unit
            }
            9 -> {
                // A non-null cause first moves the store's state to a failure state holding it;
                // with or without a cause, the file's path is then dropped from activeFiles.
                val cause = p1 as Throwable?
                if (cause != null) {
                    val state = (target as storage.FileDataStore).state
                    val failure = storage.FailedState(cause)
                    state.h(null, failure)
                }
                val lock = storage.FileDataStore.activeFilesLock
                val store = target as storage.FileDataStore
                // activeFiles is shared by all stores, so removal runs under the class-wide lock.
                synchronized(lock) {
                    storage.FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            10 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as SerialDescriptor
                // Formats element index as name and serial name, so an element count of type Int
                // gives "count: kotlin.Int"; kind 12 does the same.
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            11 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                return Unit
            }
            12 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as SerialDescriptor
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            13 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = target as Z7.TripleSerializer
                // Declares the three elements in the order first, second and third, taking each
                // descriptor from the matching component serializer.
                builder.element("first", serializer.first.descriptor)
                builder.element("second", serializer.second.descriptor)
                builder.element("third", serializer.third.descriptor)
                return Unit
            }
            14 -> {
                val reader = p1 as c7.RawJsonReader
                // Single quotes inside ids are doubled so they stay inside the SQL string literals.
                val query = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n " +
                    (target as Set<*>).joinToString(separator = "', '", prefix = "('", postfix = "')") {
                        it.toString().replace("'", "''")
                    }
                // The ids are written into the SQL text, so no bind arguments are passed; an id of
                // o'k appears as 'o''k'.
                val cursor = reader.database.rawQuery(query, arrayOf<String>())
                return cursor
            }
            15 -> {
                val entry = p1 as Map.Entry<*, *>
                val names = target as Iterable<*>
                val view = entry.value as View
                // Keeps the entry when its view's transition name is among the target names; a
                // view with no transition name matches only if the names include null.
                return names.contains(ViewCompat.getTransitionName(view))
            }
            16 -> {
                val cause = p1 as Throwable?
                val future = target as JobFuture
                // Completion without a cause requires the underlying future to be done already;
                // otherwise require throws IllegalArgumentException.
                if (cause == null) {
                    require(future.underlying.isDone)
                } else if (cause is CancellationException) {
                    // Cancellation cancels the underlying future with interruption allowed.
                    future.underlying.cancel(true)
                } else {
                    val settable = future.underlying
                    // Other failures are unwrapped one level, so the future receives the inner
                    // cause when there is one.
                    settable.setException(cause.cause ?: cause)
                }
                return Unit
            }
            17 -> {
                val node = p1 as JsonElement
                val writer = target as b8.JsonTreeWriter
                // Stores the element under the most recent tag; an empty tag list makes last()
                // throw.
                writer.putElement(node, writer.tags.last())
                return Unit
            }
            18 -> {
                // Captures the element in the shared reference so the caller can read it after the
                // callback.
                val node = p1 as JsonElement
                (target as Ref.ObjectRef<Any?>).element = node
                return Unit
            }
            19 -> {
                // A null info sets appSetId to null.
                val info = p1 as AppSetIdInfo?
                (target as com.velvovik.internal.services.DeviceIds).appSetId = info?.id
                return Unit
            }
            20 -> {
                val logId = p1 as f6.LogId
                // True when the log id's data tag equals the stored tag's id.
                return logId.dataTag == (target as H5.DataTag).id
            }
            21 -> {
                // Removes from the handler every callback and message that was posted with this
                // token.
                val token = p1 as Map<*, *>
                (target as H3.HandlerPoster).handler.removeCallbacksAndMessages(token)
                return Unit
            }
            // Sets the flag k on the stored object; the argument is ignored.
            22 -> {
                (target as f8.h_2).k = true
                return Unit
            }
            23 -> {
                val view = p1 as View
                // Views that are not PathView return true. PathViews return false and are stored by
                // path when it is non-null. A later view with the same path replaces the earlier
                // one.
                if (view !is views.PathView) {
                    return true
                }
                val path = view.path
                if (path != null) {
                    (target as LinkedHashMap<Any?, Any?>).put(path, view)
                }
                return false
            }
            24 -> {
                val bitmap = p1 as Bitmap
                val drawable = target as H6.LoadedBitmapDrawable
                // Installs the bitmap, clears e, marks the drawable loaded, then invalidates it so
                // it redraws with the new bitmap.
                drawable.bitmap = bitmap
                drawable.e = null
                drawable.loaded = true
                drawable.invalidateSelf()
                return Unit
            }
            25 -> {
                val enabled = p1 as Boolean
                val view = target as ViewGroup
                (view as views.ClippingContainerView).setNeedClipping(enabled)
                // Turning clipping off also stops the direct parent from clipping its children;
                // turning it on leaves the parent unchanged.
                val parent = view.parent
                if (!enabled && parent is ViewGroup) {
                    parent.setClipChildren(false)
                }
                return Unit
            }
            26 -> {
                val orientation = p1 as ContainerOrientation
                // Horizontal gives 0. All others give 1.
                val value = when (orientation) {
                    ContainerOrientation.HORIZONTAL -> 0
                    else -> 1
                }
                (target as views.LinearContainerView).setOrientation(value)
                return Unit
            }
            27 -> {
                val orientation = p1 as ContainerOrientation
                // Uses the same mapping as kind 26, applied to the wrap direction: horizontal
                // gives 0, all others give 1.
                val value = when (orientation) {
                    ContainerOrientation.HORIZONTAL -> 0
                    else -> 1
                }
                (target as views.WrapContainerView).setWrapDirection(value)
                return Unit
            }
            28 -> {
                val count = (p1 as Number).toLong()
                // Clamps the long value to the int range.
                val high = count shr 31
                // A long that fits in an int shifts right by 31 to 0 or -1, so 3_000_000_000
                // shifts to 1 and clamps to Int.MAX_VALUE, while -5 shifts to -1 and passes
                // through unchanged.
                val columns = if (high != 0L && high != -1L) {
                    if (count > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    count.toInt()
                }
                (target as views.GridContainerView).setColumnCount(columns)
                return Unit
            }
            else -> {
                val enabled = p1 as Boolean
                val input = target as views.InputView
                // Hides the soft keyboard only when a focused input is being disabled, and does so
                // before the enabled state changes.
                if (!enabled && input.isFocused) {
                    input.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(input.windowToken, 0)
                }
                input.`setEnabled$div_release`(enabled)
                return Unit
            }
        }
    }

}
