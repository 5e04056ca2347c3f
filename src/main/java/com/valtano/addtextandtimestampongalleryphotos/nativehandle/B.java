/*
 * Declares two static native methods, a no-argument boolean query and a void call taking a
 * boolean, both implemented through JNI.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class B {
    public static native boolean A();
    public static native void Z(boolean value);
}
