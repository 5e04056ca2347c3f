/*
 * Lists the images saved under a "Pictures/Timestamp Photos" folder by querying MediaStore. Each
 * row becomes an ImageModel built from a content URI made from the row id, the display name and
 * the absolute DATA path. GetAllImages queries the Images collection in the provider's default
 * order. getAllImages11 queries the Files collection, filtered to image MIME types and sorted
 * newest first. Both choose the filter column by SDK level, and on a caught exception they return
 * whatever rows they collected before it.
 */
package com.valtano.addtextandtimestampongalleryphotos.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.valtano.addtextandtimestampongalleryphotos.model.ImageModel;

import java.util.ArrayList;

public class ImageUtil {

    public static ArrayList<ImageModel> GetAllImages(Context context) {

        ArrayList<ImageModel> imageModels = new ArrayList<>();

        String pathColumn = MediaStore.Images.Media.DATA;
        // RELATIVE_PATH is used only above Q (API 29). On Q itself this method filters on DATA,
        // while getAllImages11 already switches to RELATIVE_PATH at Q.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            pathColumn = MediaStore.MediaColumns.RELATIVE_PATH;
        }

        // The % on both sides lets the folder match anywhere in the value. For example, the
        // relative "Pictures/Timestamp Photos/" and the absolute
        // "/storage/emulated/0/Pictures/Timestamp Photos/a.jpg" both match, as do subfolders and
        // longer folder names that begin with it.
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                pathColumn + " LIKE ?", new String[]{"%" + "Pictures/Timestamp Photos" + "%"},
                null)) {

            // Cache column indices.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            while (cursor.moveToNext()) {

                // Get values of columns for a given image.
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);
                // DATA is read for every row, whichever column the filter used, so path always
                // holds the absolute file path.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));


                // Stores column values and the contentUri in a local object
                // that represents the media file.
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                imageModels.add(new ImageModel(contentUri, name, path));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageModels;
    }

    /**
     * Same folder filter, but queried over the Files collection's images, newest first by
     * DATE_ADDED.
     */
    public static ArrayList<ImageModel> getAllImages11(Context context) {
        ArrayList<ImageModel> myPictures = new ArrayList<>();

        String pathColumn = MediaStore.Images.Media.DATA;
        // Switches at Q inclusive, so API 29 and later filter on the relative path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pathColumn = MediaStore.MediaColumns.RELATIVE_PATH;
        }

        try {
            // Two LIKE filters apply. "image/%" keeps only image types such as image/jpeg or
            // image/png, and the folder pattern keeps the app folder.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    null,
                    MediaStore.MediaColumns.MIME_TYPE + " LIKE ? AND " + pathColumn + " LIKE ?", new String[]{"image/%", "%" + "Pictures/Timestamp Photos" + "%"},
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

            // Cache column indices.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            while (cursor.moveToNext()) {

                // Get values of columns for a given image.
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                // The Files query keeps image MIME types only, so every id is an Images content URI.
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                myPictures.add(new ImageModel(contentUri, name, path));
            }

            cursor.close();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return myPictures;
    }
}
