// Library code (the Parcelable creators of AndroidX, Material and ExoPlayer types, kinds other than 1 and
// 16) that the build merged into ParcelCreator (app/errors/ParcelCreator.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.errors

import android.media.MediaDescription
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.google.android.exoplayer2.container.CreationTime
import com.google.android.exoplayer2.container.Mp4LocationData
import com.google.android.exoplayer2.container.XmpData
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.material.badge.BadgeState
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import java.util.Locale
import androidx.versionedparcelable.ParcelImpl
import com.google.android.exoplayer2.metadata.id3.InternalFrame


            /**
             * Each branch reads the parcel in the order it was written. A type with its own parcel
             * constructor reads its own fields, and the other types are rebuilt value by value
             * below.
             */
            0 -> ParcelImpl(source)
            2 -> CreationTime(source)
            3 -> Mp4LocationData(source)
            4 -> XmpData(source)
            5 -> {
                // Kind 5 rebuilds a BadgeState.State by hand, and every field after the defaults
                // comes straight from the parcel. The reads must keep this exact order and count,
                // or each later field gets the wrong value or type.
                val builder = BadgeState.State(0)
                // Defaults before the parcel values are applied
                builder.m = 255
                builder.o = -2
                builder.p = -2
                builder.q = -2
                builder.x = true
                builder.a                 = source.readInt()
                // readSerializable returns whatever object was written. A written null comes back
                // as null and is stored as null, and an object of any other type throws
                // ClassCastException at the cast.
                builder.b                = source.readSerializable() as Int?
                builder.c         = source.readSerializable() as Int?
                builder.d = source.readSerializable() as Int?
                builder.e    = source.readSerializable() as Int?
                builder.f = source.readSerializable() as Int?
                builder.k   = source.readSerializable() as Int?
                builder.l      = source.readSerializable() as Int?
                builder.m        = source.readInt()
                // readString can return null, and n, s and t keep that null as it is.
                builder.n           = source.readString()
                builder.o         = source.readInt()
                builder.p        = source.readInt()
                builder.q         = source.readInt()
                builder.s        = source.readString()
                builder.t           = source.readString()
                builder.u             = source.readInt()
                builder.w = source.readSerializable() as Int?
                builder.y = source.readSerializable() as Int?
                builder.z   = source.readSerializable() as Int?
                builder.A              = source.readSerializable() as Int?
                builder.B = source.readSerializable() as Int?
                builder.C            = source.readSerializable() as Int?
                builder.D   = source.readSerializable() as Int?
                builder.G  = source.readSerializable() as Int?
                builder.E   = source.readSerializable() as Int?
                builder.F  = source.readSerializable() as Int?
                builder.x        = source.readSerializable() as Boolean?
                builder.r            = source.readSerializable() as Locale?
                builder.H = source.readSerializable() as Boolean?
                builder
            }
            6 -> DrmInitData(source)
            7 -> MediaBrowserCompat.MediaItem(source)
            /**
             * Kind 8 lets the platform MediaDescription creator read its own fields and then
             * converts that object to the compat type. The parcel therefore has to hold the
             * platform layout.
             */
            8 -> MediaDescriptionCompat.fromMediaDescription(
                MediaDescription.CREATOR.createFromParcel(source)
            )

            9 -> MediaMetadataCompat(source)
            10 -> {
                // The int is read before the float even though RatingCompat takes the float first.
                // Swapping the two reads would misread both values.
                val intValue = source.readInt()
                val floatValue = source.readFloat()
                RatingCompat(floatValue, intValue)
            }
            11 -> ResultReceiver(source)
            12 -> {
                // Kind 12 expects a count, then an int array of keys, then a boolean array of
                // values. readIntArray and readBooleanArray fill the given arrays and throw when
                // the stored length is not size, so both stored arrays must have exactly size
                // entries. A negative size fails at IntArray.
                val size = source.readInt()
                val sparseArray = ParcelableSparseBooleanArray(size)
                val keys = IntArray(size)
                val values = BooleanArray(size)

                source.readIntArray(keys)
                source.readBooleanArray(values)

                // Pairs are put by index: size 2 with keys [3, 7] and values [true, false] gives
                // put(3, true) and then put(7, false). Size 0 gives an empty array.
                for (index in 0 until size) {
                    sparseArray.put(keys[index], values[index])
                }

                sparseArray
            }

            13 -> {
                val size = source.readInt()
                // Kind 13 has the same layout and the same length checks as kind 12, with int
                // values in place of booleans.
                val sparseArray = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)

                source.readIntArray(keys)
                source.readIntArray(values)

                // For example, keys [4, 9] with values [10, 20] give put(4, 10) and then put(9,
                // 20).
                for (index in 0 until size) {
                    sparseArray.put(keys[index], values[index])
                }

                sparseArray

            }

            14 -> ActivityResult(source)
            15 -> IntentSenderRequest(source)
            17 -> {
                // Kind 17 stores the string before the int, but AppInfoTable takes the int first.
                // A null string throws NullPointerException at the !! before the int is read.
                val string = source.readString()!!
                AppInfoTable(source.readInt(), string)
            }

            /**
             * Kinds 18 to 28 pass the parcel to each type's own constructor, which reads the
             * type's fields itself.
             */
            18 -> EventMessage(source)
            19 -> PictureFrame(source)
            20 -> VorbisComment(source)
            21 -> IcyHeaders(source)
            22 -> IcyInfo(source)
            23 -> ApicFrame(source)
            24 -> BinaryFrame(source)
            25 -> ChapterFrame(source)
            26 -> ChapterTocFrame(source)
            27 -> CommentFrame(source)
            /**
             * Any kind not matched above, negative ones included, falls to the else branch and is
             * read as an InternalFrame.
             */
            28 -> GeobFrame(source)
            else -> InternalFrame(source)
            /**
             * The array half maps each kind to the same type its creation branch builds, so kind 5
             * gives BadgeState.State arrays and any unmatched kind gives InternalFrame arrays.
             * Every slot starts null, size 0 gives an empty array, and a negative size throws
             * NegativeArraySizeException.
             */
            0 -> arrayOfNulls<ParcelImpl>(size)
            2 -> arrayOfNulls<CreationTime>(size)
            3 -> arrayOfNulls<Mp4LocationData>(size)
            4 -> arrayOfNulls<XmpData>(size)
            5 -> arrayOfNulls<BadgeState.State>(size)
            6 -> arrayOfNulls<DrmInitData>(size)
            7 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            8 -> arrayOfNulls<MediaDescriptionCompat>(size)
            9 -> arrayOfNulls<MediaMetadataCompat>(size)
            10 -> arrayOfNulls<RatingCompat>(size)
            11 -> arrayOfNulls<ResultReceiver>(size)
            12 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            13 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            14 -> arrayOfNulls<ActivityResult>(size)
            15 -> arrayOfNulls<IntentSenderRequest>(size)
            17 -> arrayOfNulls<AppInfoTable>(size)
            18 -> arrayOfNulls<EventMessage>(size)
            19 -> arrayOfNulls<PictureFrame>(size)
            20 -> arrayOfNulls<VorbisComment>(size)
            21 -> arrayOfNulls<IcyHeaders>(size)
            22 -> arrayOfNulls<IcyInfo>(size)
            23 -> arrayOfNulls<ApicFrame>(size)
            24 -> arrayOfNulls<BinaryFrame>(size)
            25 -> arrayOfNulls<ChapterFrame>(size)
            26 -> arrayOfNulls<ChapterTocFrame>(size)
            27 -> arrayOfNulls<CommentFrame>(size)
            28 -> arrayOfNulls<GeobFrame>(size)
            else -> arrayOfNulls<InternalFrame>(size)
