/*
 * Holds seven immutable fields and writes them to a Parcel as tagged fields that ParcelCreator
 * kind 9 reads back.
 */
package app.misc;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;

/** An immutable record type with {@link Parcelable} support. */
public final class ParcelableRecord extends BaseParcelable {

    /**
     * Kind 9 routes reading through the branch that matches the ids written below.
     */
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(9);

    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final int count;
    public final String tag;
    public final boolean visible;

    public ParcelableRecord (final String title, final String subtitle, final String label, final boolean enabled,
                             final int count, final String tag, final boolean visible) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.tag = tag;
        this.count = count;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public void writeToParcel (final Parcel dest, final int flags) {
        // The returned start is handed to finishObjectHeader after the last field, so every field
        // write must sit between the two calls.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.title);
        ParcelWriter.writeString(dest, 2, this.subtitle);
        ParcelWriter.writeString(dest, 3, this.label);
        // Primitive fields get their header written separately, carrying the id, before the raw
        // int; booleans become 1 or 0.
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.count);
        ParcelWriter.writeString(dest, 6, this.tag);
        ParcelWriter.writeHeader(dest, 7, 4);
        dest.writeInt(this.visible ? 1 : 0);
        ParcelWriter.finishObjectHeader(dest, start);
    }

}
