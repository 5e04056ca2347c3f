package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.os.Environment;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Constants and small shared state used across screens.
 */
public class HelperClass {

    /**
     * Folder for new stamped images: Pictures/Timestamp Photos on the external storage, the same
     * folder ImageUtil searches for recent stamped images.
     */
    public static final String STORAGE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Timestamp Photos";

    // Preference keys for "every font of this list is downloaded".
    public static final String IS_ALL_SIGNATURE_FONT_DOWNLOADED = "is_all_signature_font_downloaded";
    public static final String IS_ALL_DATE_FONT_DOWNLOADED = "is_all_date_font_downloaded";

    /**
     * 1 while the custom colour picker is open, so a second tap does not open another one.
     */
    public static int COLOR_PICKER_SINGLE_CLICK = 0;

    /**
     * The purchases last reported by billing.
     */
    public static List<Purchase> purchaseHistory;
}
