/*
 * libcpuinfo-libs, the native half of the app's com.welveno.android.sysinfo.CpuDataNativeProvider
 * (missing from the first commit), with the two members the app calls: initLibrary() reads the CPU's
 * name as the system reports it in /proc/cpuinfo ("model name", or "Hardware" / "cpu model" where
 * the kernel gives those instead), falling back to the machine name from uname; getCpuName()
 * returns it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/utsname.h>

static char cpu_name[256];

static void trim(char *s) {
    size_t n = strlen(s);
    while (n > 0 && (s[n - 1] == '\n' || s[n - 1] == ' ' || s[n - 1] == '\t')) {
        s[--n] = '\0';
    }
}

static void read_cpu_name(void) {
    static const char *keys[] = {"model name", "Hardware", "cpu model"};
    char line[512];
    FILE *f = fopen("/proc/cpuinfo", "r");
    cpu_name[0] = '\0';
    while (f != NULL && cpu_name[0] == '\0' && fgets(line, sizeof line, f) != NULL) {
        char *colon = strchr(line, ':');
        if (colon == NULL) {
            continue;
        }
        for (size_t i = 0; i < sizeof keys / sizeof keys[0]; i++) {
            if (strncmp(line, keys[i], strlen(keys[i])) == 0) {
                char *value = colon + 1;
                while (*value == ' ' || *value == '\t') {
                    value++;
                }
                snprintf(cpu_name, sizeof cpu_name, "%s", value);
                trim(cpu_name);
                break;
            }
        }
    }
    if (f != NULL) {
        fclose(f);
    }
    struct utsname u;
    if (cpu_name[0] == '\0' && uname(&u) == 0) {
        snprintf(cpu_name, sizeof cpu_name, "%s", u.machine);
    }
}

JNIEXPORT void JNICALL
Java_com_welveno_android_sysinfo_CpuDataNativeProvider_initLibrary(JNIEnv *env, jobject self) {
    read_cpu_name();
}

JNIEXPORT jstring JNICALL
Java_com_welveno_android_sysinfo_CpuDataNativeProvider_getCpuName(JNIEnv *env, jobject self) {
    if (cpu_name[0] == '\0') {
        read_cpu_name();
    }
    return (*env)->NewStringUTF(env, cpu_name);
}
