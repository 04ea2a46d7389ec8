/*
 * Saves the wallpaper bitmap held by Set_Wallpaper_Apply as a JPEG in the background and can then
 * offer it to other apps through a share chooser. onPreExecute shows a progress dialog,
 * doInBackground writes the file, and onPostExecute dismisses the dialog, asks the media scanner
 * to index the result and, when Set_Wallpaper_Apply.isApplyRequested is set, builds the share
 * intent. From API 29 the image goes through a MediaStore row; below it, the image goes to a plain
 * file. The saved image's Uri is the task's result, and null means the save failed.
 */
package app.lockscreen.listeners;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cylalix.skull.lockscreen.Set_Wallpaper_Apply;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Raw AsyncTask: the execute parameters are never read, and the Object result is a Uri or null.
 */
public final class SaveImageTask extends AsyncTask {
    public ProgressDialog progressDialog;
    /**
     * Held weakly so the task does not keep the activity alive; each callback re-reads it and does
     * nothing when the activity is gone or finishing.
     */
    public final WeakReference activityRef;

    public SaveImageTask(Set_Wallpaper_Apply activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Uri fromFile;
        // A missing or finishing activity gives a null result, which onPostExecute treats like a
        // failed save.
        Set_Wallpaper_Apply activity = (Set_Wallpaper_Apply) this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            fromFile = null;
        } else if (Build.VERSION.SDK_INT >= 29) {
            Bitmap finalBitmap = activity.bitmap;
            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", System.currentTimeMillis() + ".jpeg");
            contentValues.put("mime_type", "image/jpeg");
            // The keys are MediaStore column names, so the row lands in the Pictures/Door folder
            // of shared storage with a name built from the current time in milliseconds.
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "Door");
            // insert creates the row first; the JPEG bytes are written into its URI afterwards.
            // A null row (no media store to write to) is a failed save.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                return null;
            }
            fromFile = uri;
            Log.e("file_uri", uri.toString());
            // try-with-resources closes the stream on both the success and the exception paths
            // before the method returns.
            try (OutputStream fos = resolver.openOutputStream(fromFile)) {
                // Quality 100 is the highest JPEG quality.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (FileNotFoundException e) {
                Log.e("ERROR: ", " FIle Not Found");
                return null;
            } catch (IOException e2) {
                Log.e("ERROR: ", "Unknown ERRROR :(");
                e2.printStackTrace();
                return null;
            }
        } else {
            Bitmap finalBitmap2 = activity.bitmap;
            // Below API 29 the file goes into DCIM/Door on public external storage rather than the
            // Pictures folder used above.
            File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Door");
            if (!myDir.exists()) {
                // The mkdirs result is only logged; if the folder can't be made, the
                // FileOutputStream below throws FileNotFoundException and the task returns null.
                Log.d("isCreated", "" + myDir.mkdirs());
            }
            File file = new File(myDir, System.currentTimeMillis() + ".jpeg");
            try (FileOutputStream fos2 = new FileOutputStream(file)) {
                finalBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
                fos2.flush();
            } catch (FileNotFoundException e3) {
                Log.e("ERROR: ", " FIle Not Found");
                return null;
            } catch (IOException e4) {
                Log.e("ERROR: ", "Unknown ERRROR :(");
                e4.printStackTrace();
                return null;
            }
            // A write that threw returned null above, so only a written file's URI is returned.
            fromFile = Uri.fromFile(file);
        }
        return fromFile;
    }

    @Override
    public final void onPostExecute(Object o) {
        Uri uri = (Uri) o;
        // Dismissed before the activity check, so it runs even when the activity has gone away.
        this.progressDialog.dismiss();
        Set_Wallpaper_Apply activity = (Set_Wallpaper_Apply) this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            // The scan broadcast is sent on every call with a live activity, whether or not
            // sharing was asked for.
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            // isApplyRequested is static and is cleared only after the chooser has been started.
            if (Set_Wallpaper_Apply.isApplyRequested) {
                if (uri != null) {
                    Uri resolvedUri;
                    String realPath;
                    // Maps the saved Uri back to a filesystem path so that FileProvider can be
                    // given a File.
                    Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                    if (cursor == null) {
                        // With no cursor, the Uri's own path is used, which for a file Uri is the
                        // file's absolute path.
                        realPath = uri.getPath();
                    } else {
                        // The first row's _data column holds the absolute path of the stored
                        // image.
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex("_data");
                        realPath = cursor.getString(idx);
                        cursor.close();
                    }
                    File file = new File(realPath);
                    // A content URI from the longest provider root that contains the file
                    resolvedUri = FileProvider.getUriForFile(activity, "com.cylalix.skull.lockscreen.provider", file);
                    Intent share = new Intent("android.intent.action.SEND");
                    // Lets the receiving app read the stream.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setType("image/jpeg");
                    share.putExtra("android.intent.extra.STREAM", resolvedUri);
                    // From API 29, uri is already a media store content URI and replaces the
                    // provider URI. Below it, uri is a file URI, so the provider URI stays.
                    if (Build.VERSION.SDK_INT >= 29) {
                        share.putExtra("android.intent.extra.STREAM", uri);
                    }
                    // Startup of the chooser, titled "via", lets the user pick the receiving app.
                    activity.startActivity(Intent.createChooser(share, "via"));
                    Set_Wallpaper_Apply.isApplyRequested = false;
                } else {
                    // A null result with sharing requested only shows a toast, and
                    // isApplyRequested stays set.
                    Toast error = Toast.makeText(activity, "Error...", Toast.LENGTH_LONG);
                    error.show();
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        Set_Wallpaper_Apply activity = (Set_Wallpaper_Apply) this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Indeterminate dialog with an empty title; it is skipped when the activity is gone.
        this.progressDialog = ProgressDialog.show(activity, "", "In Progress ...", true);
        this.progressDialog.show();
    }
}
