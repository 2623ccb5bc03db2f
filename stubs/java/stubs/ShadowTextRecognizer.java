/*
 * Stand-in for ML Kit's on-device text recognizer (com.google.mlkit.vision.text.internal.zzn, the
 * TextRecognizer that TextRecognition.getClient hands out once MlKitContext is initialised), whose
 * model needs native code that Robolectric lacks. It reads the text an image carries in its first
 * row of pixels: one character per pixel (its red value), up to the first pixel whose red is 0.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.mlkit.vision.text.internal.zzn", isInAndroidSdk = false)
public class ShadowTextRecognizer {
    @Implementation
    protected Task<Text> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        StringBuilder text = new StringBuilder();
        for (int x = 0; bitmap != null && x < bitmap.getWidth(); x++) {
            int red = Color.red(bitmap.getPixel(x, 0));
            if (red == 0) {
                break;
            }
            text.append((char) red);
        }
        return Tasks.forResult(new Text(text.toString(), new ArrayList<>()));
    }
}
