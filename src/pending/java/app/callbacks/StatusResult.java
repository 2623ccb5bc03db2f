/*
 * Parcelable holding one Status, received in fused callbacks. writeToParcel writes an object
 * header, the status as field 1, and then finishes the header.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.misc.ParcelHeaderWriter;
import app.parcel.ParcelableBase;

public final class StatusResult extends ParcelableBase {
    public static final Parcelable.Creator<StatusResult> CREATOR = new ParcelCreator(4);
    public final Status status;

    public StatusResult(final Status status){
        this.status = status;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        // The position returned by beginObjectHeader must be passed to finishObjectHeader, and
        // every field has to be written between the two calls.
        final int newObjectHeader = ParcelHeaderWriter.beginObjectHeader(parcel, 20293);
        ParcelHeaderWriter.writeParcelable(parcel, 1, this.status, i);
        ParcelHeaderWriter.finishObjectHeader(parcel, newObjectHeader);
    }
}
