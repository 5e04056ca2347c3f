package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.content.Context;

/**
 * The name the screens use for AK, the app's hidden preference store.
 */
public class PreferenceHelper extends AK {
    public PreferenceHelper(Context context) {
        super(context);
    }
}
