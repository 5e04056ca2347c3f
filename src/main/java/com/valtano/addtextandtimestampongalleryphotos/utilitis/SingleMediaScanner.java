package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scans one file into the media store, then opens it in an image viewer. Everything starts from
 * the constructor.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection mConnection;
    private final Context mContext;
    private final String mPath;

    public SingleMediaScanner(Context context, String path) {
        mContext = context.getApplicationContext();
        mPath = path;
        mConnection = new MediaScannerConnection(mContext, this);
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        mConnection.scanFile(mPath, null);
    }

    /**
     * Runs on a binder thread. A failed scan gives a null uri, and then nothing is opened.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } finally {
            mConnection.disconnect();
        }
    }
}
