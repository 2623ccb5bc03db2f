package app.dialog

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/** Writes a receipt bitmap as PNG: into Pictures/Receipts (shared from API 29), or to a file to share. */
object ImageSaver {

    /**
     * Saves into Pictures/Receipts: the shared one through the media provider from API 29, the
     * app's own before; false when the image could not be written.
     */
    @JvmStatic
    fun saveReceipt(context: Context, bitmap: Bitmap): Boolean {
        val name = "Receipt_${System.currentTimeMillis()}.png"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Receipts")
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
            } else {
                // the app's own Pictures, which needs no storage permission before API 29
                val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return false, "Receipts")
                if (!dir.exists() && !dir.mkdirs()) return false
                FileOutputStream(File(dir, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        } catch (e: Exception) {
            false
        }
    }

    /** Writes the PNG to the cache's receipts folder and gives its content URI, or null on failure. */
    @JvmStatic
    fun shareReceipt(context: Context, bitmap: Bitmap): Uri? {
        return try {
            val dir = File(context.cacheDir, "receipts")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "Receipt_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            null
        }
    }
}
