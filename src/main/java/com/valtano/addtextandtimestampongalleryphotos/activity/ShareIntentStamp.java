/*
 * Receives a single image shared from another app and starts stamping it in the background without
 * showing any UI. onCreate resolves the shared URI to a file, then wraps its path and its
 * MediaStore content URI in a MyObject. doTheTask hands that object to StampImageAsync. The
 * activity finishes right away on every path, leaving the task to run with the application
 * context.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.valtano.addtextandtimestampongalleryphotos.services.MyObject;
import com.valtano.addtextandtimestampongalleryphotos.services.StampImageAsync;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ShareIntentStamp extends Activity {
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share_intent = getIntent();
        String share_action = share_intent.getAction();
        String share_type = share_intent.getType();
        // Only ACTION_SEND with a MIME type starting with image/ is accepted; other actions, types
        // or a missing stream extra fall straight through to finish.
        if (Intent.ACTION_SEND.equals(share_action)) {
            if (share_type != null) {
                if (share_type.startsWith("image/")) {
                    Uri share_uri = share_intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (share_uri != null) {
                        try {
                            //create a file from uri
                            if (!share_uri.toString().contains("content")) {
                                imageFile = new File(share_uri.getPath());
                            } else {
                                // If the resolver yields no path, new File(null) throws
                                // NullPointerException; the catch below absorbs it and nothing is
                                // stamped.
                                imageFile = new File(getRealPathFromURI(this, share_uri));
                            }
                            if (imageFile.exists()) {
                                MyObject object = new MyObject();
                                object.setImg_path(imageFile.getAbsolutePath());
                                object.setImagesList(new ArrayList<>(Collections.singletonList(getImageContentUri(imageFile))));
                                // The task gets the application context, which outlives this
                                // activity, since finish runs right after.
                                doTheTask(new StampImageAsync(getApplicationContext()), object);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        finish();
    }

    private void doTheTask(StampImageAsync stampImageAsync, MyObject myObject) {

        // From KitKat up the task uses execute with AsyncTask's default serial executor. Between
        // ICE_CREAM_SANDWICH_MR1 and KitKat it runs on the thread pool. Below that neither branch
        // runs and no task starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            stampImageAsync.execute(myObject);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

            stampImageAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, myObject);

        }
    }

    public Uri getImageContentUri(File file) {
        String filePath = file.getAbsolutePath();
        // Looks up the MediaStore row whose DATA column equals the file's absolute path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        }
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            // With no matching row, a new row is inserted for the existing file and the URI
            // returned by the resolver is used, which can be null.
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private String getRealPathFromURI(Context context, Uri contentURI) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentURI, proj, null, null, null);
            if (cursor == null) {
                return null;
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(proj[0]);
                String strPath = null;
                // getColumnIndex returns -1 when the provider has no DATA column, and the method
                // then returns null.
                if (idx > -1) {
                    strPath = cursor.getString(idx);
                }
                cursor.close();
                return strPath;
            }
        } catch (NullPointerException | CursorIndexOutOfBoundsException | SecurityException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
