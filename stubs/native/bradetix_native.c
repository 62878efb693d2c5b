/* Stand-in for the closed native core: one plain JNI function per `native` method of the built
 * classes. Each does the plainest thing that lets the Java side go on: an init check returns
 * NULL (no error), shutdown, upload, release and draw do nothing, a lookup finds nothing. The
 * model load, the sync and the client's decode do the plain part of the core's work through the
 * Java helper com.obretra.bradetix.NativeModelFolders (stubs/): the model folders are listed,
 * each player is sent their names and textures, the client builds models with no geometry; the
 * results go to the same private Java callbacks the core calls. It reads no mesh and decodes no
 * .ysm file. */
#include <jni.h>

/* Calls a static method of the Java helper; NULL if it threw (the exception stays pending). */
static jobject helper(JNIEnv *env, const char *name, const char *sig, jobject arg)
{
    jclass cls = (*env)->FindClass(env, "com/obretra/bradetix/NativeModelFolders");
    jmethodID method = cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
    return method == NULL ? NULL : (*env)->CallStaticObjectMethod(env, cls, method, arg);
}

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

/* boolean loadAll(Object callback): lists the model folders and hands the result to applyResult. */
JNIEXPORT jboolean JNICALL
Java_com_obretra_bradetix_ModelPaths_OOooooOO0O0OoO0O0OoooOO0__Ljava_lang_Object_2(
        JNIEnv *env, jclass cls, jobject callback)
{
    jobject result = helper(env, "load", "()Lcom/obretra/bradetix/ModelLoadResult;", NULL);
    if (result == NULL) {
        return JNI_FALSE;
    }
    jmethodID apply = (*env)->GetStaticMethodID(env, cls, "applyResult", "(Lcom/obretra/bradetix/ModelLoadResult;Ljava/lang/Object;)V");
    (*env)->CallStaticVoidMethod(env, cls, apply, result, callback);
    return JNI_TRUE;
}

/* void syncPlayers(UUID[] uuids, String[] names, Object callback): sends each player the models'
 * names and textures (sendBuffer), then lets pruneModels check their choices. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelPaths_OOooooOO0O0OoO0O0OoooOO0___3Ljava_util_UUID_2_3Ljava_lang_String_2Ljava_lang_Object_2(
        JNIEnv *env, jclass cls, jobjectArray uuids, jobjectArray names, jobject callback)
{
    jobject buffer = helper(env, "listing", "()Ljava/nio/ByteBuffer;", NULL);
    if (buffer == NULL) {
        return;
    }
    jmethodID send = (*env)->GetStaticMethodID(env, cls, "sendBuffer", "(Ljava/util/UUID;Ljava/nio/ByteBuffer;)Z");
    jsize count = (*env)->GetArrayLength(env, uuids);
    for (jsize i = 0; i < count && !(*env)->ExceptionCheck(env); i++) {
        jobject uuid = (*env)->GetObjectArrayElement(env, uuids, i);
        (*env)->CallStaticBooleanMethod(env, cls, send, uuid, buffer);
        (*env)->DeleteLocalRef(env, uuid);
    }
    jobject request = (*env)->ExceptionCheck(env) ? NULL
            : helper(env, "request", "([Ljava/util/UUID;)Lcom/obretra/bradetix/ModelSyncRequest;", uuids);
    if (request != NULL) {
        jmethodID prune = (*env)->GetStaticMethodID(env, cls, "pruneModels", "(Lcom/obretra/bradetix/ModelSyncRequest;Ljava/lang/Object;)V");
        (*env)->CallStaticVoidMethod(env, cls, prune, request, callback);
    }
}

/* void receive(UUID uuid, ByteBuffer buffer): a null buffer drops the player; nothing is kept. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ModelPaths_OOooooOO0O0OoO0O0OoooOO0__Ljava_util_UUID_2Ljava_nio_ByteBuffer_2(
        JNIEnv *env, jclass cls, jobject uuid, jobject buffer)
{
}

/* ---- com.obretra.bradetix.ClientModelRegistry ---- */

/* The server's buffer: the models it names, with their textures and no geometry, go to
 * applyLoadResult; a null buffer (disconnect) leaves none. */
JNIEXPORT void JNICALL
Java_com_obretra_bradetix_ClientModelRegistry_OooOoOo0oOoO0ooOOooo00Oo(JNIEnv *env, jclass cls, jobject buffer)
{
    jobject result = helper(env, "decode", "(Ljava/nio/ByteBuffer;)Lcom/obretra/bradetix/ModelResourceManager;", buffer);
    if (result != NULL) {
        jmethodID apply = (*env)->GetStaticMethodID(env, cls, "applyLoadResult", "(Lcom/obretra/bradetix/ModelResourceManager;)V");
        (*env)->CallStaticVoidMethod(env, cls, apply, result);
    }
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
