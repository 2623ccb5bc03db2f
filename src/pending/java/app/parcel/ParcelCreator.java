/*
 * Builds one of many parcelable classes from an Android Parcel, chosen by the int type fixed at
 * construction, and writes three of those classes back out. createFromParcel and newArray switch
 * on the same type. Most decode branches read an end position from an object header, loop over
 * tagged fields until the parcel's data position reaches that end while skipping numbers they do
 * not know, and call checkEnd before building the result. The other branches read bare values by
 * position, or let a class's own parcel constructor read first. The static writers writeEntry,
 * writeRecord and writeRequest produce the layouts that cases 0, 5 and 21 read, and each calls
 * beginObject first and endObject last with the start beginObject returned.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.account.AccessInfo;
import app.account.IntentResult;
import app.account.MemberInfo;
import app.account.ShareTarget;
import app.common.ApiFeature;
import app.common.Callback;
import app.display.Preference;
import app.misc.ParcelReader;
import app.misc.ParcelWriter;
import app.result.Confirmation;
import app.result.PendingAction;
import app.service.AccountRequest;
import app.service.ClientParams;
import app.service.ConnectionInfo;
import app.service.ErrorInfo;
import app.service.ResponseBundle;
import app.service.ResultList;
import app.service.ServiceRequest;
import app.service.StatusMessage;
import app.service.ValidationInfo;
import app.service.Version;
import app.document.Attachment;
import app.state.Bookmark;
import app.state.Document;
import app.state.Note;
import app.state.PendingRequest;
import app.widget.Toggle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * A single creator that serves many parcelable types, chosen by type. A type number must select
 * matching classes in createFromParcel and in newArray. Any number without its own case, including
 * negatives and values above 28, builds a PendingAction in both.
 */
public final class ParcelCreator implements Parcelable.Creator {

    // Selects which parcelable this creator builds.
    public final int type;

    /**
     * The type is kept in a final field that both switch statements read on every call, so one
     * instance always builds, and sizes arrays for, one class; another type needs another
     * instance.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Writes the fields that case 0 reads, numbered 2 through 6; no field 1 is written. Both times
     * go out as an 8-byte header followed by a raw long.
     */
    public static void writeEntry(PageEntry obj, Parcel out, int flags) {
        // Fields go out in ascending order 2 to 6. Case 0 matches each header by number inside its
        // loop, so it would accept another order, but this order keeps the two sides easy to
        // compare.
        String name = obj.name;
        // start must be kept until endObject below, and every field of this entry has to be
        // written before that call.
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeString(out, 2, name);
        // The caller's flags are passed on unchanged for the nested holder, and case 0 reads this
        // field back through SecondaryBundleHolder.CREATOR, so the object written must decode with
        // that creator.
        ParcelWriter.writeParcelable(out, 3, obj.holder, flags);
        ParcelWriter.writeString(out, 4, obj.origin);
        long startTime = obj.startTime;
        // Field 5 carries startTime, and 8 is the size that case 0's readLong meets for this
        // field.
        ParcelWriter.writeHeader(out, 5, 8);
        out.writeLong(startTime);
        long endTime = obj.endTime;
        // Field 6 repeats the header-then-long pattern for endTime and is the last field before
        // the object is closed.
        ParcelWriter.writeHeader(out, 6, 8);
        out.writeLong(endTime);
        // This is called once, after the last field, with the start that beginObject returned.
        ParcelWriter.endObject(out, start);
    }

    /**
     * Writes the fields that case 5 reads. Fields 4 and 8 are written only when they are non-null,
     * and leaving them out is how the reader ends up with null, since those locals start as null.
     * Field 5 is never written here, so a value written by this method always reads back with a
     * null floatValue.
     */
    public static void writeRecord(ParcelValue obj, Parcel out) {
        // version is field 1, the only int in this layout, sent as a 4-byte value that case 5
        // reads with readInt.
        int version = obj.version;
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(version);
        // name (field 2) and timestamp (field 3) are written on every call whatever their values,
        // unlike the two nullable numbers further down.
        ParcelWriter.writeString(out, 2, obj.name);
        long timestamp = obj.timestamp;
        ParcelWriter.writeHeader(out, 3, 8);
        out.writeLong(timestamp);
        Long longValue = obj.longValue;
        // A null Long writes no field 4 at all, not even a header.
        if (longValue != null) {
            ParcelWriter.writeHeader(out, 4, 8);
            // The unboxing for writeLong cannot meet null here, because the check above lets only
            // a non-null Long through; a null would otherwise throw NullPointerException.
            out.writeLong(longValue);
        }
        // The stream goes from field 4 straight to field 6. Case 5 does not need unbroken
        // numbering, because it matches each header on its own.
        ParcelWriter.writeString(out, 6, obj.stringValue);
        // origin is field 7, and case 5 reads it with readString just as it reads stringValue.
        ParcelWriter.writeString(out, 7, obj.origin);
        Double doubleValue = obj.doubleValue;
        // The same guard as for the Long applies here. For example, a doubleValue of 2.5 writes a
        // header for field 8 with size 8 and then the double, while null writes nothing.
        if (doubleValue != null) {
            ParcelWriter.writeHeader(out, 8, 8);
            out.writeDouble(doubleValue);
        }
        // The closing call comes after the optional field 8, so that field falls inside the object
        // whether or not it was written.
        ParcelWriter.endObject(out, start);
    }

    /**
     * Writes ClientParams with the same field numbers that case 21 reads, so the two must change
     * together. Field 9 is never written, and case 21 has no case for it either.
     */
    public static void writeRequest(ClientParams obj, Parcel out, int flags) {
        // The value returned here marks the object's start. It must be passed to endObject after
        // the last field.
        int start = ParcelWriter.beginObject(out, 20293);
        // Fields are written in ascending order from 1 to 15, the same order in which case 21
        // passes them to the ClientParams constructor.
        int version = obj.version;
        // Each fixed-size value is written as a header carrying its byte count, 4 for an int,
        // followed directly by the raw value. The count must equal the bytes written next.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(version);
        // serviceId is field 2, which case 21 reads with readInt in the second test of its if
        // chain.
        int serviceId = obj.serviceId;
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(serviceId);
        // minVersion is field 3, another 4-byte int.
        int minVersion = obj.minVersion;
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(minVersion);
        // callingPackage is field 4 and goes through writeString, so no size is given here by
        // hand.
        ParcelWriter.writeString(out, 4, obj.callingPackage);
        // The binder is field 5, which case 21 reads in the final else branch of its chain.
        ParcelWriter.writeBinder(out, 5, obj.binder);
        // Scopes go out as a typed array in field 6 with the caller's flags. Case 21 falls back to
        // ClientParams.DEFAULT_SCOPES only when this field is absent.
        ParcelWriter.writeTypedArray(out, 6, obj.scopes, flags);
        // extras is field 7, written as a Bundle. Case 21 starts from a new empty Bundle and
        // replaces it when this field is read.
        ParcelWriter.writeBundle(out, 7, obj.extras);
        // The Account is field 8, which case 21 decodes through Account.CREATOR.
        ParcelWriter.writeParcelable(out, 8, obj.account, flags);
        // features and extraFeatures go out as two separate typed arrays in fields 10 and 11. This
        // happens even when both refer to one array, as they do after case 21 decodes a parcel
        // that had neither field.
        ParcelWriter.writeTypedArray(out, 10, obj.features, flags);
        ParcelWriter.writeTypedArray(out, 11, obj.extraFeatures, flags);
        boolean supported = obj.supported;
        // A boolean goes out as a 4-byte int, 1 for true and 0 for false.
        ParcelWriter.writeHeader(out, 12, 4);
        out.writeInt(supported ? 1 : 0);
        // requestCode is field 13 and sits between the two booleans.
        int requestCode = obj.requestCode;
        ParcelWriter.writeHeader(out, 13, 4);
        out.writeInt(requestCode);
        // enabled uses the same 1-or-0 int form as supported, in field 14.
        boolean enabled = obj.enabled;
        ParcelWriter.writeHeader(out, 14, 4);
        out.writeInt(enabled ? 1 : 0);
        // tag is field 15, the last field written; case 21 tests for it early in its chain, but
        // the position of a field in the stream does not affect that test.
        ParcelWriter.writeString(out, 15, obj.tag);
        ParcelWriter.endObject(out, start);
    }

    /**
     * Returns a new object for this creator's type. Every case reads from the parcel's current
     * data position onward and moves it forward as it reads, and the positional cases rely on that
     * to find each value right after the one before.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Most cases read in the same way. The object header gives an end position, and fields are
        // read until the parcel position reaches it. The char cast keeps the low 16 bits of each
        // field header as the field number. Unknown numbers are skipped, so a writer with extra
        // fields still decodes. A repeated field keeps its last value, and an absent field keeps
        // the local's initial value.
        switch (this.type) {
            // Only fields 2 to 6 are known. A header for field 1, or for any number above 6, goes
            // to skipField. Absent strings and holder stay null, and absent times stay 0.
            case 0: {
                int end = ParcelReader.readHeader(parcel);
                SecondaryBundleHolder holder = null;
                String name = null;
                String origin = null;
                long startTime = 0;
                long endTime = 0;
                // The test runs before each header, so no header is read once the position reaches
                // end, and an object with no fields gives all defaults.
                while (parcel.dataPosition() < end) {
                    // The whole header int is passed to each read helper along with the parcel,
                    // not only the number taken by the cast.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            // If readParcelable returns something other than a
                            // SecondaryBundleHolder, this cast throws ClassCastException.
                            holder = (SecondaryBundleHolder) ParcelReader.readParcelable(parcel, header, SecondaryBundleHolder.CREATOR);
                            break;
                        case 4:
                            origin = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            startTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            endTime = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            // skipField gets the full header, so an unknown field of any kind is
                            // stepped over by the same call.
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                // checkEnd is called with the saved end once the loop exits and before anything is
                // built.
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 2 to 6 in order, which is also the order
                // writeEntry writes them.
                return new PageEntry(name, holder, origin, startTime, endTime);
            }
            // Only three fields are known here, and they are handled by an if chain instead of a
            // switch.
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                String text = null;
                long time = 0;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        text = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        time = ParcelReader.readLong(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        count = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The constructor takes count, time and text, which is the reverse of field
                // numbers 1 text, 2 time and 3 count.
                return new TimedValue(count, time, text);
            }
            // Seven fields, numbered 1 to 7, mix two longs, a byte array, two strings, a Bundle
            // and an int.
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                long firstTime = 0;
                byte[] bytes = null;
                String name = null;
                Bundle extras = null;
                String label = null;
                int count = 0;
                long secondTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            // readByteArray reads the whole array at once, and an absent field 2
                            // leaves bytes null.
                            bytes = ParcelReader.readByteArray(parcel, header);
                            break;
                        case 3:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            extras = ParcelReader.readBundle(parcel, header);
                            break;
                        case 5:
                            count = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            secondTime = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            label = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 7 in order, even though the locals above are
                // declared in another order.
                return new BlobRecord(firstTime, bytes, name, extras, count, secondTime, label);
            }
            // Field 1 is read by hand here. A declared size of zero gives null rather than an
            // empty list, and a repeated field replaces the earlier list.
            case 3: {
                // This object holds only field 1, a list of ints, and every other field number is
                // skipped.
                int end = ParcelReader.readHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // size is the payload byte count taken from the field header, not the
                        // number of ints.
                        int size = ParcelReader.readSize(parcel, header);
                        // Save the payload start before reading, because the jump below is
                        // measured from it.
                        int dataPosition = parcel.dataPosition();
                        if (size != 0) {
                            list = new ArrayList();
                            // The payload is a count followed by that many raw ints. A zero or
                            // negative count adds nothing, which leaves an empty list rather than
                            // null.
                            int length = parcel.readInt();
                            for (int index = 0; index < length; index++) {
                                // Each raw int is boxed with Integer.valueOf and added to the
                                // raw-typed list.
                                list.add(Integer.valueOf(parcel.readInt()));
                            }
                            // Jump to the payload start plus its declared size, so the next header
                            // is read at the right place whatever the ints used. Example: a length
                            // of 2 takes 4 + 8 = 12 bytes; with the payload at 100, reading
                            // resumes at 112.
                            parcel.setDataPosition(dataPosition + size);
                        } else {
                            // An empty field clears any list read before it.
                            list = null;
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // IntList gets null when field 1 never appeared or when its last occurrence was
                // empty.
                return new IntList(list);
            }
            // This object holds only field 1, a typed list whose elements are decoded through
            // BlobRecord.CREATOR.
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // A repeated field 1 replaces the earlier list rather than appending to
                        // it.
                        list = ParcelReader.readTypedList(parcel, header, BlobRecord.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // An absent field 1 passes null to RecordList rather than an empty list.
                return new RecordList(list);
            }
            // Decodes the layout that writeRecord writes. Fields 4, 5 and 8 hold boxed numbers and
            // read their size by hand, so an empty field can give null instead of 0.
            case 5: {
                int end = ParcelReader.readHeader(parcel);
                long timestamp = 0;
                int version = 0;
                String name = null;
                Long longValue = null;
                String stringValue = null;
                String origin = null;
                Double doubleValue = null;
                Float floatValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            timestamp = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            // A size of zero means the value is absent and gives null. Otherwise
                            // the size is checked against 8 before the long is read.
                            int longSize = ParcelReader.readSize(parcel, header);
                            if (longSize == 0) {
                                longValue = null;
                                break;
                            } else {
                                // checkSize receives the size from the header and 8, the byte
                                // count of a long, before any value bytes are read.
                                ParcelReader.checkSize(parcel, longSize, 8);
                                longValue = parcel.readLong();
                                break;
                            }
                        case 5:
                            // This is the same scheme as field 4, applied to a Float and checked
                            // against 4 bytes.
                            int floatSize = ParcelReader.readSize(parcel, header);
                            if (floatSize == 0) {
                                floatValue = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, floatSize, 4);
                                // Float.valueOf boxes the float that follows the 4-byte size
                                // check.
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            stringValue = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            origin = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            // This is the same scheme as field 4, applied to a Double and checked
                            // against 8 bytes.
                            int doubleSize = ParcelReader.readSize(parcel, header);
                            if (doubleSize == 0) {
                                doubleValue = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, doubleSize, 8);
                                // The double read here autoboxes into the Double local, so a field
                                // with a size always gives a non-null value.
                                doubleValue = parcel.readDouble();
                                break;
                            }
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 8 in order.
                return new ParcelValue(version, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            // Reads up to 32 known fields, numbered 2 to 39, into locals named after those
            // numbers, each typed by the helper that reads it. All of them then go to one
            // SettingsRecord constructor.
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                Boolean flagField21 = null;
                String stringField27 = null;
                String stringField35 = null;
                ArrayList<String> listField23 = null;
                // The long fields other than 11 start at 0 when absent.
                long longField6 = 0;
                long longField7 = 0;
                long longField14 = 0;
                long longField22 = 0;
                long longField29 = 0;
                long longField34 = 0;
                long longField37 = 0;
                long longField39 = 0;
                // An absent field 30 leaves 100 here, and absent fields 9 and 16 stay true. A
                // writer that omits them gets these values, not 0 or false.
                int intField30 = 100;
                int intField15 = 0;
                // Ints 15, 32 and 38 default to 0 when absent.
                int intField32 = 0;
                int intField38 = 0;
                // Fields 25, 26, 31 and 36 default to an empty string, while the other string
                // fields default to null.
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                String stringField36 = "";
                boolean flagField9 = true;
                boolean flagField16 = true;
                // Flags 10, 18 and 28 default to false, unlike 9 and 16.
                boolean flagField10 = false;
                boolean flagField18 = false;
                boolean flagField28 = false;
                // An absent field 11 leaves this at -2147483648, the int minimum widened to a
                // long, not 0.
                long longField11 = -2147483648L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field numbers 1, 13, 17, 19, 20, 24 and 33 have no case here and are skipped
                    // like unknown fields.
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            longField7 = ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(parcel, header);
                            break;
                        case 9:
                            flagField9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            flagField10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            // A present field 11 replaces the int-minimum default, so any value
                            // read here, including 0, is kept as it is.
                            longField11 = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            stringField12 = ParcelReader.readString(parcel, header);
                            break;
                        case 14:
                            longField14 = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            intField15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            flagField16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            flagField18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 21:
                            // Field 21 is a nullable Boolean. An empty field gives null; otherwise
                            // the size is checked against 4, an int is read, and any non-zero
                            // value is true.
                            int boolSize = ParcelReader.readSize(parcel, header);
                            if (boolSize == 0) {
                                flagField21 = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, boolSize, 4);
                                // For example, a stored int of 5 gives Boolean.TRUE and a stored 0
                                // gives Boolean.FALSE; only an empty field gives null.
                                flagField21 = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        case 22:
                            longField22 = ParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            // A size of zero gives null. Otherwise the string list is read, and
                            // the position is set to the payload start plus the size, so the next
                            // header lines up.
                            int listSize = ParcelReader.readSize(parcel, header);
                            // The payload start is saved before the list is read, so the jump
                            // below can be measured from it.
                            int dataPosition = parcel.dataPosition();
                            if (listSize == 0) {
                                listField23 = null;
                                break;
                            } else {
                                listField23 = parcel.createStringArrayList();
                                // For example, with the payload at 200 and a listSize of 24,
                                // reading resumes at 224, however many bytes createStringArrayList
                                // used.
                                parcel.setDataPosition(dataPosition + listSize);
                                break;
                            }
                        case 25:
                            // A present field 25 replaces the empty-string default with whatever
                            // readString returns.
                            stringField25 = ParcelReader.readString(parcel, header);
                            break;
                        case 26:
                            stringField26 = ParcelReader.readString(parcel, header);
                            break;
                        case 27:
                            stringField27 = ParcelReader.readString(parcel, header);
                            break;
                        case 28:
                            flagField28 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            longField29 = ParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            // Any value read here replaces the default of 100, so a writer that
                            // sends 0 gets 0.
                            intField30 = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            stringField31 = ParcelReader.readString(parcel, header);
                            break;
                        case 32:
                            intField32 = ParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            longField34 = ParcelReader.readLong(parcel, header);
                            break;
                        case 35:
                            stringField35 = ParcelReader.readString(parcel, header);
                            break;
                        case 36:
                            stringField36 = ParcelReader.readString(parcel, header);
                            break;
                        case 37:
                            longField37 = ParcelReader.readLong(parcel, header);
                            break;
                        case 38:
                            intField38 = ParcelReader.readInt(parcel, header);
                            break;
                        case 39:
                            longField39 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments are passed in ascending field-number order from 2 to 39.
                return new SettingsRecord(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, flagField9, flagField10, longField11, stringField12, longField14, intField15, flagField16, flagField18, flagField21, longField22, listField23, stringField25, stringField26, stringField27, flagField28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36, longField37, intField38, longField39);
            }
            // These types decode themselves through their own constructors, so their layout is
            // fixed there, not here.
            case 7:
                return new Attachment(parcel);
            case 8:
                // Bookmark reads its own bytes in its constructor, and nothing more is read here
                // after it.
                return new Bookmark(parcel);
            case 9: {
                // This is read by position, name first and then requestCode. The writer must use
                // the same order.
                PendingRequest pendingRequest = new PendingRequest();
                // name is read first with readString, and the requestCode int follows with no
                // header in between.
                pendingRequest.name = parcel.readString();
                pendingRequest.requestCode = parcel.readInt();
                // Nothing follows these two values, so the position ends right after the int.
                return pendingRequest;
            }
            case 10: {
                // There are no field headers here. Values are read by position, so this order must
                // match the writer exactly: adding, dropping or moving one read shifts every value
                // after it.
                Document document = new Document();
                document.title = null;
                document.keys = new ArrayList<>();
                document.bookmarks = new ArrayList<>();
                // The reads run activeNames, addedNames, attachments, index, title, keys,
                // bookmarks and pendingRequests, in that exact sequence.
                document.activeNames = parcel.createStringArrayList();
                document.addedNames = parcel.createStringArrayList();
                // The attachments come back as an array through Attachment.CREATOR, while
                // bookmarks and pendingRequests come back later as lists.
                document.attachments = parcel.createTypedArray(Attachment.CREATOR);
                // index is a bare int that sits between the attachments and the title.
                document.index = parcel.readInt();
                document.title = parcel.readString();
                document.keys = parcel.createStringArrayList();
                document.bookmarks = parcel.createTypedArrayList(Bookmark.CREATOR);
                document.pendingRequests = parcel.createTypedArrayList(PendingRequest.CREATOR);
                return document;
            }
            case 11:
                // Note reads its own bytes in its constructor, as Attachment and Bookmark do.
                return new Note(parcel);
            // Two fields: code in field 1 and message in field 2. For example, a header whose low
            // 16 bits are 2 fails the test for 1, fails the test against 2, and reaches the final
            // else that sets message.
            case 12: {
                int end = ParcelReader.readHeader(parcel);
                String message = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        message = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments are code then message, which matches field numbers 1 and 2.
                return new StatusMessage(code, message);
            }
            // Pairs an int code in field 1 with a list of Version objects in field 2, decoded
            // through Version.CREATOR.
            case 13: {
                int end = ParcelReader.readHeader(parcel);
                ArrayList versions = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // A repeated field 2 replaces the earlier list of versions.
                        versions = ParcelReader.readTypedList(parcel, header, Version.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // An absent field 2 leaves versions null rather than an empty list.
                return new ResultList(code, versions);
            }
            // Five fields, 1 to 5, are tested one at a time in number order, and only 5 reaches
            // the final else.
            case 14: {
                int end = ParcelReader.readHeader(parcel);
                int status = 0;
                int reason = 0;
                boolean flag = false;
                long timestamp = 0;
                String message = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        status = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        message = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        timestamp = ParcelReader.readLong(parcel, header);
                    } else if (field == 4) {
                        reason = ParcelReader.readInt(parcel, header);
                    } else if (field != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The constructor order is status (1), reason (4), timestamp (3), message (2) and
                // flag (5). Field numbers do not set the order.
                return new ErrorInfo(status, reason, timestamp, message, flag);
            }
            // Nine fields, 1 to 9, made up of ints, longs and strings, are read through a switch.
            case 15: {
                int end = ParcelReader.readHeader(parcel);
                // An absent field 9 leaves -1 here, while every other int in this case defaults to
                // 0.
                int intField9 = -1;
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                int intField8 = 0;
                String stringField6 = null;
                String stringField7 = null;
                long longField4 = 0;
                long longField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            intField2 = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            intField3 = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            longField4 = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            longField5 = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(parcel, header);
                            break;
                        case 8:
                            intField8 = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            intField9 = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 9 in order.
                return new Version(intField1, intField2, intField3, longField4, longField5, stringField6, stringField7, intField8, intField9);
            }
            // Four fields: a version int, an Account, a mode int and a GoogleSignInAccount, where
            // the two nested objects are read through their own creators.
            case 16: {
                int end = ParcelReader.readHeader(parcel);
                Account account = null;
                int version = 0;
                int mode = 0;
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    } else if (field == 3) {
                        mode = ParcelReader.readInt(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // An absent field 4 leaves signInAccount null, and the constructor
                        // receives it that way.
                        signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 4 in order.
                return new AccountRequest(version, account, mode, signInAccount);
            }
            // Five fields: a version, a binder, a Callback read through Callback.CREATOR, and two
            // flags.
            case 17: {
                int end = ParcelReader.readHeader(parcel);
                int version = 0;
                boolean flagField4 = false;
                boolean flagField5 = false;
                IBinder binder = null;
                Callback callback = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        // The binder is read with readBinder, the same call case 21 uses for the
                        // field 5 that writeRequest writes with writeBinder.
                        binder = ParcelReader.readBinder(parcel, header);
                    } else if (field == 3) {
                        callback = (Callback) ParcelReader.readParcelable(parcel, header, Callback.CREATOR);
                    } else if (field == 4) {
                        flagField4 = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flagField5 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 5 in order.
                return new ServiceRequest(version, binder, callback, flagField4, flagField5);
            }
            // Five fields mix three ints and two flags, and an absent one keeps 0 or false.
            case 18: {
                int end = ParcelReader.readHeader(parcel);
                int intField1 = 0;
                int intField4 = 0;
                int intField5 = 0;
                boolean flagField2 = false;
                boolean flagField3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        flagField2 = ParcelReader.readBoolean(parcel, header);
                    } else if (field == 3) {
                        flagField3 = ParcelReader.readBoolean(parcel, header);
                    } else if (field == 4) {
                        intField4 = ParcelReader.readInt(parcel, header);
                    } else if (field != 5) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        intField5 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The three ints (fields 1, 4 and 5) are passed before the two flags (fields 2 and
                // 3).
                return new ValidationInfo(intField1, intField4, intField5, flagField2, flagField3);
            }
            // Four fields: a Bundle, an ApiFeature array, a count, and a nested ConnectionInfo
            // read through ConnectionInfo.CREATOR.
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                Bundle extras = null;
                ConnectionInfo connectionInfo = null;
                int count = 0;
                ApiFeature[] features = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        extras = ParcelReader.readBundle(parcel, header);
                    } else if (field == 2) {
                        // readTypedArray's result is cast to ApiFeature[], and the cast throws
                        // ClassCastException if the array has another component type.
                        features = (ApiFeature[]) ParcelReader.readTypedArray(parcel, header, ApiFeature.CREATOR);
                    } else if (field == 3) {
                        count = ParcelReader.readInt(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        connectionInfo = (ConnectionInfo) ParcelReader.readParcelable(parcel, header, ConnectionInfo.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The fields are copied onto a fresh ResponseBundle only once the whole object has
                // been read. Absent fields stay null or 0.
                ResponseBundle responseBundle = new ResponseBundle();
                responseBundle.extras = extras;
                responseBundle.features = features;
                responseBundle.count = count;
                responseBundle.connectionInfo = connectionInfo;
                return responseBundle;
            }
            // Six fields: a nested ValidationInfo, two flags, two int arrays and an int.
            case 20: {
                int end = ParcelReader.readHeader(parcel);
                ValidationInfo validationInfo = null;
                int[] intsField4 = null;
                int[] intsField6 = null;
                boolean flagField2 = false;
                boolean flagField3 = false;
                int intField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            validationInfo = (ValidationInfo) ParcelReader.readParcelable(parcel, header, ValidationInfo.CREATOR);
                            break;
                        case 2:
                            flagField2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flagField3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            // Fields 4 and 6 are both int arrays read with readIntArray, and an
                            // absent one stays null.
                            intsField4 = ParcelReader.readIntArray(parcel, header);
                            break;
                        case 5:
                            intField5 = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            intsField6 = ParcelReader.readIntArray(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 6 in order.
                return new ConnectionInfo(validationInfo, flagField2, flagField3, intsField4, intField5, intsField6);
            }
            case 21: {
                int end = ParcelReader.readHeader(parcel);
                // Absent fields 6, 7, 10 and 11 fall back to ClientParams.DEFAULT_SCOPES, a new
                // empty Bundle and ClientParams.DEFAULT_FEATURES, never null. Features and
                // extraFeatures start out as the same array reference.
                Bundle extras = new Bundle();
                ApiFeature[] extraFeatures = ClientParams.DEFAULT_FEATURES;
                // The other locals default to null, 0 or false when their fields are absent.
                String callingPackage = null;
                IBinder binder = null;
                Account account = null;
                ApiFeature[] features = extraFeatures;
                String tag = null;
                Scope[] scopes = ClientParams.DEFAULT_SCOPES;
                int version = 0;
                int serviceId = 0;
                int minVersion = 0;
                int requestCode = 0;
                boolean supported = false;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Fields 1–4 and 15 are tested first, field 5 falls to the final else, and the
                    // inner switch takes the rest. Each number reaches exactly one branch, so
                    // reordering these tests changes no result.
                    if (field == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        serviceId = ParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        minVersion = ParcelReader.readInt(parcel, header);
                    } else if (field == 4) {
                        callingPackage = ParcelReader.readString(parcel, header);
                    } else if (field == 15) {
                        tag = ParcelReader.readString(parcel, header);
                    } else if (field != 5) {
                        // Field 9 has no case here and drops into skipField.
                        switch (field) {
                            case 6:
                                // A present field 6 replaces DEFAULT_SCOPES with whatever
                                // readTypedArray returns.
                                scopes = (Scope[]) ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                                break;
                            case 7:
                                extras = ParcelReader.readBundle(parcel, header);
                                break;
                            case 8:
                                account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                                break;
                            case 10:
                                // Reading field 10 reassigns only features, so once field 10 or 11
                                // is present the two locals no longer share one array.
                                features = (ApiFeature[]) ParcelReader.readTypedArray(parcel, header, ApiFeature.CREATOR);
                                break;
                            case 11:
                                extraFeatures = (ApiFeature[]) ParcelReader.readTypedArray(parcel, header, ApiFeature.CREATOR);
                                break;
                            case 12:
                                supported = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 13:
                                requestCode = ParcelReader.readInt(parcel, header);
                                break;
                            case 14:
                                enabled = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    } else {
                        // Field 5, the binder, is the only number that reaches this branch.
                        binder = ParcelReader.readBinder(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 15 with 9 left out, the same order in which
                // writeRequest writes them.
                return new ClientParams(version, serviceId, minVersion, callingPackage, binder, scopes, extras, account, features, extraFeatures, supported, requestCode, enabled, tag);
            }
            // Three fields: two ints, and an Intent read through Intent.CREATOR.
            case 22: {
                int end = ParcelReader.readHeader(parcel);
                Intent intent = null;
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        intField2 = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 3 in order.
                return new IntentResult(intField1, intField2, intent);
            }
            // Two fields: a string list in field 1, read by hand, and a text string in field 2.
            case 23: {
                int end = ParcelReader.readHeader(parcel);
                String text = null;
                ArrayList<String> list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Same scheme as field 23 of the settings record: a size of zero gives
                        // null, otherwise the list is read and the position is set past the
                        // payload.
                        int size = ParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            list = null;
                        } else {
                            // createStringArrayList reads from the saved start, and the reset
                            // after it makes the next header come from dataPosition plus size.
                            list = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + size);
                        }
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The text (field 2) is passed before the list (field 1).
                return new ShareTarget(text, list);
            }
            // Two fields: a version, and a nested AccountRequest read through
            // AccountRequest.CREATOR.
            case 24: {
                int end = ParcelReader.readHeader(parcel);
                int version = 0;
                AccountRequest accountRequest = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        accountRequest = (AccountRequest) ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 and 2 in order.
                return new MemberInfo(version, accountRequest);
            }
            // Three fields: a version, a Callback and a nested ServiceRequest, each nested object
            // read through its own CREATOR.
            case 25: {
                int end = ParcelReader.readHeader(parcel);
                Callback callback = null;
                int version = 0;
                ServiceRequest serviceRequest = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        callback = (Callback) ParcelReader.readParcelable(parcel, header, Callback.CREATOR);
                    } else if (field != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        serviceRequest = (ServiceRequest) ParcelReader.readParcelable(parcel, header, ServiceRequest.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow field numbers 1 to 3 in order.
                return new AccessInfo(version, callback, serviceRequest);
            }
            case 26: {
                // The Toggle constructor reads its own part of the parcel first. The checked byte
                // comes after that, and any non-zero byte counts as checked.
                Toggle toggle = new Toggle(parcel);
                // Because this byte is read with no header, the writer must place it right after
                // Toggle's own data.
                toggle.checked = parcel.readByte() != 0;
                return toggle;
            }
            case 27: {
                // The constructor reads first, then these six values follow by position in this
                // fixed order.
                Preference preference = new Preference(parcel);
                preference.key = parcel.readString();
                // value is a bare float with no header, read right after key.
                preference.value = parcel.readFloat();
                // Only exactly 1 reads as enabled. Any other value, such as 2 or -1, gives false.
                preference.enabled = parcel.readInt() == 1;
                // summary follows the enabled int, and two more bare ints, mode and count, close
                // the layout.
                preference.summary = parcel.readString();
                preference.mode = parcel.readInt();
                preference.count = parcel.readInt();
                return preference;
            }
            // Two fields: a flag in field 1 and a count in field 2.
            case 28: {
                int end = ParcelReader.readHeader(parcel);
                boolean flag = false;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        count = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The count (field 2) is passed before the flag (field 1).
                return new Confirmation(count, flag);
            }
            // This branch is reached for every type without its own case, not only 29.
            default: {
                // Reads only field 1, a PendingIntent, through PendingIntent.CREATOR, and skips
                // every other field.
                int end = ParcelReader.readHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // An absent field 1 gives a PendingAction built with a null PendingIntent.
                return new PendingAction(pendingIntent);
            }
        }
    }

    /**
     * This must return an array of the same class that createFromParcel builds for this type. The
     * default here mirrors the default there.
     */
    @Override
    public final Object[] newArray(int size) {
        // Java fills a new object array with nulls, so every slot starts null, and a negative size
        // throws NegativeArraySizeException when the array is created.
        switch (this.type) {
            case 0:
                // PageEntry arrays pair with case 0, the layout that writeEntry writes.
                return new PageEntry[size];
            case 1:
                return new TimedValue[size];
            case 2:
                return new BlobRecord[size];
            case 3:
                return new IntList[size];
            case 4:
                return new RecordList[size];
            case 5:
                // ParcelValue arrays pair with case 5, the layout that writeRecord writes.
                return new ParcelValue[size];
            case 6:
                // SettingsRecord arrays pair with case 6, the 32-field layout.
                return new SettingsRecord[size];
            case 7:
                return new Attachment[size];
            case 8:
                return new Bookmark[size];
            case 9:
                return new PendingRequest[size];
            case 10:
                return new Document[size];
            case 11:
                return new Note[size];
            case 12:
                return new StatusMessage[size];
            case 13:
                return new ResultList[size];
            case 14:
                return new ErrorInfo[size];
            case 15:
                return new Version[size];
            case 16:
                return new AccountRequest[size];
            case 17:
                return new ServiceRequest[size];
            case 18:
                return new ValidationInfo[size];
            case 19:
                return new ResponseBundle[size];
            case 20:
                return new ConnectionInfo[size];
            case 21:
                // ClientParams arrays pair with case 21, the layout that writeRequest produces.
                return new ClientParams[size];
            case 22:
                return new IntentResult[size];
            case 23:
                return new ShareTarget[size];
            case 24:
                return new MemberInfo[size];
            case 25:
                return new AccessInfo[size];
            case 26:
                return new Toggle[size];
            case 27:
                return new Preference[size];
            case 28:
                return new Confirmation[size];
            default:
                // This array class matches the object that the default decode branch returns for
                // the same type.
                return new PendingAction[size];
        }
    }
}
