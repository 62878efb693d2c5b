/* Stand-in for the closed native core: one plain JNI function per `native` method of the built
 * classes. Each does the plainest thing that lets the Java side go on: an init check returns
 * NULL (no error), shutdown, upload, release, draw and sync do nothing, a lookup finds nothing,
 * the model load returns false. It reads and decodes no model file. */
#include <jni.h>

/* ---- com.bradetix.ServerInitializer ---- */

/* Startup check: NULL means no error. */
JNIEXPORT jobject JNICALL
Java_com_bradetix_ServerInitializer_Ooo0OoOOoOoOo0OOoOo0oo0o(JNIEnv *env, jclass cls)
{
    return NULL;
}

/* Shutdown hook body. */
JNIEXPORT void JNICALL
Java_com_bradetix_ServerInitializer_o0oOO00o0O0O0oOOoOoooo0o(JNIEnv *env, jclass cls)
{
}

/* ---- com.obretra.bradetix.ClientInitializer / ClientEventRegistrar ---- */

/* Client startup check: NULL means no error. */
JNIEXPORT jobject JNICALL
Java_com_obretra_bradetix_ClientInitializer_OooOoOo0oOoO0ooOOooo00Oo(JNIEnv *env, jclass cls)
{
    return NULL;
}

JNIEXPORT jobject JNICALL
Java_com_obretra_bradetix_ClientEventRegistrar_o0OOOOOoO0OOOOo0ooO0O000(JNIEnv *env, jclass cls)
{
    return NULL;
}

/* ---- com.obretra.bradetix.ModelPaths (overloaded: names carry the argument signature) ---- */

/* StatusInfo lookup(String model, String texture): nothing found. */
JNIEXPORT jobject JNICALL
Java_com_obretra_bradetix_ModelPaths_OOooooOO0O0OoO0O0OoooOO0__Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jclass cls, jstring modelName, jstring textureName)
{
    return NULL;
}

/* boolean loadAll(Object callback): nothing is loaded, the callback is not called. */
JNIEXPORT jboolean JNICALL
Java_com_obretra_bradetix_ModelPaths_OOooooOO0O0OoO0O0OoooOO0__Ljava_lang_Object_2(
        JNIEnv *env, jclass cls, jobject callback)
{
    return JNI_FALSE;
}

/* void syncPlayers(UUID[] uuids, String[] names, Object callback): nothing to send. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelPaths_OOooooOO0O0OoO0O0OoooOO0___3Ljava_util_UUID_2_3Ljava_lang_String_2Ljava_lang_Object_2(
        JNIEnv *env, jclass cls, jobjectArray uuids, jobjectArray names, jobject callback)
{
}

/* void receive(UUID uuid, ByteBuffer buffer): a null buffer drops the player; nothing is kept. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelPaths_OOooooOO0O0OoO0O0OoooOO0__Ljava_util_UUID_2Ljava_nio_ByteBuffer_2(
        JNIEnv *env, jclass cls, jobject uuid, jobject buffer)
{
}

/* ---- com.obretra.bradetix.ClientModelRegistry ---- */

/* Model bytes from the server: not decoded, so no model is added. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ClientModelRegistry_OooOoOo0oOoO0ooOOooo00Oo(JNIEnv *env, jclass cls, jobject buffer)
{
}

/* ---- com.bradetix.ModelNetwork ---- */

JNIEXPORT void JNICALL
Java_com_bradetix_ModelNetwork_OOooo0oO000oO0000OOoO0o0(JNIEnv *env, jclass cls, jobject buffer)
{
}

/* ---- com.obretra.bradetix.ModelDefinition2 ---- */

/* Release of the model's native data (run by the cleaner). */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelDefinition2_OooOooo0Oo0o00oooO00oo00(JNIEnv *env, jobject self)
{
}

/* ---- com.obretra.bradetix.ModelTexture ---- */

/* Texture upload. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelTexture_oOO00O0OOoo00OoooOoOooOO(JNIEnv *env, jobject self)
{
}

/* Texture release. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelTexture_Ooo0OoOOoOoOo0OOoOo0oo0o(JNIEnv *env, jobject self)
{
}

/* ---- com.obretra.bradetix.ModelPartRenderer ---- */

/* Vertex writer of every model draw: nothing is drawn. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelPartRenderer_OOooooOO0O0OoO0O0OoooOO0(
        JNIEnv *env, jclass cls, jobject vertexConsumer, jobject pose, jobject matrix, jboolean flag,
        jobject modelDefinition, jfloatArray vertexFloats, jfloatArray normalFloats, jint packedLight,
        jint modelCode, jint textureCode, jint packedOverlay,
        jfloat red, jfloat green, jfloat blue, jfloat alpha)
{
}
