/*
 * Rebuilds objects from a Parcel under the Parcelable.Creator contract, using the type code fixed
 * at construction to pick one of 29 layouts (codes 0 to 28); any other code builds p_2.
 * createFromParcel and newArray switch on the same code, so each code's object and its array
 * element type must stay paired. Each branch consumes fields in a fixed order, either directly or
 * by handing the parcel to a constructor or another CREATOR. Optional ints are stored as a
 * presence flag followed by the value, and arrays are stored after a leading count.
 */
package app.parcel

import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.fragment.app.W_2
import androidx.fragment.app.b0_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.e0_2
import androidx.recyclerview.widget.o0_2
import androidx.recyclerview.widget.p0_2
import androidx.recyclerview.widget.z_2

import app.entries.IntPairParcel
import app.entries.NamedParcel
import app.labels.StringPairParcel
import app.lists.IndexedListParcel
import app.lists.IndexedParcel
import app.lists.ListParcel
import app.views.ValueParcel

import com.facebook.a_2
import com.facebook.g_2
import com.facebook.h_2
import com.facebook.i_2
import com.facebook.p_2

// One creator shared by many parcelable classes; type selects which one is built.
class ParcelCreator(
    val type: Int
) : Parcelable.Creator<Any> {

    /**
     * Every branch must read fields in the same order the matching object wrote them. One read too
     * many or too few shifts every later value in the parcel. Branches that pass the parcel to a
     * constructor or a CREATOR leave the reading to that code.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        0 -> {
            // The constructor receives the parcel first, and value is read only after it returns,
            // so value comes after whatever the constructor consumes.
            SimpleParcel(parcel).apply {
                value = parcel.readInt()
            }
        }

        1 -> {
            // The layout is a string list, then a count, then an optional int.
            val items = parcel.createStringArrayList()
            val count = parcel.readInt()
            // A flag of 0 gives null and consumes only one int. Any other flag reads one more int,
            // so the ints 1 then 7 yield 7.
            val extra = if (parcel.readInt() == 0) null else
                parcel.readInt()
            ListParcel(items, count, extra)
        }

        2 -> {
            // The nested list follows the index with no presence flag, so it is always read.
            val index = parcel.readInt()
            val list = ListParcel.CREATOR.createFromParcel(parcel)
            IndexedParcel(index, list)
        }

        3 -> {
            val index = parcel.readInt()
            // The size comes before the ints. For example, index 4, size 2, then 5 and 9 give
            // index 4 and values [5, 9], and the nested list starts after them.
            val size = parcel.readInt()
            val values = ArrayList<Int>(size)
            for (position in 0 until size) {
                values.add(parcel.readInt())
            }
            val list = ListParcel.CREATOR.createFromParcel(parcel)
            IndexedListParcel(index, values, list)
        }

        4 -> {
            // The optional number is read before both strings, even though it is the second
            // constructor argument.
            val number = if (parcel.readInt() == 0) null else
                parcel.readInt()
            val first = parcel.readString()
            val second = parcel.readString()
            StringPairParcel(first, number, second)
        }

        5 -> {
            ValueParcel(parcel).apply {
                name = parcel.readString()
                progress = parcel.readFloat()
                // Only exactly 1 counts as playing; 2 or -1 read as false.
                playing = parcel.readInt() == 1
                assetFolder = parcel.readString()
                repeatMode = parcel.readInt()
                repeatCount = parcel.readInt()
            }
        }

        6 -> {
            val value = parcel.readInt()
            val number = if (parcel.readInt() == 0) null else
                parcel.readInt()
            // Unlike the playing flag above, any non-zero int here reads as true.
            val flag = parcel.readInt() != 0
            IntPairParcel(value, number, flag)
        }

        7 -> {
            // Same layout as code 4: the optional number first, then two strings.
            val number = if (parcel.readInt() == 0) null else
                parcel.readInt()
            val first = parcel.readString()
            val second = parcel.readString()
            NamedParcel(first, number, second)
        }

        8 -> {
            MediaBrowserCompat.MediaItem(parcel)
        }

        9 -> {
            // Reads a framework MediaDescription and copies its fields into the compat form; a
            // null description yields null instead.
            val description = MediaDescription.CREATOR.createFromParcel(parcel)
            if (description != null) {
                val mediaId = description.mediaId
                val title = description.title
                val subtitle = description.subtitle
                val descriptionText = description.description
                val iconBitmap = description.iconBitmap
                val iconUri = description.iconUri
                var extras = description.extras

                // The media URI may have been stored in the extras instead of the description itself.
                val extrasUri: Uri? = if (extras != null) {
                    // The class loader is set on the bundle before the parcelable URI is read out
                    // of it.
                    extras.setClassLoader(android.support.v4.media.session.a_2::class.java.classLoader)
                    extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                } else null

                if (extrasUri != null) {
                    // If the bundle held only the URI and the null-bundle marker, nothing else was
                    // in it, so extras becomes null. Otherwise both keys are removed and the
                    // remaining entries are kept.
                    if (extras != null && extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null
                    } else {
                        extras?.remove("android.support.v4.media.description.MEDIA_URI")
                        extras?.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }

                // A URI found in the extras takes precedence over the description's own media URI.
                val mediaUri = if (extrasUri == null) description.mediaUri else extrasUri

                MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, mediaUri).apply {
                    k = description
                }
            } else {
                null
            }
        }

        10 -> {
            MediaMetadataCompat(parcel)
        }

        11 -> {
            // The rating style int comes before its float value.
            val style = parcel.readInt()
            val value = parcel.readFloat()
            RatingCompat(style, value)
        }

        12 -> {
            MediaSessionCompat.QueueItem(parcel)
        }

        13 -> {
            MediaSessionCompat.ResultReceiverWrapper().apply {
                b = ResultReceiver.CREATOR.createFromParcel(parcel)
            }
        }

        14 -> {
            // With a null loader, readParcelable falls back to the default class loader.
            val token: Parcelable? = parcel.readParcelable(null)
            MediaSessionCompat.Token(token)
        }

        15 -> {
            ParcelableVolumeInfo().apply {
                // The five ints fill b, d, f, g and then c, in that order.
                b = parcel.readInt()
                d = parcel.readInt()
                f = parcel.readInt()
                g = parcel.readInt()
                c = parcel.readInt()
            }
        }

        16 -> {
            PlaybackStateCompat(parcel)
        }

        17 -> {
            b_2(parcel)
        }

        18 -> {
            c_2(parcel)
        }

        19 -> {
            W_2().apply {
                // A string, then an int.
                b = parcel.readString()
                c = parcel.readInt()
            }
        }

        20 -> {
            b0_2().apply {
                g = null
                h = ArrayList()
                i = ArrayList()

                // The reads are two string lists, a typed b_2 array, an int, a string, a string
                // list, then typed lists of c_2 and W_2.
                b = parcel.createStringArrayList()
                c = parcel.createStringArrayList()
                d = parcel.createTypedArray(b_2.CREATOR)
                f = parcel.readInt()
                g = parcel.readString()
                h = parcel.createStringArrayList()
                i = parcel.createTypedArrayList(c_2.CREATOR)
                j = parcel.createTypedArrayList(W_2.CREATOR)
            }
        }

        21 -> {
            e0_2(parcel)
        }

        22 -> {
            z_2().apply {
                b = parcel.readInt()
                c = parcel.readInt()
                // Only the value 1 reads as true for d.
                d = parcel.readInt() == 1
            }
        }

        23 -> {
            o0_2().apply {
                b = parcel.readInt()
                c = parcel.readInt()
                f = parcel.readInt() == 1
                // A count of 0 or less leaves d as it was and reads no array. Otherwise
                // readIntArray reads its own length prefix, which must equal count.
                val count = parcel.readInt()
                if (count > 0) {
                    val values = IntArray(count)
                    // d is assigned the same array that readIntArray then fills, so the values end
                    // up in d.
                    d = values
                    parcel.readIntArray(values)
                }
            }
        }

        24 -> {
            p0_2().apply {
                b = parcel.readInt()
                c = parcel.readInt()

                // Each size is stored even when it is 0 or negative, but its array is allocated
                // and read only when the size is positive. In the other case f or h keeps its
                // prior value.
                val firstSize = parcel.readInt()
                d = firstSize
                if (firstSize > 0) {
                    f = IntArray(firstSize).apply {
                        parcel.readIntArray(this)
                    }
                }

                val secondSize = parcel.readInt()
                g = secondSize
                if (secondSize > 0) {
                    h = IntArray(secondSize)
                        .apply { parcel.readIntArray(this) }
                }

                // Three flags follow the arrays, and each is true only for the value 1.
                j = parcel.readInt() == 1
                k = parcel.readInt() == 1
                l = parcel.readInt() == 1

                // The trailing list is read using the class loader that loaded o0_2.
                i = parcel.readArrayList(o0_2::class.java.classLoader)
            }
        }

        25 -> {
            a_2(parcel)
        }

        26 -> {
            g_2(parcel)
        }

        27 -> {
            h_2(parcel)
        }

        28 -> {
            i_2(parcel)
        }

        else -> {
            // Any code outside 0 to 28, negatives included, lands here. Three ints and four
            // strings are read, and the last three arguments are fixed rather than read from the
            // parcel.
            p_2(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                null,
                null,
                false
            )
        }
    }

    /**
     * Each code maps to the element type built by the same code in createFromParcel, and any other
     * code gives p_2. The array starts with size nulls for the caller to fill.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        0 -> arrayOfNulls<SimpleParcel>(size)
        1 -> arrayOfNulls<ListParcel>(size)
        2 -> arrayOfNulls<IndexedParcel>(size)
        3 -> arrayOfNulls<IndexedListParcel>(size)
        4 -> arrayOfNulls<StringPairParcel>(size)
        5 -> arrayOfNulls<ValueParcel>(size)
        6 -> arrayOfNulls<IntPairParcel>(size)
        7 -> arrayOfNulls<NamedParcel>(size)
        8 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
        9 -> arrayOfNulls<MediaDescriptionCompat>(size)
        10 -> arrayOfNulls<MediaMetadataCompat>(size)
        11 -> arrayOfNulls<RatingCompat>(size)
        12 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
        13 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
        14 -> arrayOfNulls<MediaSessionCompat.Token>(size)
        15 -> arrayOfNulls<ParcelableVolumeInfo>(size)
        16 -> arrayOfNulls<PlaybackStateCompat>(size)
        17 -> arrayOfNulls<b_2>(size)
        18 -> arrayOfNulls<c_2>(size)
        19 -> arrayOfNulls<W_2>(size)
        20 -> arrayOfNulls<b0_2>(size)
        21 -> arrayOfNulls<e0_2>(size)
        22 -> arrayOfNulls<z_2>(size)
        23 -> arrayOfNulls<o0_2>(size)
        24 -> arrayOfNulls<p0_2>(size)
        25 -> arrayOfNulls<a_2>(size)
        26 -> arrayOfNulls<g_2>(size)
        27 -> arrayOfNulls<h_2>(size)
        28 -> arrayOfNulls<i_2>(size)
        else -> arrayOfNulls<p_2>(size)
    }

}
