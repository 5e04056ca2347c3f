package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

/**
 * Native bindings. Renaming a method here needs the same change on the native side.
 */
public class K {
    public static native void H(int offset);
    public static native int P();
    public static native void S(int position);

    public static native void V(int offset);
}
