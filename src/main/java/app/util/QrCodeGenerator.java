package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ralvilio.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the UPI QR code of the UPI sheet (ZXing's QR encoder) and loads the logo put in its
 * middle. The high error correction level keeps the code readable under the logo.
 */
public final class QrCodeGenerator {
    private static final int SIZE = 512;

    private QrCodeGenerator() {
    }

    /** The QR code of content, black on white, or null when content is empty or can't be encoded. */
    public static Bitmap generate(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The UPI logo scaled to a fifth of the code, or null when it can't be decoded. */
    public static Bitmap loadLogo(Context context) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_upi_atm);
        if (logo == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(logo, SIZE / 5, SIZE / 5, true);
    }
}
