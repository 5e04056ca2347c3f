/*
 * Declares static native methods that exchange only ints and booleans with native code, except F,
 * which also hands over a FragmentActivity. The class has no fields, so nothing set through these
 * calls is stored on the Java side.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class D {
    public static native int A();
    /**
     * C0 through C4 share one shape, no arguments and an int result, while S0 through S4 each take
     * one int and return nothing. Java imposes no link between the two groups.
     */
    public static native int C0();

    public static native int C1();

    public static native int C2();

    public static native int C3();

    public static native int C4();

    public static native int CA();

    public static native int CP();

    /**
     * DBC takes an int while the similarly named DBCA and DBCP take nothing and return ints, so
     * each binds to a separate native symbol.
     */
    public static native void DBC(int code);

    public static native int DBCA();

    public static native int DBCP();

    public static native boolean DBST();

    /**
     * F is the only method here that takes an object, and that FragmentActivity reference is local
     * to the call in native code.
     */
    public static native void F(boolean value, FragmentActivity act);

    public static native int GSC();

    public static native int GSCA();

    public static native int GSCP();

    public static native int H();

    public static native int P();

    public static native void S(int count);

    public static native void S0(int value);

    public static native void S1(int index);

    public static native void S2(int value);

    public static native void S3(int value);

    public static native void S4(int value);

    public static native void SA(int days);

    public static native void SC(int value);

    public static native void SCA(int value);

    public static native void SCP(int value);

    public static native void SDBCA(int value);

    public static native void SDBCP(int value);

    public static native void SDBST(boolean value);

    public static native void SP(int type);

    public static native void T(boolean value);

    public static native int V();

    public static native void Z(int type);
}
