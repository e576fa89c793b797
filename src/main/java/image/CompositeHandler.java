/*
 * Packs many unrelated helpers into one class whose behaviour is chosen by the constructor. Each
 * constructor sets kind and stores two objects in first and second, and each method casts those
 * slots to the types it needs. Methods belong together through the slot types they share: a
 * size-bounded image memory cache with an overflow holder, per-holder records, an int position
 * table with a list of positioned items, request-option building under a hardware-bitmap policy,
 * and a registry of class pairs kept by name. Calling a method on an instance built for another
 * group fails with ClassCastException or NullPointerException. Among the methods, only clear and
 * toString branch on kind.
 */
package image;

import access.AccessHelper;

import ads.adapter.AdAdapter;

import animation.Frame;
import animation.FrameTransform;

import app.adapter2.MultiAdapter;
import app.bootstrap.InitFlag;
import app.core.MultiHolder;
import app.core2.AppEventHandler;
import app.dispatch.TaggedDelegate;
import app.geometry.Size;
import app.paywall.PaywallUtilsKt;

import bitmap.AnimatedResource;
import bitmap.BitmapEncoder;
import bitmap.BitmapResource;
import bitmap.BufferedInput;
import bitmap.DecodeCallbacks;

import buffers.BufferPool;

import cache.SizedLruCache;

import collection.IndexedMap;
import collection.LongSparseMap;
import collection.SparseMarkers;
import collection.TaskMap;

import configs.ConfigChecks;

import construct.FallbackConstructor;

import counters.Counter;

import decode.HeaderListener;

import edit.EditWatcher;
import edit.EditableFactory;

import encode.EncodeOptions;
import encode.FileEncoder;

import functions.BinaryAction;

import hardware.HardwareConfigs;
import hardware.HardwarePolicy;
import hardware.HardwareState;
import hardware.LimitedHardwarePolicy;

import imaging.Extras;
import imaging.ExtrasKey;
import imaging.ExtrasLookup;
import imaging.Image;
import imaging.LoaderConfig;

import json.ObjectConstructor;
import json.TypeUtils;

import memory.CacheEntry;
import memory.CacheKey;
import memory.CacheValue;
import memory.MemoryCache;

import observe.ObservedValue;
import observe.Observer;

import ordered.OrderedFactory;

import pool.BitmapPool;

import prefs.PreferenceUtils;

import registry.ClassPair;

import request.ImageRequest;
import request.RequestKeys;
import request.RequestOptions;

import resource.Resource;

import scheduling.DefaultDispatcher;
import scheduling.MainDispatcher;
import scheduling.Scheduler;

import scope.Scope;

import shared.SharedFactory;

import spans.MatchSpan;
import spans.SpanMatch;
import spans.SpanProcessor;
import spans.SpannableWrapper;

import stream.ErrorTrackingStream;

import strings.HashUtil;

import support.DefaultFactory;
import support.RetryCallback;
import support.SortedFactory;

import transform.TransformMatrix;

import types.TypeRef;

import util.CollectionUtils;
import util.MapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.M_2;
import androidx.recyclerview.widget.S_2;
import androidx.recyclerview.widget.j0_2;
import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.r0_2;
import androidx.recyclerview.widget.s0_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each interface method casts first or second to the type its matching constructor stored, so an
 * instance answers only the methods of its own group.
 */
public class CompositeHandler implements SpanProcessor, FileEncoder, DecodeCallbacks, MemoryCache, FrameTransform {

    /* Selects which of the combined behaviours this instance provides. */
    public final int kind;

    /**
     * Primary slot, typed by the constructor: for example the overflow MultiHolder for kind 13,
     * the IndexedMap of records for kind 29, or an int position table allocated on demand by
     * ensureSize.
     */
    public Object first;

    /**
     * Secondary slot, also typed by the constructor: for example the SizedLruCache for kind 13,
     * the HardwarePolicy used by buildOptions for kind 24, or the item list adjusted by
     * offsetForAddition and offsetForRemoval.
     */
    public Object second;

    public CompositeHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Decodes through ImageDecoder with a HeaderListener built from the requested size and
     * options. Only an AnimatedImageDrawable result is wrapped; any other drawable, such as a
     * static one, is reported as an IOException that names it.
     */
    public static AnimatedResource decodeAnimated(ImageDecoder.Source source, int width, int height, EncodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedResource((AnimatedImageDrawable) drawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /* Counts the rows of at most perRow items needed for count items, plus one if one more item would not fit. */
    public static int countGroups(int count, int perRow) {
        int inRow = 0;
        int rows = 0;
        for (int index = 0; index < count; index++) {
            inRow++;
            if (inRow == perRow) {
                rows++;
                inRow = 0;
            } else if (inRow > perRow) {
                rows++;
                inRow = 1;
            }
        }
        // A trailing partial row counts only if inRow + 1 exceeds perRow. For count 5 and perRow 2
        // the loop ends with rows 2 and inRow 1; 2 is not above 2, so 2 is returned. Count 0
        // returns 0 for any perRow above 0.
        return inRow + 1 > perRow ? rows + 1 : rows;
    }

    /**
     * Removes a holder from both maps: from the LongSparseMap in second, matching by identity and
     * taking only the match nearest the end, and from the IndexedMap of records in first.
     */
    public void removeHolder(j0_2 holder) {
        LongSparseMap oldHolders = (LongSparseMap) this.second;
        int index = oldHolders.size() - 1;
        while (index >= 0) {
            if (holder != oldHolders.valueAt(index)) {
                index--;
                continue;
            }
            Object[] values = oldHolders.values;
            Object value = values[index];
            Object deleted = SparseMarkers.DELETED;
            // The slot is overwritten with the DELETED marker, and garbage is set, only when the
            // slot does not already hold that marker. The loop stops after the first match either
            // way.
            if (value != deleted) {
                values[index] = deleted;
                oldHolders.garbage = true;
            }
            break;
        }
        s0_2 record = (s0_2) ((IndexedMap) this.first).remove(holder);
        if (record != null) {
            // Flags and both info references are zeroed before s0_2.d.c receives the record, so it
            // carries no stale state.
            record.a = 0;
            record.b = null;
            record.c = null;
            s0_2.d.c(record);
        }
    }

    /* Falls back to ARGB_8888 when a hardware config is requested but not available. */
    public RequestOptions normalizeOptions(RequestOptions options) {
        // When the check passes, the extras map is copied into a mutable map and the config key is
        // overwritten. A new RequestOptions is then built that carries every other field over
        // unchanged. Otherwise the same options instance is returned.
        Extras extras = options.extras;
        ExtrasKey configKey = RequestKeys.config;
        if (ConfigChecks.isHardware((Bitmap.Config) ExtrasLookup.fromOptions(options, configKey)) && !((HardwarePolicy) this.second).isAvailable()) {
            // Throws NullPointerException here if the options carry no extras.
            extras.getClass();
            Map map = MapUtils.toMutableMap(extras.map);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config != null) {
                map.put(configKey, config);
            } else {
                map.remove(configKey);
            }
            return new RequestOptions(options.context, options.size, options.scale, options.precision, options.key, options.fileSystem, options.memoryPolicy, options.diskPolicy, options.networkPolicy, new Extras(PaywallUtilsKt.toUnmodifiableMap(map)));
        }
        return options;
    }

    @Override
    public void onDecoded(BitmapPool bitmapPool, Bitmap bitmap) {
        // If the wrapped stream recorded an IOException during the decode, the bitmap, when
        // present, goes back to the pool before the exception is rethrown, so a failed decode does
        // not keep it. With no recorded exception this does nothing.
        IOException exception = ((ErrorTrackingStream) this.second).exception;
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            // rethrows the stream's IOException without declaring it
            throw sneakyThrow(exception);
        }
    }

    @Override
    public int getStrategy(EncodeOptions options) {
        // Returns the same constant for every options value.
        return 2;
    }

    @Override
    public Object transform(Frame frame, Object value) {
        // Delegates to the BinaryAction in first, passing the frame and value through unchanged.
        return ((BinaryAction) this.first).invoke(frame, value);
    }

    @Override
    public void clear() {
        // Kind 13 trims the LRU cache to -1, below any size it can hold, which evicts every entry.
        // Other kinds reset the int position table to -1 in place, keeping its length, and drop
        // the item list in second.
        switch (this.kind) {
            case 13:
                ((SizedLruCache) this.second).trimToSize(-1L);
                return;
            default: {
                int[] data = (int[]) this.first;
                if (data != null) {
                    Arrays.fill(data, -1);
                }
                this.second = null;
                return;
            }
        }
    }

    @Override
    public void put(CacheKey key, Image image, Map extras, long size) {
        SizedLruCache cache = (SizedLruCache) this.second;
        long maxSize = cache.maxSize;
        Map entries = (LinkedHashMap) cache.map;
        if (size > maxSize) {
            Object removed = entries.remove(key);
            if (removed != null) {
                cache.size = cache.currentSize() - cache.sizeOf(key, removed);
                cache.entryRemoved(key, removed, null);
            }
            ((MultiHolder) this.first).putEntry(key, image, extras, size);
            return;
        }
        CacheEntry entry = new CacheEntry(image, extras, size);
        Object previous = entries.put(key, entry);
        // The new entry's size is added before the replaced entry's size is subtracted, so the net
        // change is new minus old. entryRemoved is told which entry replaced the old one.
        cache.size = cache.currentSize() + cache.sizeOf(key, entry);
        if (previous != null) {
            cache.size = cache.currentSize() - cache.sizeOf(key, previous);
            cache.entryRemoved(key, previous, entry);
        }
        // Trimming after the insert evicts older entries until the total is back within maxSize.
        cache.trimToSize(cache.maxSize);
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        // Unwraps the bitmap from the resource's BitmapDrawable, so any other drawable type fails
        // with ClassCastException. It then re-wraps the bitmap with the pool in first for the
        // BitmapEncoder in second.
        Bitmap bitmap = ((BitmapDrawable) ((Resource) data).get()).getBitmap();
        BitmapPool bitmapPool = (BitmapPool) this.first;
        return ((BitmapEncoder) this.second).encode(new BitmapResource(bitmapPool, bitmap), file, options);
    }

    @Override
    public boolean handle(CharSequence text, int start, int end, SpanMatch match) {
        // A match whose flags include bit 4 gets no span, and true is returned all the same.
        if ((match.flags & 4) > 0) {
            return true;
        }
        // The wrapper is created on the first match that gets a span. A Spannable input is wrapped
        // as it is, any other text is copied into a SpannableString, and later matches reuse the
        // same wrapper.
        if (((SpannableWrapper) this.first) == null) {
            this.first = new SpannableWrapper(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((SharedFactory) this.second).getClass();
        ((SpannableWrapper) this.first).setSpan(new MatchSpan(match), start, end, 33);
        return true;
    }

    @Override
    public boolean remove(CacheKey key) {
        // Returns true only if an entry existed. In that case the cache size is reduced by that
        // entry's size and entryRemoved is called with no replacement.
        SizedLruCache cache = (SizedLruCache) this.second;
        Object removed = ((LinkedHashMap) cache.map).remove(key);
        if (removed != null) {
            cache.size = cache.currentSize() - cache.sizeOf(key, removed);
            cache.entryRemoved(key, removed, null);
        }
        return removed != null;
    }

    @Override
    public long getSize() {
        return ((SizedLruCache) this.second).currentSize();
    }

    @Override
    public Object getResult() {
        // Null until handle has added at least one span.
        return (SpannableWrapper) this.first;
    }

    public void addPostInfo(j0_2 holder, M_2 info) {
        // Gets or creates the holder's record, stores info in c and sets bit 8, which popInfo
        // treats as POST. Other bits and any info already in b are kept.
        IndexedMap records = (IndexedMap) this.first;
        s0_2 record = (s0_2) records.get(holder);
        if (record == null) {
            record = s0_2.a();
            records.put(holder, record);
        }
        record.c = info;
        record.a |= 8;
    }

    @Override
    public void onBounds() {
        // Raises the mark limit to the whole current buffer length while holding the input's
        // monitor.
        BufferedInput input = (BufferedInput) this.first;
        synchronized (input) {
            input.markLimit = input.buffer.length;
        }
    }

    /**
     * Grows the int table so that index position is valid, with every new slot set to -1. The
     * first allocation holds max(position, 10) + 1 ints, for example 11 for position 3. Later
     * growth doubles the length until it exceeds position, for example 11 then 22 then 44 for
     * position 30, and copies the old values to the front.
     */
    public void ensureSize(int position) {
        int[] data = (int[]) this.first;
        if (data == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.first = created;
            Arrays.fill(created, -1);
        } else if (position >= data.length) {
            int length = data.length;
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(data, 0, grown, 0, data.length);
            int[] current = (int[]) this.first;
            // Only the tail beyond the copied values is filled, so existing entries survive
            // growth.
            Arrays.fill(current, data.length, current.length, -1);
        }
    }

    @Override
    public CacheValue get(CacheKey key) {
        // Returns null on a miss. A hit is re-wrapped as a new CacheValue carrying only the image
        // and extras, not the size.
        CacheEntry entry = (CacheEntry) ((LinkedHashMap) ((SizedLruCache) this.second).map).get(key);
        if (entry == null) {
            return null;
        }
        Map extras = entry.extras;
        return new CacheValue(entry.image, extras);
    }

    @Override
    public void trimToSize(long size) {
        ((SizedLruCache) this.second).trimToSize(size);
    }

    /* Walks the children from fromIndex towards toIndex; returns the first match of preferredFlags, else the last match of acceptableFlags. */
    public View findView(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        androidx.recyclerview.widget.P_2 callback = (androidx.recyclerview.widget.P_2) this.first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        // toIndex itself is never examined, and the walk runs backwards when toIndex is below
        // fromIndex.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        while (fromIndex != toIndex) {
            View child = callback.a == 0 ? ((S_2) callback.b).u(fromIndex) : ((S_2) callback.b).u(fromIndex);
            int childStart = callback.b(child);
            int childEnd = callback.a(child);
            // The same r0_2 instance in second is refilled for each child with the parent's start
            // and end and the child's start and end before each test.
            r0_2 boundFlags = (r0_2) this.second;
            boundFlags.b = parentStart;
            boundFlags.c = parentEnd;
            boundFlags.d = childStart;
            boundFlags.e = childEnd;
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags;
                if (boundFlags.a()) {
                    return child;
                }
            }
            // The acceptable test runs even after the preferred one failed, and a later match
            // overwrites an earlier one, so the match nearest toIndex is returned. With no match
            // at all, null is returned.
            if (acceptableFlags != 0) {
                ((r0_2) this.second).a = acceptableFlags;
                if (((r0_2) this.second).a()) {
                    acceptable = child;
                }
            }
            fromIndex += step;
        }
        return acceptable;
    }

    /**
     * Chooses how to build instances of typeRef's type. An entry in first for the exact type or
     * its raw class ends in ClassCastException. Otherwise the raw class's no-argument constructor
     * is used, made accessible through second when needed. Without such a constructor, collection
     * and map types get a factory picked by the most specific interface, and anything else gets a
     * FallbackConstructor.
     */
    public ObjectConstructor getConstructor(TypeRef typeRef) {
        Type type = typeRef.type;
        Class rawType = typeRef.rawType;
        Map map = (Map) this.first;
        if (map.get(type) != null) {
            throw new ClassCastException();
        }
        if (map.get(rawType) != null) {
            throw new ClassCastException();
        }
        try {
            // Passing null as the parameter types selects the no-argument constructor.
            // NoSuchMethodException drops through to the interface checks.
            AccessibleObject declaredConstructor = rawType.getDeclaredConstructor(null);
            if (!declaredConstructor.isAccessible()) {
                ((AccessHelper) this.second).makeAccessible(declaredConstructor);
            }
            return new MultiAdapter(declaredConstructor, 17);
        } catch (NoSuchMethodException unused) {
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            // Order matters here: SortedSet and EnumSet are both Sets, so they are tested before
            // Set.
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new SortedFactory(13);
            }
            if (EnumSet.class.isAssignableFrom(rawType)) {
                return new TaggedDelegate(type, 17);
            }
            if (Set.class.isAssignableFrom(rawType)) {
                return new SharedFactory(13);
            }
            if (Queue.class.isAssignableFrom(rawType)) {
                return new OrderedFactory(14);
            }
            return new DefaultFactory(14);
        }
        if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap also extends ConcurrentMap and SortedMap, so it has to be
            // tested first.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new RetryCallback(14);
            }
            if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new SharedFactory(12);
            }
            if (SortedMap.class.isAssignableFrom(rawType)) {
                return new OrderedFactory(13);
            }
            // Only a parameterized map whose key class is not a String type gets
            // DefaultFactory(13), as with Map<Integer, X>. Raw maps and String-keyed maps such as
            // Map<String, X> fall through to RetryCallback(13).
            if (type instanceof ParameterizedType) {
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                // Throws NullPointerException if the key type argument is null.
                keyType.getClass();
                Type canonicalKeyType = TypeUtils.canonicalize(keyType);
                Class keyClass = TypeUtils.rawTypeOf(canonicalKeyType);
                canonicalKeyType.hashCode();
                if (!String.class.isAssignableFrom(keyClass)) {
                    return new DefaultFactory(13);
                }
            }
            return new RetryCallback(13);
        }
        return new FallbackConstructor(type, rawType);
    }

    /**
     * Records name once, in first-seen order, in the list in first. It returns the list stored
     * under name in second, the same instance each time, creating an empty one on the first
     * request. Both steps run under the instance lock, as getTargetClasses does.
     */
    public synchronized List getOrCreateList(String name) {
        if (!((ArrayList) this.first).contains(name)) {
            ((ArrayList) this.first).add(name);
        }
        List list = (List) ((HashMap) this.second).get(name);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        ((HashMap) this.second).put(name, arrayList);
        return arrayList;
    }

    /**
     * Collects the target class of each pair whose source is sourceClass or a supertype of it and
     * whose target is targetClass or a subtype of it. Names are walked in registration order and
     * pairs in list order. Each target appears once, at its first position, and names with no list
     * are skipped.
     */
    public synchronized ArrayList getTargetClasses(Class sourceClass, Class targetClass) {
        ArrayList arrayList = new ArrayList();
        Iterator names = ((ArrayList) this.first).iterator();
        while (names.hasNext()) {
            List list = (List) ((HashMap) this.second).get((String) names.next());
            if (list != null) {
                Iterator entries = list.iterator();
                while (entries.hasNext()) {
                    ClassPair pair = (ClassPair) entries.next();
                    if (pair.source.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(pair.target) && !arrayList.contains(pair.target)) {
                        arrayList.add(pair.target);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Clears only the SparseIntArray in first; the one in second is left as it is.
     */
    public void clearCounts() {
        ((SparseIntArray) this.first).clear();
    }

    @Override
    public String toString() {
        // Kind 15 shows the map in first and kind 17 the observed value. Kind 22 shows the nine
        // matrix values in index order, each followed by a space inside brackets, and then the
        // matrix itself. Other kinds use Object.toString.
        switch (this.kind) {
            case 15:
                return ((Map) this.first).toString();
            case 17:
                return "ObservableProperty(value=" + this.first + ")";
            case 22: {
                String str = "[ ";
                // A null matrix skips the values, leaving only the brackets followed by the
                // appended null matrix.
                if (((TransformMatrix) this.first) != null) {
                    for (int index = 0; index < 9; index++) {
                        str = HashUtil.builderOf(str).append(((TransformMatrix) this.first).values[index]).append(" ").toString();
                    }
                }
                return PreferenceUtils.concat(str, "] ").append((TransformMatrix) this.first).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Tests one view against the parent's bounds using a single fixed flag mask in the shared
     * r0_2, overwriting whatever findView left there.
     */
    public boolean isViewInBounds(View view) {
        androidx.recyclerview.widget.P_2 callback = (androidx.recyclerview.widget.P_2) this.first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        int childStart = callback.b(view);
        int childEnd = callback.a(view);
        r0_2 boundFlags = (r0_2) this.second;
        boundFlags.b = parentStart;
        boundFlags.c = parentEnd;
        boundFlags.d = childStart;
        boundFlags.e = childEnd;
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    /**
     * Opens a gap of count slots at position. Entries from position onward move right by count,
     * the gap is filled with -1, and items at or after position shift by count. For example,
     * position 2 and count 3 move data[2] to data[5] and an item at 2 to 5. Nothing happens when
     * the table is absent or position is past its end.
     */
    public void offsetForAddition(int position, int count) {
        int[] data = (int[]) this.first;
        if (data == null || position >= data.length) {
            return;
        }
        int end = position + count;
        // Growing to cover end keeps the copy within bounds; values pushed past the last slot are
        // dropped.
        ensureSize(end);
        int[] grown = (int[]) this.first;
        System.arraycopy(grown, position, grown, end, (grown.length - position) - count);
        Arrays.fill((int[]) this.first, position, end, -1);
        List list = (ArrayList) this.second;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                o0_2 item = (o0_2) ((ArrayList) this.second).get(index);
                int itemPosition = item.b;
                if (itemPosition >= position) {
                    item.b = itemPosition + count;
                }
            }
        }
    }

    /**
     * Closes count slots at position. Entries after the range move left and the last count slots
     * become -1. Items inside [position, position + count) are removed and later ones shift down.
     * For example, position 2 and count 3 remove an item at 3 and move one at 6 to 3.
     */
    public void offsetForRemoval(int position, int count) {
        int[] data = (int[]) this.first;
        if (data == null || position >= data.length) {
            return;
        }
        int end = position + count;
        ensureSize(end);
        int[] grown = (int[]) this.first;
        System.arraycopy(grown, end, grown, position, (grown.length - position) - count);
        int[] current = (int[]) this.first;
        Arrays.fill(current, current.length - count, current.length, -1);
        List list = (ArrayList) this.second;
        if (list != null) {
            // Iterating from the end keeps the indexes of unvisited items valid when one is
            // removed.
            for (int index = list.size() - 1; index >= 0; index--) {
                o0_2 item = (o0_2) ((ArrayList) this.second).get(index);
                int itemPosition = item.b;
                if (itemPosition >= position) {
                    if (itemPosition < end) {
                        ((ArrayList) this.second).remove(index);
                    } else {
                        item.b = itemPosition - count;
                    }
                }
            }
        }
    }

    /**
     * Builds RequestOptions from a request and a resolved size. It settles the bitmap config and
     * the allowReducedColor value before writing them into the merged extras.
     */
    public RequestOptions buildOptions(ImageRequest request, Size size) {
        Context context = request.context;
        ExtrasKey configKey = RequestKeys.config;
        Bitmap.Config config = (Bitmap.Config) ExtrasLookup.fromRequest(request, configKey);
        ExtrasKey reducedKey = RequestKeys.allowReducedColor;
        boolean allowReduced = (Boolean) ExtrasLookup.fromRequest(request, reducedKey);
        ExtrasKey itemsKey = RequestKeys.items;
        boolean noItems = ((List) ExtrasLookup.fromRequest(request, itemsKey)).isEmpty();
        boolean reduce = false;
        // With a non-empty items list, the requested config has to be one of
        // HardwareConfigs.supported.
        boolean configSupported = noItems || CollectionUtils.contains(HardwareConfigs.supported, (Bitmap.Config) ExtrasLookup.fromRequest(request, configKey));
        // This simplifies to: a non-hardware config always passes, and a hardware config needs
        // both allowHardware set and the policy in second allowing this size.
        boolean hardwareAllowed = !(ConfigChecks.isHardware((Bitmap.Config) ExtrasLookup.fromRequest(request, configKey))
                && (ConfigChecks.isHardware((Bitmap.Config) ExtrasLookup.fromRequest(request, configKey))
                && !((Boolean) ExtrasLookup.fromRequest(request, RequestKeys.allowHardware)).booleanValue() || !((HardwarePolicy) this.second).allows(size)));
        // Either failure replaces the config with ARGB_8888.
        if (!configSupported || !hardwareAllowed) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Reduce is set only when reduced colour is allowed, items are empty and the final config
        // is not ALPHA_8. For example, a request that fell back to ARGB_8888 with no items and
        // allowReduced true gets reduce true.
        if (allowReduced && ((List) ExtrasLookup.fromRequest(request, itemsKey)).isEmpty() && config != Bitmap.Config.ALPHA_8) {
            reduce = true;
        }
        // The request's defaults and its own extras are merged into one mutable copy. Only keys
        // whose settled value differs from the looked-up value are rewritten.
        Map map = MapUtils.toMutableMap(MapUtils.plus(request.defaults.extras.map, request.extras.map));
        if (config != (Bitmap.Config) ExtrasLookup.fromRequest(request, configKey)) {
            if (config != null) {
                map.put(configKey, config);
            } else {
                map.remove(configKey);
            }
        }
        if (reduce != ((Boolean) ExtrasLookup.fromRequest(request, reducedKey)).booleanValue()) {
            map.put(reducedKey, reduce);
        }
        Extras extras = new Extras(PaywallUtilsKt.toUnmodifiableMap(map));
        // The key argument is null; the other request fields are carried over as they are.
        return new RequestOptions(context, size, request.scale, request.precision, null, request.fileSystem, request.memoryPolicy, request.diskPolicy, request.networkPolicy, extras);
    }

    /* Clears the given PRE (4) or POST (8) flag and returns its info; the record is recycled once neither is left. */
    public M_2 popInfo(j0_2 holder, int flag) {
        IndexedMap records = (IndexedMap) this.first;
        // A holder with no record returns null, as does a record without the requested bit set,
        // which is left unchanged.
        int index = records.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        s0_2 record = (s0_2) records.valueAt(index);
        if (record != null) {
            int flags = record.a;
            if ((flags & flag) != 0) {
                // The bit is cleared before the flag is checked, so a set bit other than 4 or 8 is
                // still cleared when IllegalArgumentException is thrown.
                int remaining = record.a = flags & ~flag;
                M_2 info;
                if (flag == 4) {
                    info = record.b;
                } else {
                    if (flag != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    info = record.c;
                }
                // 0xc is 4 | 8, so the record is removed and cleared only when neither bit
                // remains. For example, flags 12 popped with 4 leave 8 and the record stays;
                // popping 8 then leaves 0 and the record is removed.
                if ((remaining & 0xc) == 0) {
                    records.removeAt(index);
                    record.a = 0;
                    record.b = null;
                    record.c = null;
                    s0_2.d.c(record);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Clears only bit 1 of the holder's record; a holder without a record is ignored.
     */
    public void clearFlag(j0_2 holder) {
        s0_2 record = (s0_2) ((IndexedMap) this.first).get(holder);
        if (record == null) {
            return;
        }
        record.a &= ~1;
    }

    /**
     * Leaves both slots null; for example, ensureSize and handle allocate their object when first
     * is null.
     */
    public CompositeHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Sets only second; first stays null.
     */
    public CompositeHandler(Object obj, int kind) {
        this.kind = kind;
        this.second = obj;
    }

    /**
     * Kind 17: toString reports the observed value held in first.
     */
    public CompositeHandler(Observer observer, ObservedValue value) {
        this.kind = 17;
        this.second = observer;
        this.first = value;
    }

    /**
     * Kind 14: an empty HashMap in first and the factory in second.
     */
    public CompositeHandler(SortedFactory factory) {
        this.kind = 14;
        this.first = new HashMap();
        this.second = factory;
    }

    /**
     * Kind 24: the policy in second depends on the platform level. Bitmap.Config.HARDWARE exists
     * only from API 26, so below that, or when HardwareState.blocked is set, InitFlag(false) is
     * used. API 26 and 27 get LimitedHardwarePolicy, and later levels get InitFlag(true).
     */
    public CompositeHandler(LoaderConfig config) {
        this.kind = 24;
        this.first = config;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 26 || HardwareState.blocked) {
            this.second = new InitFlag(false);
        } else {
            this.second = (sdk == 26 || sdk == 27) ? new LimitedHardwarePolicy() : new InitFlag(true);
        }
    }

    /**
     * Kind 15: first is the map getConstructor checks, and second is the default AccessHelper used
     * to open non-public constructors.
     */
    public CompositeHandler(Map map) {
        this.kind = 15;
        this.second = AccessHelper.DEFAULT;
        this.first = map;
    }

    /**
     * Kind 13: the cache receives this handler, and first holds the MultiHolder that takes entries
     * too large for the cache.
     */
    public CompositeHandler(long maxSize, MultiHolder holder) {
        this.kind = 13;
        this.first = holder;
        this.second = new SizedLruCache(maxSize, this);
    }

    /**
     * Kind 28: one r0_2 with its a field zeroed is reused by findView and isViewInBounds, so each
     * call overwrites the bounds left by the previous one.
     */
    public CompositeHandler(androidx.recyclerview.widget.P_2 callback) {
        this.kind = 28;
        this.first = callback;
        r0_2 boundFlags = new r0_2();
        boundFlags.a = 0;
        this.second = boundFlags;
    }

    public CompositeHandler(int kind) {
        this.kind = kind;
        // Picks the slot contents for kinds without a dedicated constructor. Kind 19 prepares the
        // name list and map used by getOrCreateList and getTargetClasses, kind 26 two
        // SparseIntArrays, and kind 29 the maps used by removeHolder and popInfo. Any other kind
        // gets two LinkedHashMaps.
        switch (kind) {
            case 1:
                this.first = new RetryCallback(8);
                this.second = new BufferPool();
                break;
            case 8:
                Counter counter = new Counter(1);
                this.first = counter;
                this.second = new AdAdapter(counter, 14);
                break;
            case 18:
                this.first = new AtomicReference();
                this.second = new TaskMap(0);
                break;
            case 19:
                this.first = new ArrayList();
                this.second = new HashMap();
                break;
            case 25:
                MultiAdapter multiAdapter = new MultiAdapter(18);
                this.first = multiAdapter;
                this.second = new AppEventHandler(multiAdapter);
                break;
            case 26:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                break;
            case 29:
                this.first = new IndexedMap(0);
                this.second = new LongSparseMap(null);
                break;
            default:
                this.first = new LinkedHashMap();
                this.second = new LinkedHashMap();
                break;
        }
    }

    public CompositeHandler(Scheduler scheduler, Scope scope) {
        this.kind = 20;
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
        MainDispatcher mainDispatcher = MainDispatcher.INSTANCE;
        // Kind 20: stores the scheduler in first and the scope in second.
        this.first = scheduler;
        this.second = scope;
    }

    public CompositeHandler(EditText editText) {
        this.kind = 4;
        this.first = editText;
        EditWatcher watcher = new EditWatcher(editText);
        this.second = watcher;
        // The watcher is attached to the field before the shared factory is installed.
        editText.addTextChangedListener(watcher);
        // The shared EditableFactory is created once and checked again under LOCK before it is
        // built. A failure to load the DynamicLayout$ChangeWatcher class is ignored and leaves
        // watcherClass as it was.
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.LOCK) {
                if (EditableFactory.instance == null) {
                    EditableFactory factory = new EditableFactory();
                    try {
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
