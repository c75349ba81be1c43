/*
 * Stand-in for the Go library behind the RalsaLix bindings (gomobile's libgojni.so), which no
 * registry serves. It keeps each object's settings, so getters return what setters stored. A
 * controller's start(method, args) opens a listening socket on 127.0.0.1 for a known transport
 * (port/localAddress report it) and tells its events "connected", an unknown method "error";
 * stop closes it and tells "stopped". The Snowflake proxy's start and stop toggle isRunning; no
 * client connects to it, so its client events are never told. No transport traffic is carried.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define MAX_OBJECTS 256
#define MAX_METHODS 8
#define CONTROLLER_STRINGS 6 /* ice servers, broker url, front domains, amp cache url, sqs url, sqs creds */
#define PROXY_STRINGS 5      /* broker url, nat probe url, proxy type identifier, relay url, stun server */
#define PROXY_LONGS 5        /* capacity, ephemeral max port, ephemeral min port, nat measurement interval, poll interval */

static const char *METHODS[] = {"obfs2", "obfs3", "obfs4", "meek_lite", "scramblesuit", "webtunnel", "snowflake", "dnstt"};

typedef struct {
    int used;
    char *stateDir;
    jobject events; /* controller: OnTransportEvents; proxy: SnowflakeClientEvents */
    char *strings[CONTROLLER_STRINGS];
    jlong maxPeers;
    int fds[MAX_METHODS];
    int ports[MAX_METHODS];
    jlong longs[PROXY_LONGS];
    int running;
} object;

static object objects[MAX_OBJECTS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static int new_object(void) {
    pthread_mutex_lock(&lock);
    for (int i = 1; i < MAX_OBJECTS; i++) {
        if (!objects[i].used) {
            memset(&objects[i], 0, sizeof(object));
            objects[i].used = 1;
            for (int m = 0; m < MAX_METHODS; m++) objects[i].fds[m] = -1;
            pthread_mutex_unlock(&lock);
            return i;
        }
    }
    pthread_mutex_unlock(&lock);
    return 0;
}

static object *of(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID field = (*env)->GetFieldID(env, cls, "refnum", "I");
    return &objects[(*env)->GetIntField(env, self, field)];
}

static char *copy(JNIEnv *env, jstring value) {
    if (value == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *result = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return result;
}

static void set_string(JNIEnv *env, char **slot, jstring value) {
    free(*slot);
    *slot = copy(env, value);
}

static jstring get_string(JNIEnv *env, const char *value) {
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}

static int method_index(const char *method) {
    for (int m = 0; m < MAX_METHODS; m++) if (strcmp(METHODS[m], method) == 0) return m;
    return -1;
}

/* Calls events.<name>(code[, err]) with err an Exception holding message (or null). */
static void tell(JNIEnv *env, jobject events, const char *name, jstring code, const char *message, int withError) {
    if (events == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, events);
    if (!withError) {
        (*env)->CallVoidMethod(env, events, (*env)->GetMethodID(env, cls, name, "(Ljava/lang/String;)V"), code);
        return;
    }
    jobject error = NULL;
    if (message != NULL) {
        jclass exception = (*env)->FindClass(env, "java/lang/Exception");
        error = (*env)->NewObject(env, exception, (*env)->GetMethodID(env, exception, "<init>", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, message));
    }
    (*env)->CallVoidMethod(env, events, (*env)->GetMethodID(env, cls, name, "(Ljava/lang/String;Ljava/lang/Exception;)V"), code, error);
}

/* RalsaLix */

JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix__1init(JNIEnv *env, jclass cls) {}

JNIEXPORT jstring JNICALL Java_RalsaLix_RalsaLix_snowflakeVersion(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, "stand-in"); }

JNIEXPORT jstring JNICALL Java_RalsaLix_RalsaLix_lyrebirdVersion(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, "stand-in"); }

JNIEXPORT jint JNICALL Java_RalsaLix_Controller__1_1NewController(JNIEnv *env, jclass cls, jstring stateDir, jboolean enableLogging,
                                                                   jboolean unsafeLogging, jstring logLevel, jobject events) {
    int refnum = new_object();
    objects[refnum].stateDir = copy(env, stateDir);
    objects[refnum].events = events == NULL ? NULL : (*env)->NewGlobalRef(env, events);
    return refnum;
}

JNIEXPORT jobject JNICALL Java_RalsaLix_RalsaLix_newController(JNIEnv *env, jclass cls, jstring stateDir, jboolean enableLogging,
                                                                  jboolean unsafeLogging, jstring logLevel, jobject events) {
    jclass controller = (*env)->FindClass(env, "RalsaLix/Controller");
    jint refnum = Java_RalsaLix_Controller__1_1NewController(env, controller, stateDir, enableLogging, unsafeLogging, logLevel, events);
    return (*env)->NewObject(env, controller, (*env)->GetMethodID(env, controller, "<init>", "(I)V"), refnum);
}

/* The Java views of Go-side event objects: no Go object exists here to call. */
JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix_00024proxyOnTransportEvents_connected(JNIEnv *env, jobject self, jstring code) {}
JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix_00024proxyOnTransportEvents_error(JNIEnv *env, jobject self, jstring code, jthrowable err) {}
JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix_00024proxyOnTransportEvents_stopped(JNIEnv *env, jobject self, jstring code, jthrowable err) {}
JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix_00024proxySnowflakeClientEvents_connected(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix_00024proxySnowflakeClientEvents_connectionFailed(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix_00024proxySnowflakeClientEvents_disconnected(JNIEnv *env, jobject self, jstring reason) {}
JNIEXPORT void JNICALL Java_RalsaLix_RalsaLix_00024proxySnowflakeClientEvents_stats(JNIEnv *env, jobject self, jlong total, jlong success,
    jlong failure, jlong timeouts, jstring natType, jstring extIPPort, jlong lastObserved) {}

/* Controller */

JNIEXPORT void JNICALL Java_RalsaLix_Controller_start(JNIEnv *env, jobject self, jstring method, jstring arguments) {
    object *o = of(env, self);
    const char *name = (*env)->GetStringUTFChars(env, method, NULL);
    int m = method_index(name);
    (*env)->ReleaseStringUTFChars(env, method, name);
    if (m < 0) {
        tell(env, o->events, "error", method, "unknown transport method", 1);
        return;
    }
    if (o->fds[m] < 0) {
        struct sockaddr_in address = {0};
        socklen_t length = sizeof(address);
        address.sin_family = AF_INET;
        address.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
        int fd = socket(AF_INET, SOCK_STREAM, 0);
        if (fd < 0 || bind(fd, (struct sockaddr *)&address, length) < 0 || listen(fd, 16) < 0 ||
            getsockname(fd, (struct sockaddr *)&address, &length) < 0) {
            if (fd >= 0) close(fd);
            tell(env, o->events, "error", method, "cannot listen on 127.0.0.1", 1);
            return;
        }
        o->fds[m] = fd;
        o->ports[m] = ntohs(address.sin_port);
    }
    tell(env, o->events, "connected", method, NULL, 0);
}

JNIEXPORT void JNICALL Java_RalsaLix_Controller_stop(JNIEnv *env, jobject self, jstring method) {
    object *o = of(env, self);
    const char *name = (*env)->GetStringUTFChars(env, method, NULL);
    int m = method_index(name);
    (*env)->ReleaseStringUTFChars(env, method, name);
    if (m >= 0 && o->fds[m] >= 0) {
        close(o->fds[m]);
        o->fds[m] = -1;
        o->ports[m] = 0;
    }
    tell(env, o->events, "stopped", method, NULL, 1);
}

JNIEXPORT jstring JNICALL Java_RalsaLix_Controller_stateDir(JNIEnv *env, jobject self) { return get_string(env, of(env, self)->stateDir); }

static int port_of(JNIEnv *env, jobject self, jstring method) {
    const char *name = (*env)->GetStringUTFChars(env, method, NULL);
    int m = method_index(name);
    (*env)->ReleaseStringUTFChars(env, method, name);
    return m < 0 ? 0 : of(env, self)->ports[m];
}

JNIEXPORT jlong JNICALL Java_RalsaLix_Controller_port(JNIEnv *env, jobject self, jstring method) { return port_of(env, self, method); }

JNIEXPORT jstring JNICALL Java_RalsaLix_Controller_localAddress(JNIEnv *env, jobject self, jstring method) {
    int port = port_of(env, self, method);
    char address[32] = "";
    if (port) snprintf(address, sizeof(address), "127.0.0.1:%d", port);
    return (*env)->NewStringUTF(env, address);
}

#define STRING_PROPERTY(CLASS, NAME, INDEX) \
    JNIEXPORT jstring JNICALL Java_RalsaLix_##CLASS##_get##NAME(JNIEnv *env, jobject self) { return get_string(env, of(env, self)->strings[INDEX]); } \
    JNIEXPORT void JNICALL Java_RalsaLix_##CLASS##_set##NAME(JNIEnv *env, jobject self, jstring v) { set_string(env, &of(env, self)->strings[INDEX], v); }

#define LONG_PROPERTY(CLASS, NAME, FIELD) \
    JNIEXPORT jlong JNICALL Java_RalsaLix_##CLASS##_get##NAME(JNIEnv *env, jobject self) { return of(env, self)->FIELD; } \
    JNIEXPORT void JNICALL Java_RalsaLix_##CLASS##_set##NAME(JNIEnv *env, jobject self, jlong v) { of(env, self)->FIELD = v; }

STRING_PROPERTY(Controller, SnowflakeIceServers, 0)
STRING_PROPERTY(Controller, SnowflakeBrokerUrl, 1)
STRING_PROPERTY(Controller, SnowflakeFrontDomains, 2)
STRING_PROPERTY(Controller, SnowflakeAmpCacheUrl, 3)
STRING_PROPERTY(Controller, SnowflakeSqsUrl, 4)
STRING_PROPERTY(Controller, SnowflakeSqsCreds, 5)
LONG_PROPERTY(Controller, SnowflakeMaxPeers, maxPeers)

/* SnowflakeProxy */

JNIEXPORT jint JNICALL Java_RalsaLix_SnowflakeProxy__1_1New(JNIEnv *env, jclass cls) { return new_object(); }

JNIEXPORT jboolean JNICALL Java_RalsaLix_SnowflakeProxy_isRunning(JNIEnv *env, jobject self) { return of(env, self)->running ? JNI_TRUE : JNI_FALSE; }

JNIEXPORT void JNICALL Java_RalsaLix_SnowflakeProxy_start(JNIEnv *env, jobject self) {
    of(env, self)->running = 1;
}

JNIEXPORT void JNICALL Java_RalsaLix_SnowflakeProxy_stop(JNIEnv *env, jobject self) {
    of(env, self)->running = 0;
}

JNIEXPORT jobject JNICALL Java_RalsaLix_SnowflakeProxy_getClientEvents(JNIEnv *env, jobject self) { return of(env, self)->events; }

JNIEXPORT void JNICALL Java_RalsaLix_SnowflakeProxy_setClientEvents(JNIEnv *env, jobject self, jobject v) {
    object *o = of(env, self);
    if (o->events != NULL) (*env)->DeleteGlobalRef(env, o->events);
    o->events = v == NULL ? NULL : (*env)->NewGlobalRef(env, v);
}

STRING_PROPERTY(SnowflakeProxy, BrokerUrl, 0)
STRING_PROPERTY(SnowflakeProxy, NatProbeUrl, 1)
STRING_PROPERTY(SnowflakeProxy, ProxyTypeIdentifier, 2)
STRING_PROPERTY(SnowflakeProxy, RelayUrl, 3)
STRING_PROPERTY(SnowflakeProxy, StunServer, 4)
LONG_PROPERTY(SnowflakeProxy, Capacity, longs[0])
LONG_PROPERTY(SnowflakeProxy, EphemeralMaxPort, longs[1])
LONG_PROPERTY(SnowflakeProxy, EphemeralMinPort, longs[2])
LONG_PROPERTY(SnowflakeProxy, NATTypeMeasurementInterval, longs[3])
LONG_PROPERTY(SnowflakeProxy, PollInterval, longs[4])
