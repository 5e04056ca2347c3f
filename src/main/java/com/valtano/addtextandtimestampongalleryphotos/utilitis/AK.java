/*
 * Wraps reads and writes of a private SharedPreferences file named by mHiddenTessla, for string,
 * int and boolean values. Most methods first call the native storeDataApplication, and the Java
 * code never assigns mHiddenTessla itself. The methods named with Value operate on their context
 * argument, while the others use the static mContext set by the constructor or by storeData.
 * Writes use apply, so they are queued and not written synchronously.
 */
package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.content.Context;

public class AK {

    /**
     * Static, so all AK instances share it. Constructing any AK or calling storeData replaces the
     * context they all use.
     */
    private static Context mContext;
    String mHiddenTessla;

    static {
        System.loadLibrary("Native");
    }

    public AK(Context context) {
        mContext = context;
    }

    public void storeData(Context context, String key, String value)
    {
        // Sets the shared context before the native call, so later methods without a context
        // argument use this one too.
        mContext = context;

        storeDataApplication(context);
        mContext.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void setString(String key, String value, boolean isEncrypted) {

        if (key == null)
            return;
        // Key and value both pass through StringCrypto.setEncryptedString with the same flag. To
        // read the entry back, a getter must be given the transformed key, not the raw one.
        String encryptedKey = StringCrypto.setEncryptedString(key, isEncrypted);
        String encryptedValue = StringCrypto.setEncryptedString(value, isEncrypted);
        mContext.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).edit().putString(encryptedKey, encryptedValue).apply();
    }

    public void setStringValue(Context context, String key, String value) {
        // The native call receives the stored mContext, while the write below goes through the
        // context argument. The null-key check runs only after the native call.
        storeDataApplication(mContext);
        if (key == null)
            return;
        context.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    public void setInteger(String key, int value) {
        // setInteger, getString, getInteger and getBoolean skip storeDataApplication and use
        // mHiddenTessla as it currently stands.
        mContext.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void setIntValue(Context context, String key, int value) {
        storeDataApplication(mContext);
        context.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        storeDataApplication(mContext);
        if (key == null)
            return;
        mContext.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public void setBoolValue(Context context, String key, boolean value) {
        storeDataApplication(mContext);
        if (key == null)
            return;
        context.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        // trim is applied to the result. A stored "  abc " comes back as "abc", and a missing key
        // with a null default throws NullPointerException.
        return mContext.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).getString(key, defaultValue).trim();
    }

    public String getStringValue(Context context,String key, String defaultValue) {
        storeDataApplication(mContext);
        return context.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).getString(key, defaultValue).trim();
    }

    public int getInteger(String key, int defaultValue) {
        return mContext.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public int getIntValue(Context context,String key, int defaultValue) {
        storeDataApplication(mContext);
        return context.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mContext.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public boolean getBoolValue(Context context,String key, boolean defaultValue) {
        storeDataApplication(mContext);
        return context.getSharedPreferences(mHiddenTessla, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Implemented in the native library loaded by the static block. The Java side cannot see its
     * effect.
     */
    public native void storeDataApplication(Context context);


}
