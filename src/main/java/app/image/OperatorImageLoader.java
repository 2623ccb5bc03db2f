package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Shows an operator's logo: the logo fetched earlier with GetServiceLogo (files/operator_images/
 * opr_SERVICEID.png), else the app's drawable named by the screen prefix and the service id (or
 * by the operator's image name). Tells the callback whether a logo was found.
 */
public final class OperatorImageLoader {
    private OperatorImageLoader() {
    }

    public static File logoFile(Context context, String serviceId) {
        return new File(new File(context.getFilesDir(), "operator_images"), "opr_" + serviceId + ".png");
    }

    public static void load(Context context, String prefix, String imageName, String serviceId, ImageView imageView, Function1 onResult) {
        File file = logoFile(context, serviceId);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            onResult.invoke(Boolean.TRUE);
            return;
        }
        int resId = context.getResources().getIdentifier(prefix + serviceId, "drawable", context.getPackageName());
        if (resId == 0 && imageName != null && !imageName.isEmpty()) {
            resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        }
        if (resId != 0) {
            imageView.setImageResource(resId);
            onResult.invoke(Boolean.TRUE);
            return;
        }
        imageView.setImageDrawable(null);
        onResult.invoke(Boolean.FALSE);
    }
}
