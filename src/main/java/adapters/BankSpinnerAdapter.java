/*
 * Picks an image with the system content picker and reads it fully into memory as Base64. For PAN,
 * Aadhaar and GST types it runs ML Kit on-device text recognition to find the document number,
 * then sends an Attachment to the callback. scan stores the requested type in pendingType and
 * launches the picker. onPicked takes that type back and clears it, so each pick answers one scan.
 * A cancelled pick reports nothing, unreadable data reports an error, and every other path ends in
 * one onTopupResult call.
 */
package adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.document.Attachment;
import app.document.UploadState;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import upload.UploadCallback;

/**
 * Document scanner of the KYC, top-up and self-bank screens. scan(type) lets the user pick an
 * image; it is read as Base64 with its extension and name and handed to the callback as an
 * Attachment. For PAN, Aadhaar and GST images the number found by text recognition goes with it
 * (empty when none is found, so the user types it).
 */
public final class BankSpinnerAdapter implements app.scanner.DocScanner {
    /**
     * Five capitals, four digits, one capital. It is not anchored, so a match can sit inside a
     * longer word of the upper-cased recognised text.
     */
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    /**
     * Twelve digits in groups of four with optional single spaces. The spaces are removed before
     * sending, so "1234 5678 9012" becomes "123456789012".
     */
    private static final Pattern AADHAAR = Pattern.compile("\\b[0-9]{4} ?[0-9]{4} ?[0-9]{4}\\b");
    /**
     * Fifteen characters: two digits, then a PAN-shaped ten, then a digit or letter, a literal Z,
     * and a digit or letter.
     */
    private static final Pattern GST = Pattern.compile("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][0-9A-Z]Z[0-9A-Z]");

    public final ComponentActivity activity;
    public final UploadCallback callback;
    public final ActivityResultLauncher<String> picker;
    /**
     * Type of the scan in progress. A second scan before the picker returns overwrites the first
     * type.
     */
    public UploadState pendingType;

    public BankSpinnerAdapter(ComponentActivity activity, UploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // registerForActivityResult must run before the activity is started, so this object has to
        // be built during the activity's setup.
        this.picker = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);
    }

    @Override
    public final void scan(UploadState type) {
        pendingType = type;
        picker.launch("image/*");
    }

    private void onPicked(Uri uri) {
        UploadState type = pendingType;
        // Cleared at once, so a stray later result finds no type and is ignored.
        pendingType = null;
        // A null uri means the user backed out of the picker.
        if (uri == null || type == null) {
            return;
        }
        byte[] bytes;
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                throw new IOException("No data");
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KiB at a time until end of stream. The whole file ends up in memory.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            bytes = output.toByteArray();
        } catch (IOException | SecurityException e) {
            callback.showErrorMessage("Unable to read the selected document, please try again", type);
            return;
        }
        String image = Base64.encodeToString(bytes, Base64.NO_WRAP);
        String mimeType = activity.getContentResolver().getType(uri);
        // For example, image/png maps to png. A missing or unknown MIME type falls back to jpg.
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension == null) {
            extension = "jpg";
        }
        // Can be null. It is passed on as is.
        String fileName = uri.getLastPathSegment();
        // Effectively final copy of extension, so the lambdas below can capture it.
        String docExtension = extension;
        Pattern pattern = type == UploadState.PAN ? PAN : type == UploadState.AADHAAR ? AADHAAR : type == UploadState.GST ? GST : null;
        // Only PAN, Aadhaar and GST images are decoded. Other types, and bytes that do not decode
        // to a bitmap, go straight to the callback with an empty number.
        Bitmap bitmap = pattern == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            callback.onTopupResult(new Attachment(type, image, docExtension, fileName, ""));
            return;
        }
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        // Rotation 0 reads the image as stored. The success and failure listeners are tied to the
        // activity and are dropped if it stops. The complete listener closes the recognizer after
        // either outcome.
        recognizer.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(activity, text -> {
                    Matcher matcher = pattern.matcher(text.getText().toUpperCase());
                    // Only the first match is used. No match gives an empty number for the user to
                    // type.
                    String value = matcher.find() ? matcher.group().replace(" ", "") : "";
                    callback.onTopupResult(new Attachment(type, image, docExtension, fileName, value));
                })
                .addOnFailureListener(activity, e -> callback.onTopupResult(new Attachment(type, image, docExtension, fileName, "")))
                .addOnCompleteListener(task -> recognizer.close());
    }
}
