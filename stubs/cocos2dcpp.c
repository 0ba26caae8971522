/* Stand-in for the game's native library libcocos2dcpp (not rebuilt here): each call logs what the game was told. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_lanrelor_yxd_gameStart_nativeOnExit(JNIEnv *env, jclass cls) {
    say(env, "nativeOnExit");
}

JNIEXPORT void JNICALL Java_com_lanrelor_yxd_gameStart_nativePaySuccess(JNIEnv *env, jclass cls, jint money) {
    char text[40];
    snprintf(text, sizeof text, "nativePaySuccess %d", (int) money);
    say(env, text);
}
