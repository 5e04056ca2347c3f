/*
 * libNative: what native.c (Context, preferences, JNI calls), settings.c (the stored settings) and
 * navigation.c (the row taps) share.
 */
#ifndef NATIVE_H
#define NATIVE_H

#include <jni.h>

/* javac -h's declarations (target/native/include): a body that doesn't match them fails to build */
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_A.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_C.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_D.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_E.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_F.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_G.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_H.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_I.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_J.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_K.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_L.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_M.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_N.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_O.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_P.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_Q.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_S.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_T.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_U.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_V.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_W.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_X.h"
#include "com_valtano_addtextandtimestampongalleryphotos_nativehandle_Y.h"
#include "com_valtano_addtextandtimestampongalleryphotos_utilitis_AK.h"

/* the font-size indexes, also read by the font-size rows (navigation.c) */
#define KEY_DATE_FONT_SIZE "date_font_size"
#define KEY_LOCATION_FONT_SIZE "location_font_size"
#define KEY_SIGNATURE_FONT_SIZE "signature_font_size"
#define DEFAULT_FONT_SIZE 12

/* --- native.c; kept out of the library's exported symbols --- */

#pragma GCC visibility push(hidden)

void set_context(JNIEnv *env, jobject ctx);

/* clears a pending Java exception; non-zero when there was one */
int failed(JNIEnv *env);

jstring str(JNIEnv *env, const char *s);

/* obj.name(...) by its JNI signature; obj null, a missing method or a throw give NULL / def */
jobject call_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
jint call_int(JNIEnv *env, jint def, jobject obj, const char *name, const char *sig, ...);
jboolean call_bool(JNIEnv *env, jboolean def, jobject obj, const char *name, const char *sig, ...);
void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...);
jobject call_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
jobject new_obj(JNIEnv *env, const char *cls, const char *sig, ...);

jint get_int(JNIEnv *env, const char *key, jint def);
jboolean get_bool(JNIEnv *env, const char *key, jboolean def);
jstring get_str(JNIEnv *env, const char *key, const char *def);
void put_int(JNIEnv *env, const char *key, jint value);
void put_bool(JNIEnv *env, const char *key, jboolean value);
void put_str(JNIEnv *env, const char *key, jstring value);

#pragma GCC visibility pop

/* --- one JNI body per native: NAME(class, method) --- */

#define NAME(cls, method) Java_com_valtano_addtextandtimestampongalleryphotos_nativehandle_##cls##_##method
#define GET_INT(cls, method, key, def) \
    JNIEXPORT jint JNICALL NAME(cls, method)(JNIEnv *env, jclass c) { return get_int(env, key, def); }
#define SET_INT(cls, method, key) \
    JNIEXPORT void JNICALL NAME(cls, method)(JNIEnv *env, jclass c, jint v) { put_int(env, key, v); }
#define GET_BOOL(cls, method, key, def) \
    JNIEXPORT jboolean JNICALL NAME(cls, method)(JNIEnv *env, jclass c) { return get_bool(env, key, def); }
#define SET_BOOL(cls, method, key) \
    JNIEXPORT void JNICALL NAME(cls, method)(JNIEnv *env, jclass c, jboolean v) { put_bool(env, key, v); }
#define GET_STR(cls, method, key, def) \
    JNIEXPORT jstring JNICALL NAME(cls, method)(JNIEnv *env, jclass c) { return get_str(env, key, def); }
#define SET_STR(cls, method, key) \
    JNIEXPORT void JNICALL NAME(cls, method)(JNIEnv *env, jclass c, jstring v) { put_str(env, key, v); }

#endif
