/* Stand-in for the app's native library "slib" (in/dmart/slib/NativeLib.java), which can't be had.
 * sId: a new session id for each call (16 random hex digits); dId: a stable id worked out from the
 * APK path (FNV-1a hash, hex). Neither is the real library's secret. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

JNIEXPORT jstring JNICALL Java_in_dmart_slib_NativeLib_sId(JNIEnv *env, jobject self, jobject app) {
    static int seeded = 0;
    char buf[17];
    if (!seeded) { srand((unsigned) time(NULL)); seeded = 1; }
    snprintf(buf, sizeof buf, "%08x%08x", (unsigned) rand(), (unsigned) rand());
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL Java_in_dmart_slib_NativeLib_dId(JNIEnv *env, jobject self, jstring path, jobject app) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    unsigned long long h = 1469598103934665603ULL;
    char buf[17];
    for (const char *c = p; *c; c++) { h ^= (unsigned char) *c; h *= 1099511628211ULL; }
    (*env)->ReleaseStringUTFChars(env, path, p);
    snprintf(buf, sizeof buf, "%016llx", h);
    return (*env)->NewStringUTF(env, buf);
}
