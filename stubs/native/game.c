/*
 * Stand-in for the game's native library (the Cocos2d-x engine and the game's C++ code), which is
 * not rebuilt here: the JNI functions that RollingRanch declares. It writes nothing to stdout.
 */
#include <jni.h>

/* The game's music setting: on. */
JNIEXPORT jboolean JNICALL Java_com_quavavex_rollingranchfree_RollingRanch_isMusicOn(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

/* The renderer's fades have nothing to draw here. */
JNIEXPORT void JNICALL Java_com_quavavex_rollingranchfree_RollingRanch_nativeFadeIn(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_quavavex_rollingranchfree_RollingRanch_nativeFadeOut(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jboolean JNICALL Java_com_quavavex_rollingranchfree_RollingRanch_nativeIsKindleFire(JNIEnv *env, jclass cls)
{
    return JNI_FALSE;
}
