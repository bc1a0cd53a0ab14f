/*
 * Rebuilds parcelable objects from a Parcel for one of many record types, picking the type by the
 * integer fixed when the creator is built. Kinds 0 to 9 read plain Parcel values in a fixed order,
 * or hand the Parcel to a constructor that reads it itself. Kinds 10 to 28 and every other value
 * decode the SafeParcelReader layout: an object header that gives an end position, then tagged
 * fields read in any order until that position. createFromParcel and newArray switch on the same
 * kind field and must map each kind to the same type, so Parcel can build both single objects and
 * typed arrays through one instance.
 */
package unnamed;

import dramerex.StringIntPair;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.IResultReceiver$Stub;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;

import java.util.ArrayList;

/**
 * One class serves many Parcelable.Creator roles. Each instance is bound to a single kind and
 * keeps no other state, so one instance can be shared by every caller that needs that type.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Picks the record type for both methods. It is set once and never changed; 0 to 28 each pick
     * their own case, and any other value, negative ones included, falls to the default branch
     * that builds BooleanOption.
     */
    public final int kind;

    /**
     * Takes any int without checking it, so a kind outside 0 to 28 only shows up later, when both
     * methods quietly use the BooleanOption branch.
     */
    public TypedParcelCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Shared by cases 6 and 7 only. It starts true on every call and each of those cases may
        // set it to false once, so its value never carries over between calls.
        boolean flag = true;
        switch (this.kind) {
            case 0:
                // Kind 0 reads a single float and nothing else.
                return new FloatValueParcel(parcel.readFloat());
            case 1: {
                // The five ints are stored in the order a, c, d, e, b. That order has to match the
                // write order exactly, because Parcel values carry no names and any swap would
                // silently place each value in a different field.
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                parcelableVolumeInfo.a = parcel.readInt();
                parcelableVolumeInfo.c = parcel.readInt();
                parcelableVolumeInfo.d = parcel.readInt();
                parcelableVolumeInfo.e = parcel.readInt();
                parcelableVolumeInfo.b = parcel.readInt();
                return parcelableVolumeInfo;
            }
            case 2:
                // The PlaybackStateCompat constructor reads its own fields from the Parcel, so the
                // read order lives in that class and not here.
                return new PlaybackStateCompat(parcel);
            case 3:
                // As with PlaybackStateCompat, ParcelRecord reads its fields itself from the
                // current Parcel position.
                return new ParcelRecord(parcel);
            case 4:
                // Java evaluates arguments left to right, so the int is read before the float.
                // Swapping the two arguments would change the read order and break decoding of
                // data written as an int and then a float.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 5: {
                ResultReceiverHolder holder = new ResultReceiverHolder();
                // Reads the binder reference that was written in place of the receiver object. It
                // is null when a null binder was written.
                IBinder binder = parcel.readStrongBinder();
                int stubValue = IResultReceiver$Stub.a;
                ResultReceiverInterface receiver = null;
                // With a null binder the holder ends up with a null receiver instead of a proxy.
                if (binder != null) {
                    // queryLocalInterface gives back the object itself when the binder lives in
                    // this process under that descriptor. Calls can then go to it directly instead
                    // of through a transaction.
                    IInterface localInterface = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
                    // A local object that is not a ResultReceiverInterface is treated the same as
                    // having none, so the cast below can only run on a matching type.
                    if (localInterface == null || !(localInterface instanceof ResultReceiverInterface)) {
                        // no local implementation, so talk to the binder through a proxy
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        proxy.remote = binder;
                        receiver = proxy;
                    } else {
                        // Same process: the receiver is the real object and not a proxy around it.
                        receiver = (ResultReceiverInterface) localInterface;
                    }
                }
                holder.receiver = receiver;
                return holder;
            }
            case 6: {
                IntArrayEntry entry = new IntArrayEntry();
                entry.first = parcel.readInt();
                entry.second = parcel.readInt();
                // The flag is true only when the int is exactly 1. For example 1 gives true, while
                // 0 or 2 give false.
                if (parcel.readInt() != 1) {
                    flag = false;
                }
                entry.flag = flag;
                // A count of zero or less means no array follows, and values stays unassigned by
                // this method. The writer must therefore skip the array whenever the count is not
                // positive.
                int size = parcel.readInt();
                if (size > 0) {
                    int[] values = new int[size];
                    // Parcel.readIntArray reads its own length prefix and throws when it differs
                    // from the array's length. The count read above must therefore equal the
                    // length the writer's array carried; for example a count of 3 needs an array
                    // written with length 3.
                    parcel.readIntArray(values);
                    entry.values = values;
                }
                return entry;
            }
            case 7: {
                IntArrayState state = new IntArrayState();
                state.first = parcel.readInt();
                state.second = parcel.readInt();
                // Unlike case 6, the raw count is kept in the state even when it is zero or
                // negative, while the array is read only for a positive count.
                int firstCount = parcel.readInt();
                state.firstCount = firstCount;
                if (firstCount > 0) {
                    int[] firstValues = new int[firstCount];
                    parcel.readIntArray(firstValues);
                    state.firstValues = firstValues;
                }
                // The second count and array come strictly after the first array. The first array
                // must be fully consumed before this read, or the count would be taken from the
                // middle of its elements.
                int secondCount = parcel.readInt();
                state.secondCount = secondCount;
                if (secondCount > 0) {
                    int[] secondValues = new int[secondCount];
                    parcel.readIntArray(secondValues);
                    state.secondValues = secondValues;
                }
                // Three flags follow the arrays, each true only for the value 1. The third one
                // goes through the shared flag variable, which gives the same result.
                state.firstFlag = parcel.readInt() == 1;
                state.secondFlag = parcel.readInt() == 1;
                if (parcel.readInt() != 1) {
                    flag = false;
                }
                state.thirdFlag = flag;
                // The list comes last and is read with IntArrayEntry's class loader, so parcelable
                // entries of that type can be resolved while the list is unmarshalled.
                state.entries = parcel.readArrayList(IntArrayEntry.class.getClassLoader());
                return state;
            }
            case 8:
                return new ParcelSnapshot(parcel);
            case 9:
                // The four ints are read in argument order, left to right. This matches a writer
                // that wrote them in the same order as the IntQuad constructor's parameters.
                return new IntQuad(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 10: {
                // Reads the SafeParcel object header and returns the absolute Parcel position
                // where this object's data ends. Every field loop below stops there.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                // Fields are tagged, so they may arrive in any order. A field that is missing
                // leaves its local at its starting value, and a repeated field id overwrites the
                // earlier value, so the last one wins.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Any field id other than 1 is skipped by the size stored in its header. Data
                    // written with extra fields can therefore still be read.
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Checks that the reads ended exactly at the end position from the header, so a
                // field that read past its bounds fails here instead of shifting later data.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new dramerex.StringHolder(text);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                int third = 0;
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Each header packs the field id together with the field's size. getFieldId
                    // takes out the id used to choose a branch, while the size lets unknown fields
                    // be skipped.
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        firstText = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 4) {
                        secondText = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 5 is checked after the skip test, so ids 1 to 5 are kept and
                        // everything else is skipped.
                        third = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments go in the order 1, 2, 5, 3, 4 by field id. For example, data with
                // field 5 = 7 and no field 1 gives first = 0 and third = 7.
                return new dramerex.IntStringTuple(first, second, third, firstText, secondText);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // A missing field 2 leaves bytes null, and that null is passed on to
                        // ByteArrayIntPair unchanged.
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order differs from field order: field 2 (bytes) goes first, then
                // field 1, then field 3.
                return new dramerex.ByteArrayIntPair(bytes, first, second);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int number = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        text = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        number = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 is the text and field 2 the number, which matches StringIntPair's
                // argument order.
                return new StringIntPair(text, number);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int number = 0;
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        number = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        firstText = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondText = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field ids 1, 2 and 3 map straight onto the constructor arguments in the same
                // order.
                return new dramerex.IntStringPair(number, firstText, secondText);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int number = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        number = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A missing field 1 gives number 0, and a missing field 2 gives null bytes.
                return new dramerex.IntByteArrayPair(number, bytes);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The nested Intent is rebuilt by Intent.CREATOR from the field's bytes.
                        // The field header bounds that read, so a nested object cannot run past
                        // its own field.
                        intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Fields 1 and 2 are ints and field 3 the Intent. When field 3 is absent the
                // Intent passed on is null.
                return new IntentResult(first, second, intent);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                ArrayList<String> list = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        // Field 1 holds the string list and field 2 the single string, yet the
                        // constructor takes the string first.
                        list = SafeParcelReader.createStringList(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringListResult(text, list);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                zat payload = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The nested object is rebuilt through zat.CREATOR within the bounds of
                        // field 2.
                        payload = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 becomes the first argument; without it the value stays 0.
                return new VersionedRequest(version, payload);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                ConnectionResult connectionResult = null;
                zav payload = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Field 2 uses the ConnectionResult creator, and field 3 is rebuilt below
                        // through zav.CREATOR.
                        connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        payload = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionResponse(version, connectionResult, payload);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList scopes = null;
                String firstText = null;
                Account account = null;
                String secondText = null;
                String thirdText = null;
                Bundle extras = null;
                boolean fourthFlag = false;
                boolean thirdFlag = false;
                boolean secondFlag = false;
                boolean firstFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // Field 1 is a typed list whose elements are each rebuilt through
                            // Scope.CREATOR.
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            // Field 5 is rebuilt through Account.CREATOR. When it is absent,
                            // account stays null in the request.
                            account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            thirdText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            // Field 9 is read as a Bundle. When it is absent, extras stays null
                            // instead of becoming an empty Bundle.
                            extras = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 10:
                            fourthFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 10 in order, so firstFlag is field 3, secondFlag
                // field 4, thirdFlag field 8 and fourthFlag field 10. Flags not present default to
                // false.
                return new AuthorizationRequest(scopes, firstText, firstFlag, secondFlag, account, secondText, thirdText, thirdFlag, extras, fourthFlag);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                ArrayList<String> list = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            thirdText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            list = SafeParcelReader.createStringList(parcel, header);
                            break;
                        case 5:
                            googleSignInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 6 in order; objects that are absent stay null.
                return new SignInResult(firstText, secondText, thirdText, list, googleSignInAccount, pendingIntent);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                BooleanOption booleanOption = null;
                StringListOption stringListOption = null;
                String text = null;
                ByteArrayOption byteArrayOption = null;
                StringOption stringOption = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // Fields 1, 2, 6 and 7 are nested objects rebuilt through the creators
                            // of BooleanOption, StringListOption, ByteArrayOption and
                            // StringOption. Those types are made by the default branch and by
                            // kinds 26, 28 and 27 of this same class.
                            booleanOption = SafeParcelReader.createParcelable(parcel, header, BooleanOption.CREATOR);
                            break;
                        case 2:
                            stringListOption = SafeParcelReader.createParcelable(parcel, header, StringListOption.CREATOR);
                            break;
                        case 3:
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            number = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            byteArrayOption = SafeParcelReader.createParcelable(parcel, header, ByteArrayOption.CREATOR);
                            break;
                        case 7:
                            stringOption = SafeParcelReader.createParcelable(parcel, header, StringOption.CREATOR);
                            break;
                        case 8:
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 8 in order. An absent field 5 gives number 0,
                // and absent flags give false.
                return new CompositeRequest(booleanOption, stringListOption, text, firstFlag, number, byteArrayOption, stringOption, secondFlag);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Only field 1 is read, and every other id is skipped. An object with no
                        // field 1 gives a result holding a null PendingIntent.
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PendingIntentResult(pendingIntent);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        code = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // When field 1 is absent the code passed on is 0.
                return new IntCode(code);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                boolean enabled = false;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            thirdText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            fourthText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            number = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order is field 1, 2, 5, 3, 6, 4. For example, enabled (field 5) is
                // the third argument and fourthText (field 4) the last.
                return new StringsRequest(firstText, secondText, enabled, thirdText, number, fourthText);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean thirdFlag = false;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                ArrayList<String> list = null;
                boolean secondFlag = false;
                boolean firstFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            firstFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            thirdText = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            list = SafeParcelReader.createStringList(parcel, header);
                            break;
                        case 7:
                            thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 7 in order, mixing flags, strings and the string
                // list.
                return new StringListOption(firstFlag, firstText, secondText, secondFlag, thirdText, list, thirdFlag);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 is the flag and field 2 the text, in the same order as the constructor's
                // parameters.
                return new StringOption(enabled, text);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                String text = null;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId == 1) {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order is field 2 (bytes), field 3 (text), then field 1 (flag).
                return new ByteArrayOption(bytes, text, enabled);
            }
            // Handles every kind other than 0 to 28, not just one fixed value. A creator built
            // with an unexpected kind therefore decodes SafeParcel data as a BooleanOption instead
            // of failing.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Only field 1 is kept; when it is absent the option is built with false.
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BooleanOption(enabled);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The size is passed straight to the array constructor, so 0 gives an empty array and a
        // negative size throws NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new FloatValueParcel[i];
            case 1:
                return new ParcelableVolumeInfo[i];
            case 2:
                return new PlaybackStateCompat[i];
            case 3:
                return new ParcelRecord[i];
            case 4:
                return new RatingCompat[i];
            case 5:
                return new ResultReceiverHolder[i];
            case 6:
                return new IntArrayEntry[i];
            case 7:
                return new IntArrayState[i];
            case 8:
                return new ParcelSnapshot[i];
            case 9:
                return new IntQuad[i];
            case 10:
                return new dramerex.StringHolder[i];
            case 11:
                return new dramerex.IntStringTuple[i];
            case 12:
                return new dramerex.ByteArrayIntPair[i];
            case 13:
                return new StringIntPair[i];
            case 14:
                return new dramerex.IntStringPair[i];
            case 15:
                return new dramerex.IntByteArrayPair[i];
            case 16:
                return new IntentResult[i];
            case 17:
                return new StringListResult[i];
            case 18:
                return new VersionedRequest[i];
            case 19:
                return new ConnectionResponse[i];
            case 20:
                return new AuthorizationRequest[i];
            case 21:
                return new SignInResult[i];
            case 22:
                return new CompositeRequest[i];
            case 23:
                return new PendingIntentResult[i];
            case 24:
                return new IntCode[i];
            case 25:
                return new StringsRequest[i];
            case 26:
                return new StringListOption[i];
            case 27:
                return new StringOption[i];
            case 28:
                return new ByteArrayOption[i];
            // Like createFromParcel, any kind outside 0 to 28 maps to BooleanOption, which keeps
            // the two methods consistent for unexpected kinds.
            default:
                return new BooleanOption[i];
        }
    }
}
