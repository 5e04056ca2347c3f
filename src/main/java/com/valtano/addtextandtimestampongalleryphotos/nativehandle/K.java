/*
 * Declares four static native methods, each taking or returning a single int, with no Java state
 * kept.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class K {
    public static native void H(int v);
    public static native int P();
    public static native void S(int v);

    public static native void V(int v);
}
