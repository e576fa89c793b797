/*
 * Combines several unrelated helpers on three fields. kind picks the role, size holds a count,
 * quality, theme or length, and data holds the backing object that each method casts to its own
 * type. The roles are a growable LongArray set, a char buffer handed back to CharArrayPool, a
 * reference counter that runs a ReleaseCallback, a Bitmap transcoder, a dialog builder, a weakly
 * held image cache keyed by CacheKey, and a keyframe map. A method called on a holder whose data
 * has another type throws ClassCastException, so it must be built for the role it will play.
 */
package app.core

import accessibility.ViewCommand
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.app.AlertController.RecycleListView
import androidx.recyclerview.widget.M_2
import buffers.CharArrayPool
import bytes.ByteArrayResource
import cache.CacheKey
import cache.WeakValue
import collection.IntKeyMap
import collection.IntKeyMaps
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialogs.AppDialog
import dialogs.DialogParams
import dialogs.ItemAdapter
import dialogs.ItemClickListener
import image.ImageData
import options.TranscodeOptions
import resource.HeldResource
import tasks.ReleaseCallback
import transcode.Transcoder
import java.io.ByteArrayOutputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Collections

class MultiHolder(
    var size: Int,
    val kind: Int,
    var data: Any?,
) : Transcoder, ViewCommand {

    constructor(kind: Int, flag: Boolean) :
            this(0, kind, null)

    constructor(count: Int, holders: Array<M_2>) :
            this(count, 11, holders)

    override fun onPreDraw(view: View): Boolean {
        (data as BottomSheetBehavior<*>).I(size)
        return true
    }

    /**
     * Kind 0 prints an animation result: size 1 means BoundReached, size 2 means Finished, and
     * anything else prints null. For example, size 2 gives "AnimationResult(endReason=Finished,
     * endState=…)". Kind 9 turns the first size chars of the buffer into a String. Other kinds use
     * the default.
     */
    override fun toString(): String {

        when (kind) {
            0 -> return "AnimationResult(endReason=${
                when (size) {
                    1 -> "BoundReached"
                    2 -> "Finished"
                    else -> "null"
                }
            }, endState=${data as AnimationState?})"

            9 -> return String(data as CharArray, 0, size)
        }

        return super.toString()
    }

    /**
     * size holds the theme resolved from 0 for this context. The DialogParams wrap the context in
     * that theme, and create later reads both.
     */
    constructor(context: Context): this(AppDialog.resolveTheme(0, context), 10, null) {
        data = DialogParams(ContextThemeWrapper(context, AppDialog.resolveTheme(size, context)))
    }

    /**
     * Each kind gets its own defaults. Kind 4 gets an empty LinkedHashMap for the image cache.
     * Kind 5 gets JPEG at quality 100 for transcode. Kind 7 gets a zero count. Kind 14 gets a
     * one-element list holding null. Every other kind gets size 300 and an empty IntKeyMap.
     */
    constructor(kind: Int) : this(0, kind, null) {
        when (kind) {

            4 -> {
                data = LinkedHashMap<Any, Any>()
            }

            5 -> {
                data = Bitmap.CompressFormat.JPEG
                size = 100
            }

            7 -> {
                size = 0
            }

            14 -> {
                size = 1
                data = Collections.singletonList<Any>(null)
            }

            else -> {
                size = 300
                IntKeyMaps.EMPTY
                data = IntKeyMap()
            }
        }
    }

    /**
     * Shifts the elements after index one slot left, then shrinks size. The last old slot keeps a
     * stale copy. Example: [5,6,7] with size 3, then removeAt(0), gives [6,7,7] with size 2. An
     * index at or past size changes nothing.
     */
    fun removeAt(index: Int) {
        val count = size
        if (index < count) {
            var last = count - 1
            var idx = index

            while (idx < last) {
                val values = data as LongArray
                val next = idx + 1
                values[idx] = values[next]
                idx = next
            }

            size--
        }
    }

    /**
     * Adds value only when it is absent, so the array acts as a set. A full array grows to the
     * larger of size+1 and double its length. Example: length 4 with size 4 grows to max(5, 8) =
     * 8.
     */
    fun addLong(value: Long) {
        if (!containsLong(value)) {
            // ensureCapacity
            var index = size
            val values = data as LongArray
            if (index >= values.size) {
                val grown = values.copyOf(maxOf(index + 1, values.size * 2))
                data = grown
            }

            (data as LongArray)[index] = value

            if (index >= size) {
                index++
                size = index
            }
        }
    }

    constructor(list: ArrayList<*>) : this(0, 14, list)

    /**
     * Linear scan of the first size slots only. Stale values beyond size are never matched.
     */
    fun containsLong(value: Long): Boolean {
        val count = size

        for (i in 0 until count) {
            if ((data as LongArray)[i] == value) {
                return true
            }
        }

        return false
    }

    /**
     * Compresses the source bitmap with the stored format and quality, which are JPEG and 100 for
     * kind 5. It then recycles the source and wraps the bytes in a new ByteArrayResource.
     */
    override fun transcode(source: HeldResource, settings: TranscodeOptions): HeldResource {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = source.get() as Bitmap
        bitmap.compress(data as Bitmap.CompressFormat, size, byteArrayOutputStream)
        source.recycle()
        return ByteArrayResource(byteArrayOutputStream.toByteArray())
    }

    @Synchronized
    fun acquire() {
        size++
    }

    /**
     * The count is guarded by the instance lock. Once a decrement brings it to zero or below, the
     * ReleaseCallback in data runs if present. A release past zero runs it again.
     */
    @Synchronized
    fun release() {
        if (--size <= 0) {
            val callback = data as ReleaseCallback?
            callback?.run()
        }
    }

    /**
     * Under the pool's lock, the buffer is added only if the pooled total stays strictly below
     * maxCharCount. Otherwise the array is not pooled.
     */
    fun recycle() {
        val chars = data as CharArray
        synchronized(CharArrayPool) {
            val pooled: Int = CharArrayPool.charCount
            if (chars.size + pooled < CharArrayPool.maxCharCount) {
                CharArrayPool.charCount = pooled + chars.size
                CharArrayPool.arrays.addLast(chars)
            }
        }
    }

    /**
     * Empty text returns early. Otherwise room is ensured, the chars are copied starting at offset
     * size, and size advances by the text length.
     */
    fun append2(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }

        ensureCapacity(size, length)
        val chars = data as CharArray
        val offset = size
        text.toCharArray(chars,  offset,0, length)
        size += length
    }

    /**
     * Grows when the array is not strictly larger than offset+count, to the larger of double the
     * offset and the required size. Example: offset 10, count 5, length 15 gives required 15, so
     * it grows to 20.
     */
    fun ensureCapacity(offset: Int, count: Int) {
        val required = count + offset
        val chars = data as CharArray

        if (chars.size <= required) {
            val doubled = offset * 2
            data = chars.copyOf(if (required < doubled) doubled else required)
        }
    }

    /**
     * Builds the dialog from the DialogParams in data, using size as the theme. A custom title
     * view takes the place of both title and icon. Each text is stored on the controller and also
     * set on the matching view when that view already exists.
     */
    fun create(): AppDialog {
        val params = data as DialogParams
        val context = params.context
        val theme = size
        val alertDialog = AppDialog(context, theme)
        val customTitle = params.customTitleView
        val controller = alertDialog.controller

        if (customTitle != null) {
            controller.customTitleView = customTitle
        } else {
            val title = params.title
            if (title != null) {
                controller.title = title
                val titleView = controller.titleView
                if (titleView != null) {
                    titleView.setText(title)
                }
            }

            val icon = params.icon
            if (icon != null) {
                controller.icon = icon
                val iconView = controller.iconView
                if (iconView != null) {
                    iconView.setVisibility(0)
                    controller.iconView.setImageDrawable(icon)
                }
            }
        }

        val messageText = params.message
        if (messageText != null) {
            controller.message = messageText
            val messageView = controller.messageView
            if (messageView != null) {
                messageView.setText(messageText)
            }
        }

        val positiveText = params.positiveButtonText
        if (positiveText != null) {
            val positiveListener = params.positiveButtonListener
            // The positive listener is wrapped in a handler Message with what code -1. Without a
            // listener, the button gets a null message.
            val message: Message? = if (positiveListener != null) {
                controller.handler.obtainMessage(-1, positiveListener)
            } else {
                null
            }

            controller.positiveButtonText = positiveText
            controller.positiveButtonMessage = message
        }

        // A list is built when items or an adapter is given. A supplied adapter takes precedence
        // over items, and single-choice mode picks the item layout.
        if (params.items != null || params.adapter != null) {
            val layout = controller.listLayout
            val view = params.inflater.inflate(layout, null) as RecycleListView
            var adapter: ListAdapter?
            val itemLayout: Int

            if (params.isSingleChoice) {
                itemLayout = controller.singleChoiceItemLayout
            } else {
                itemLayout = controller.listItemLayout
            }

            adapter = params.adapter
            if (adapter == null) {
                val items = params.items
                val itemContext = params.context
                adapter = ItemAdapter(itemContext, itemLayout, android.R.id.text1, items)
            }

            controller.adapter = adapter
            controller.checkedItem = params.checkedItem
            if (params.itemClickListener != null) {
                view.setOnItemClickListener(ItemClickListener(params, controller))
            }

            if (params.isSingleChoice) {
                // Choice mode 1 is ListView.CHOICE_MODE_SINGLE.
                view.setChoiceMode(1)
            }

            controller.listView = view
        }

        alertDialog.setCancelable(params.cancelable)

        if (params.cancelable) {
            alertDialog.setCanceledOnTouchOutside(true)
        }

        // Cancel and dismiss listeners are cleared, and only the params' key listener is attached.
        alertDialog.setOnCancelListener(null)
        alertDialog.setOnDismissListener(null)
        val keyListener = params.onKeyListener
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener)
        }
        return alertDialog
    }

    /**
     * Each key maps to a list of weakly held images ordered by descending entry size. The new
     * entry goes before the first entry that is not larger, or replaces it when that entry holds
     * the same image. Example: sizes [300,100] plus a new 200 gives [300,200,100]. Every call then
     * advances the cleanUp counter.
     */
    fun putEntry(key: CacheKey, image: ImageData, extras: Map<*, *>, entrySize: Long) {
        val entries = data as LinkedHashMap<Any, Any>
        val existing = entries[key]

        val list = if (existing == null) {
            val created = ArrayList<Any>()
            entries[key] = created
            created
        } else existing as ArrayList<Any>

        val entry = WeakValue(WeakReference(image), extras, entrySize)

        if (!list.isEmpty()) {
            val listSize = list.size
            for (i in 0 until listSize) {
                val current = list[i] as WeakValue
                if (entrySize >= current.size) {
                    if (current.reference.get() === image) {
                        list[i] = entry
                        break
                    }

                    list.add(i, entry)
                    break
                }
            }
        } else {
            list.add(entry)
        }

        cleanUp()
    }

    // Every tenth call drops the entries whose images have been collected.
    fun cleanUp() {
        // size counts calls here. Starting from 0, the sweep runs when the old count is 10, and
        // the count then resets to 0.
        if (size++ >= 10) {
            size = 0
            val iterator = (data as LinkedHashMap<*, *>).values.iterator()

            while (iterator.hasNext()) {
                val list = iterator.next() as ArrayList<*>

                // A list with zero or one entry is dropped from the map when it is empty or its
                // only image has been collected.
                if (list.size <= 1) {
                    val single = list.firstOrNull() as WeakValue?

                    val reference: Reference<*>? = single?.reference
                    val image = if (reference != null) {
                        reference.get() as ImageData?
                    } else {
                        null
                    }

                    if (image == null) {
                        iterator.remove()
                    }

                    continue
                }

                var removed = 0
                val listSize = list.size

                // Each removal shifts later items left, so the read index is reduced by the number
                // removed so far. Example: [a, dead, b] removes dead at index 1, and index 2 then
                // reads position 1, which is now b.
                for (index in 0 until listSize) {
                    val shifted = index - removed

                    if ((list[shifted] as WeakValue).reference.get() == null) {
                        list.removeAt(shifted)
                        removed++
                    }
                }

                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Puts a keyframe with the default easing and mode 0 into the IntKeyMap under key, and returns
     * it so the caller can adjust it further.
     */
    fun putFloat(key: Int, value: Float?): Keyframe<Float> {
        val keyframe = Keyframe(value, EasingDefaults.DEFAULT)
        keyframe.mode = 0

        (data as IntKeyMap).put(key, keyframe)
        return keyframe
    }
}
