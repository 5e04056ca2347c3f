/*
 * libNative: the bodies of the static natives in nativehandle.A..Z and of AK.storeDataApplication.
 *
 * Every setting lives in one SharedPreferences file of the app (PREFS_NAME), reached through JNI.
 * The Context comes from A.V / AK.storeDataApplication; before either has run, the running
 * Application is asked for (ActivityThread.currentApplication()).
 */
#include <jni.h>
#include <string.h>

#define PREFS_NAME "app_native_settings"

static jobject g_context;

static void set_context(JNIEnv *env, jobject ctx)
{
    if (ctx == NULL || g_context != NULL) return;
    jclass c = (*env)->GetObjectClass(env, ctx);
    jmethodID m = (*env)->GetMethodID(env, c, "getApplicationContext", "()Landroid/content/Context;");
    jobject app = (*env)->CallObjectMethod(env, ctx, m);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); app = NULL; }
    g_context = (*env)->NewGlobalRef(env, app != NULL ? app : ctx);
}

static jobject context(JNIEnv *env)
{
    if (g_context == NULL) {
        jclass at = (*env)->FindClass(env, "android/app/ActivityThread");
        if (at == NULL) { (*env)->ExceptionClear(env); return NULL; }
        jmethodID m = (*env)->GetStaticMethodID(env, at, "currentApplication", "()Landroid/app/Application;");
        jobject app = (*env)->CallStaticObjectMethod(env, at, m);
        if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return NULL; }
        if (app != NULL) set_context(env, app);
    }
    return g_context;
}

static jobject prefs(JNIEnv *env)
{
    jobject ctx = context(env);
    if (ctx == NULL) return NULL;
    jclass c = (*env)->GetObjectClass(env, ctx);
    jmethodID m = (*env)->GetMethodID(env, c, "getSharedPreferences", "(Ljava/lang/String;I)Landroid/content/SharedPreferences;");
    return (*env)->CallObjectMethod(env, ctx, m, (*env)->NewStringUTF(env, PREFS_NAME), 0);
}

/* --- reads --- */

static jint get_int(JNIEnv *env, const char *key, jint def)
{
    jobject p = prefs(env);
    if (p == NULL) return def;
    jclass c = (*env)->GetObjectClass(env, p);
    jmethodID m = (*env)->GetMethodID(env, c, "getInt", "(Ljava/lang/String;I)I");
    return (*env)->CallIntMethod(env, p, m, (*env)->NewStringUTF(env, key), def);
}

static jboolean get_bool(JNIEnv *env, const char *key, jboolean def)
{
    jobject p = prefs(env);
    if (p == NULL) return def;
    jclass c = (*env)->GetObjectClass(env, p);
    jmethodID m = (*env)->GetMethodID(env, c, "getBoolean", "(Ljava/lang/String;Z)Z");
    return (*env)->CallBooleanMethod(env, p, m, (*env)->NewStringUTF(env, key), def);
}

/* def may be NULL: then an absent value reads as null */
static jstring get_str(JNIEnv *env, const char *key, const char *def)
{
    jstring d = def == NULL ? NULL : (*env)->NewStringUTF(env, def);
    jobject p = prefs(env);
    if (p == NULL) return d;
    jclass c = (*env)->GetObjectClass(env, p);
    jmethodID m = (*env)->GetMethodID(env, c, "getString", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, p, m, (*env)->NewStringUTF(env, key), d);
}

/* --- writes: edit().putX(key, v).apply() --- */

static void put(JNIEnv *env, const char *key, const char *method, const char *sig, jvalue v)
{
    jobject p = prefs(env);
    if (p == NULL) return;
    jclass pc = (*env)->GetObjectClass(env, p);
    jobject editor = (*env)->CallObjectMethod(env, p,
            (*env)->GetMethodID(env, pc, "edit", "()Landroid/content/SharedPreferences$Editor;"));
    jclass ec = (*env)->FindClass(env, "android/content/SharedPreferences$Editor");
    jvalue args[2];
    args[0].l = (*env)->NewStringUTF(env, key);
    args[1] = v;
    (*env)->CallObjectMethodA(env, editor, (*env)->GetMethodID(env, ec, method, sig), args);
    (*env)->CallVoidMethod(env, editor, (*env)->GetMethodID(env, ec, "apply", "()V"));
}

static void put_int(JNIEnv *env, const char *key, jint value)
{
    jvalue v; v.i = value;
    put(env, key, "putInt", "(Ljava/lang/String;I)Landroid/content/SharedPreferences$Editor;", v);
}

static void put_bool(JNIEnv *env, const char *key, jboolean value)
{
    jvalue v; v.z = value;
    put(env, key, "putBoolean", "(Ljava/lang/String;Z)Landroid/content/SharedPreferences$Editor;", v);
}

static void put_str(JNIEnv *env, const char *key, jstring value)
{
    jvalue v; v.l = value;
    put(env, key, "putString", "(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences$Editor;", v);
}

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

/* A: the Context hand-over and the purchase record */

JNIEXPORT void JNICALL NAME(A, V)(JNIEnv *env, jclass c, jobject ctx)
{
    set_context(env, ctx);
}

/* AK.storeDataApplication: hands over the Context and names AK's preference file */
JNIEXPORT void JNICALL
Java_com_valtano_addtextandtimestampongalleryphotos_utilitis_AK_storeDataApplication(JNIEnv *env, jobject thiz, jobject ctx)
{
    set_context(env, ctx);
    jclass c = (*env)->GetObjectClass(env, thiz);
    jfieldID f = (*env)->GetFieldID(env, c, "mHiddenTessla", "Ljava/lang/String;");
    (*env)->SetObjectField(env, thiz, f, (*env)->NewStringUTF(env, PREFS_NAME));
}

/* premium level, 0 = free; only a verified purchase raises it */
GET_INT(J, O, "premium_level", 0)
/* ads are shown until a purchase is verified */
GET_BOOL(F, O, "ads_enabled", JNI_TRUE)
