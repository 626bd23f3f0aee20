/*
 * Stand-in for the game's native library (libgame.so: the Cocos2d-x engine and the game's C++
 * half, which can't be had here). It holds one function for each native method of the Java side
 * and prints what it received.
 */
#include <jni.h>
#include <stdio.h>

static void print_string(JNIEnv *env, const char *what, jstring value) {
    const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    printf("[libgame] %s \"%s\"\n", what, text ? text : "(null)");
    fflush(stdout);
    if (text) (*env)->ReleaseStringUTFChars(env, value, text);
}

JNIEXPORT void JNICALL Java_com_veltevio_jni_usersystem_UserSystemManager_nativeLoadUserSystem(JNIEnv *env, jobject self, jint usType) {
    printf("[libgame] nativeLoadUserSystem usType=%d\n", (int) usType);
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_veltevio_jni_usersystem_UserSystemCallback_nativeOnCallback(JNIEnv *env, jobject self, jint usInterface, jint statusCode, jstring msg) {
    printf("[libgame] nativeOnCallback interface=%d status=%d ", (int) usInterface, (int) statusCode);
    print_string(env, "msg", msg);
}

JNIEXPORT void JNICALL Java_com_veltevio_jni_notification_FRPushNotificationCenter_nativePushNotification(JNIEnv *env, jclass cls) {
    printf("[libgame] nativePushNotification\n");
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_veltevio_utils_UtilsHelper_nativeInit(JNIEnv *env, jobject self) {
    printf("[libgame] UtilsHelper.nativeInit\n");
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_veltevio_jni_exceptionhandler_NativeCrashHandler_nativeInit(JNIEnv *env, jclass cls, jstring dumpDir) {
    print_string(env, "NativeCrashHandler.nativeInit dumpDir", dumpDir);
}

JNIEXPORT void JNICALL Java_com_veltevio_view_textinput_TextInputPanel_nativeInsertText(JNIEnv *env, jclass cls, jstring text) {
    print_string(env, "nativeInsertText", text);
}
