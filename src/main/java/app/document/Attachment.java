package app.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned or picked document: what it is for, its Base64 image, the file extension and name,
 * and the value read from it (for example the PAN number), if any.
 */
public final class Attachment implements Parcelable {
    public final UploadState type;
    public final String image;
    public final String extension;
    public final String fileName;
    public final String extractedValue;
    /** image and extension under the names the top-up screen reads. */
    public final String fileContent;
    public final String fileType;

    public Attachment(UploadState type, String image, String extension, String fileName, String extractedValue) {
        this.type = type;
        this.image = image;
        this.extension = extension;
        this.fileName = fileName;
        this.extractedValue = extractedValue;
        this.fileContent = image;
        this.fileType = extension;
    }

    public Attachment(Parcel parcel) {
        String typeName = parcel.readString();
        this.type = typeName == null ? null : UploadState.valueOf(typeName);
        this.image = parcel.readString();
        this.extension = parcel.readString();
        this.fileName = parcel.readString();
        this.extractedValue = parcel.readString();
        this.fileContent = this.image;
        this.fileType = this.extension;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type == null ? null : type.name());
        parcel.writeString(image);
        parcel.writeString(extension);
        parcel.writeString(fileName);
        parcel.writeString(extractedValue);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel parcel) {
            return new Attachment(parcel);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
