/*
 * Rebuilds parcelable objects for type codes 0 to 28, with ParcelImpl for every other code.
 * createFromParcel switches on the type fixed at construction. It then either reads fields one by
 * one into a fresh object or hands the whole parcel to a class's own parcel constructor or
 * CREATOR. newArray uses the same mapping to return a null-filled array of the matching class, so
 * both methods of one instance always agree on the class. Because a Parcel is read sequentially,
 * each branch must read values in exactly the order and types they were written, or later fields
 * are misread.
 */
package unnamed

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.versionedparcelable.ParcelImpl
import java.util.ArrayList
import java.util.Locale

// One creator shared by several parcelable classes; the type selects which one is built.
class SwitchParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any?> {

    /**
     * Branches that read fields themselves assert the parcel with !!, so a null parcel throws
     * NullPointerException there. Branches that pass the parcel straight on leave null handling to
     * the receiving constructor.
     */
    override fun createFromParcel(parcel: Parcel?): Any? {
        return when (type) {
            0 -> {
                IntValueState().apply {
                    // A single int is the whole state.
                    value = parcel!!.readInt()
                }
            }

            1 -> {
                // The request code comes first, then an int presence flag. The Intent is read only
                // when the flag is nonzero, so a flag of 0 yields IntentResult(null, i).
                val i = parcel!!.readInt()
                val bool = parcel.readInt() != 0
                var intent: Intent? = null
                if (bool) {
                    intent = Intent.CREATOR.createFromParcel(parcel)
                }
                IntentResult(intent, i)
            }
            2 -> {
                FlagSavedState(parcel).apply {
                    // This byte is read after the constructor has consumed its own part of the
                    // parcel, and any nonzero byte gives true.
                    flag = parcel!!.readByte() != 0.toByte()
                }
            }
            3 -> {
                androidx.fragment.app.b(parcel)
            }
            4 -> {
                SavedBackStackState(parcel)
            }
            5 -> {
                IndicatorState(0).apply {
                    // The first int is followed by seven nullable style values. readSerializable
                    // returns each one as written, including null for a value that was never set.
                    indicatorResId = parcel!!.readInt()
                    backgroundColor = parcel.readSerializable() as Int?
                    textColor = parcel.readSerializable() as Int?
                    textAppearanceResId = parcel.readSerializable() as Int?
                    shapeAppearanceResId = parcel.readSerializable() as Int?
                    shapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                    textShapeAppearanceResId = parcel.readSerializable() as Int?
                    textShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                    alpha = parcel.readInt()
                    // Text and content descriptions may be null strings, and the counts between
                    // them are plain ints.
                    text = parcel.readString()
                    number = parcel.readInt()
                    maxCharacterCount = parcel.readInt()
                    maxNumber = parcel.readInt()
                    contentDescriptionForText = parcel.readString()
                    contentDescriptionNumberless = parcel.readString()
                    contentDescriptionQuantityStrings = parcel.readInt()
                    // From gravity to the end, every value goes through readSerializable, so each
                    // Int, Boolean or Locale may come back null. There are 29 reads in all, and
                    // their order must match the writer.
                    gravity = parcel.readSerializable() as Int?
                    horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                    verticalOffsetWithoutText = parcel.readSerializable() as Int?
                    horizontalOffsetWithText = parcel.readSerializable() as Int?
                    verticalOffsetWithText = parcel.readSerializable() as Int?
                    additionalHorizontalOffset = parcel.readSerializable() as Int?
                    additionalVerticalOffset = parcel.readSerializable() as Int?
                    largeFontVerticalOffsetAdjustment = parcel.readSerializable() as Int?
                    horizontalPadding = parcel.readSerializable() as Int?
                    verticalPadding = parcel.readSerializable() as Int?
                    visible = parcel.readSerializable() as Boolean?
                    numberLocale = parcel.readSerializable() as Locale?
                    autoAdjustToBounds = parcel.readSerializable() as Boolean?

                }
            }
            6 -> {
                RangeSavedState(parcel).apply {
                    valueFrom = parcel!!.readFloat()
                    valueTo = parcel.readFloat()
                    values = ArrayList()
                    // readList appends the stored elements into the freshly created list.
                    parcel.readList(values, Float::class.java.classLoader);
                    stepSize = parcel.readFloat()
                    // Only the first element of the boolean array is used. An empty array throws
                    // an index exception, and a null array throws at the !!.
                    hasFocus = parcel.createBooleanArray()!![0];

                }
            }
            7 -> {
                // The reads go start, end, open month and then validator, but the constructor
                // takes the validator before openMonth, so the argument order differs from the
                // read order. The trailing int is read last and passed fifth.
                val startMonth = parcel!!.readParcelable<CalendarMonth>(CalendarMonth::class.java.classLoader)
                val endMonth = parcel.readParcelable<CalendarMonth>(CalendarMonth::class.java.classLoader)
                val openMonth = parcel.readParcelable<CalendarMonth>(CalendarMonth::class.java.classLoader)
                val validator = parcel.readParcelable<PointDateValidator>(
                    PointDateValidator::class.java.classLoader
                )
                CalendarBounds(
                    startMonth,
                    endMonth,
                    validator,
                    openMonth,
                    parcel.readInt()
                )
            }
            8 -> {
                // One long is the whole state of the validator.
                PointDateValidator(parcel!!.readLong())
            }

            9 -> {
                RecordedViewState(parcel)
            }

            10 -> {
                RecordedListState(parcel)
            }

            11 -> {
                // Starts from a 0 by 0 params object. width and height are overwritten by the last
                // two reads, which come after the four margins.
                FlexItemParams(0, 0).apply {
                    order = parcel!!.readInt()
                    flexGrow = parcel.readFloat()
                    flexShrink = parcel.readFloat()
                    alignSelf = parcel.readInt()
                    flexBasisPercent = parcel.readFloat()
                    minWidth = parcel.readInt()
                    minHeight = parcel.readInt()
                    maxWidth = parcel.readInt()
                    maxHeight = parcel.readInt()
                    wrapBefore = parcel.readByte() != 0.toByte()
                    bottomMargin = parcel.readInt()
                    leftMargin = parcel.readInt()
                    rightMargin = parcel.readInt()
                    topMargin = parcel.readInt()
                    height = parcel.readInt()
                    width = parcel.readInt()
                }
            }
            12 -> {
                // Same field order as type 11 but without the leading order value. The initial -2
                // by -2 size is replaced by the final two reads.
                FlexChildParams(-2, -2).apply {
                    flexGrow = parcel!!.readFloat()
                    flexShrink = parcel.readFloat()
                    alignSelf = parcel.readInt()
                    flexBasisPercent = parcel.readFloat()

                    minWidth = parcel.readInt()
                    minHeight = parcel.readInt()
                    maxWidth = parcel.readInt()
                    maxHeight = parcel.readInt()
                    wrapBefore = parcel.readByte() != 0.toByte()

                    bottomMargin = parcel.readInt()
                    leftMargin = parcel.readInt()
                    rightMargin = parcel.readInt()
                    topMargin = parcel.readInt()
                    height = parcel.readInt()
                    width = parcel.readInt()
                }
            }
            13 -> {
                AnchorSavedState().apply {
                    // Position first, then offset.
                    anchorPosition = parcel!!.readInt()
                    anchorOffset = parcel.readInt()
                }
            }
            14 -> {
                LaunchedRequestInfo().apply {
                    // The who string may be null, and the request code follows it.
                    who = parcel!!.readString()
                    requestCode = parcel.readInt()
                }
            }
            15 -> {
                FragmentManagerSavedState().apply {
                    // Typed arrays and lists use each element class's CREATOR. A string list or
                    // typed list that was written as null comes back null rather than empty.
                    active = parcel!!.createStringArrayList()
                    added = parcel.createStringArrayList()
                    backStack = parcel.createTypedArray(androidx.fragment.app.b.CREATOR)
                    backStackIndex = parcel.readInt()
                    primaryNavActiveWho = parcel.readString()
                    backStackStateKeys = parcel.createStringArrayList()
                    backStackStates = parcel.createTypedArrayList(SavedBackStackState.CREATOR)
                    launchedRequests = parcel.createTypedArrayList(LaunchedRequestInfo.CREATOR)
                }
            }
            16 -> {
                androidx.fragment.app.v(parcel)
            }
            17 -> {
                // The IntentSender must be present or the !! throws. The fill-in Intent may be
                // null, and the two ints are read in the order they were written.
                IntentSenderParams(
                    parcel!!.readParcelable(IntentSender::class.java.classLoader)!!,
                    parcel.readParcelable(Intent::class.java.classLoader), parcel.readInt(),
                    parcel.readInt()
                )
            }
            18 -> {
                LinearAnchorState().apply {
                    anchorPosition = parcel!!.readInt()
                    anchorOffset = parcel.readInt()
                    // Only exactly 1 means laying out from the end; 0, 2 or any other value gives
                    // false.
                    anchorLayoutFromEnd = parcel.readInt() == 1
                }
            }
            19 -> {
                ValueSavedState(parcel).apply {
                    // readValue reads a type tag along with the value, so a written null comes
                    // back null, and a value of another type fails the Int cast.
                    savedValue = parcel!!.readValue(ValueSavedState::class.java.classLoader) as Int?
                }
            }
            20 -> {
                MediaBrowserCompat.MediaItem(parcel!!)
            }
            21 -> {
                // The framework description is read first, then converted. A media URI stored in
                // the extras under the support-library key takes priority, and the helper keys
                // used to carry it are removed.
                val frameworkDescription = MediaDescription.CREATOR.createFromParcel(parcel)
                if (frameworkDescription != null) {
                    val mediaId = frameworkDescription.mediaId
                    val title = frameworkDescription.title
                    val subtitle = frameworkDescription.subtitle
                    val description = frameworkDescription.description
                    val iconBitmap = frameworkDescription.iconBitmap
                    val iconUri = frameworkDescription.iconUri
                    var extras = frameworkDescription.extras
                    var mediaUri: Uri? = null
                    if (extras != null) {
                        // Setting the class loader before getParcelable lets the Bundle unparcel
                        // its contents with this loader.
                        extras.classLoader = MediaSessionSupport::class.java.classLoader
                        mediaUri =
                            extras.getParcelable("android.support.v4.media.description.MEDIA_URI") as Uri?
                    }
                    if (mediaUri != null) {
                        // If the extras held nothing but the URI and the null-bundle marker, they
                        // are dropped entirely instead of being left as an empty bundle.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    } else {
                        // Without a URI in the extras, the framework description's own mediaUri is
                        // used.
                        mediaUri = frameworkDescription.mediaUri
                    }
                    // Returns directly from createFromParcel rather than yielding a value from the
                    // when branch.
                    return MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        description,
                        iconBitmap,
                        iconUri,
                        extras,
                        mediaUri
                    ).apply {
                        i = frameworkDescription
                    }
                }
                // A null framework description produces null rather than an object.
                return null
            }
            22 -> {
                MediaMetadataCompat(parcel)
            }
            23 -> {
                MediaSessionCompat.QueueItem(parcel)
            }
            24 -> {
                MediaSessionCompat.ResultReceiverWrapper().apply {
                    a = ResultReceiver.CREATOR.createFromParcel(parcel)
                }
            }
            25 -> {
                // A null class loader makes readParcelable use the default loader, and a token
                // written as null is passed on as null.
                MediaSessionCompat.Token(parcel!!.readParcelable<Parcelable>(null))
            }
            26 -> {
                // Two ints are read in order and passed as the two arguments of CalendarMonth.of.
                CalendarMonth.of(parcel!!.readInt(), parcel.readInt());
            }
            27 -> {
                IndexedItemState().apply {
                    // The index is read before the item, and the item may be null.
                    index = parcel!!.readInt()
                    item = parcel.readParcelable(IndexedItemState::class.java.classLoader)
                }
            }
            28 -> {
                IntSavedState(parcel).apply {
                    // As with type 2, this int is read after the constructor has consumed its own
                    // part of the parcel.
                    value = parcel!!.readInt()
                }
            }
            else -> ParcelImpl(parcel)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> {
                arrayOfNulls<IntValueState>(size)
            }
            1 -> {
                arrayOfNulls<IntentResult>(size)
            }
            2 -> {
                arrayOfNulls<FlagSavedState>(size)
            }
            3 -> {
                arrayOfNulls<androidx.fragment.app.b>(size)
            }
            4 -> {
                arrayOfNulls<SavedBackStackState>(size)
            }
            5 -> {
                arrayOfNulls<IndicatorState>(size)
            }
            6 -> {
                arrayOfNulls<RangeSavedState>(size)
            }
            7 -> {
                arrayOfNulls<CalendarBounds>(size)
            }
            8 -> {
                arrayOfNulls<PointDateValidator>(size)
            }
            9 -> {
                arrayOfNulls<RecordedViewState>(size)
            }
            10 -> {
                arrayOfNulls<RecordedListState>(size)
            }
            11 -> {
                arrayOfNulls<FlexItemParams>(size)
            }
            12 -> {
                arrayOfNulls<FlexChildParams>(size)
            }
            13 -> {
                arrayOfNulls<AnchorSavedState>(size)
            }
            14 -> {
                arrayOfNulls<LaunchedRequestInfo>(size)
            }
            15 -> {
                arrayOfNulls<FragmentManagerSavedState>(size)
            }
            16 -> {
                arrayOfNulls<androidx.fragment.app.v>(size)
            }
            17 -> {
                arrayOfNulls<IntentSenderParams>(size)
            }
            18 -> {
                arrayOfNulls<LinearAnchorState>(size)
            }
            19 -> {
                arrayOfNulls<ValueSavedState>(size)
            }
            20 -> {
                arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            }
            21 -> {
                arrayOfNulls<MediaDescriptionCompat>(size)
            }
            22 -> {
                arrayOfNulls<MediaMetadataCompat>(size)
            }
            23 -> {
                arrayOfNulls<MediaSessionCompat.QueueItem>(size)
            }
            24 -> {
                arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
            }
            25 -> {
                arrayOfNulls<MediaSessionCompat.Token>(size)
            }
            26 -> {
                arrayOfNulls<CalendarMonth>(size)
            }
            27 -> {
                arrayOfNulls<IndexedItemState>(size)
            }
            28 -> {
                arrayOfNulls<IntSavedState>(size)
            }
            else -> {
                // Matches the ParcelImpl fallback in createFromParcel, so unknown types still get
                // arrays of the class they build.
                arrayOfNulls<ParcelImpl>(size)
            }
        } as Array<Any?>
    }
}
