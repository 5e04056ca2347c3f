package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a preference key or value into the form AK stores: as it is, or obscured when asked.
 */
public class StringCrypto {

    public static String setEncryptedString(String text, boolean isEncrypted) {
        if (!isEncrypted || text == null) {
            return text;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
