/*
 * Declares the largest set of static native methods in this package, mixing ints, booleans,
 * Strings and one FragmentActivity. Like D and L, it has C0 to C4, S0 to S4, GSC, GSCA, GSCP and
 * F(boolean, FragmentActivity) with identical signatures, but each binds to S-specific symbols.
 * The class has no fields, so all state set through these calls is held natively.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class S {
    public static native String A();
    public static native boolean B();

    /**
     * C, N and R are the only methods here that both take an argument and return a value.
     */
    public static native int C(boolean exists);

    public static native int C0();

    public static native int C1();

    public static native int C2();

    public static native int C3();

    public static native int C4();

    public static native int CA();

    public static native int CP();

    public static native void D(String value);
    /**
     * F passes both a boolean and a FragmentActivity, and the activity reference is only valid
     * inside the native call.
     */
    public static native void F(boolean value, FragmentActivity act);
    public static native String G();
    public static native int GSC();
    public static native int GSCA();
    public static native int GSCP();
    public static native int H();

    public static native void I(int value);

    public static native String M();

    public static native boolean N(int mode);

    public static native void P(int value);

    public static native int Q();
    public static native int R(boolean dark);
    /**
     * S and Z take Strings that reach native code as jstring references, and Java does not rule
     * out null.
     */
    public static native void S(String locale);

    public static native void S0(int offset);

    public static native void S1(int width);

    public static native void S2(int value);

    public static native void S3(int mode);

    public static native void S4(int f);

    public static native void SA(int alpha);
    /**
     * SBCA, SBCP and SBST take no arguments and return values, while SSBC, SSBCA, SSBCP and SSBCST
     * take one argument each and return nothing.
     */
    public static native int SBCA();
    public static native int SBCP();
    public static native boolean SBST();

    public static native void SC(int color);

    public static native void SCA(int value);

    public static native void SCP(int position);

    public static native void SP(int position);

    public static native void SSBC(int color);

    public static native void SSBCA(int alpha);

    public static native void SSBCP(int position);

    public static native void SSBCST(boolean value);

    public static native void T(boolean value);

    public static native int V();

    public static native void Z(String text);
}
