/*
 * Declares static native methods that only take or return booleans, each crossing JNI as the 8-bit
 * jboolean type, with no Java state kept.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class H {
    public static native boolean A();
    public static native boolean GT();

    public static native void H(boolean existing);
    public static native boolean S();

    public static native void TG(boolean enabled);

    public static native void Z(boolean enabled);
}
