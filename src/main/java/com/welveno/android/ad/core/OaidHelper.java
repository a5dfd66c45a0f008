/*
 * Fetches the device OAID through MdidSdkHelper and hands it to an AppOaidCallBack. The
 * constructor checks the CPU ABI and loads the native library only on non-x86 devices, which sets
 * isArchSupport. getDeviceIds then installs the certificate once per instance, sets a timeout and
 * starts the SDK with this object as its listener. The result reaches the callback through
 * onSupport, either from the SDK or directly from getDeviceIds for the error codes, while an
 * unknown code sends an empty string. The start and end times are static fields, so all instances
 * share them.
 */
package com.welveno.android.ad.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class OaidHelper implements IIdentifierListener {
    public static final String TAG = "OaidHelperTag";
    private final AppOaidCallBack appOaidCallBack;
    /**
     * Set once InitCert succeeds, after which later getDeviceIds calls on the same instance skip
     * reading and installing the certificate again.
     */
    private boolean isCertInit = false;
    private boolean isArchSupport = false;
    public static final int HELPER_VERSION_CODE = 20230516;
    public boolean isSDKLogOn = true;

    /**
     * Static fields, so every instance shares one start/end pair; getTimeConsume subtracts them.
     */
    public static long startTimeNanos;
    public static long endTimeNanos;

    public OaidHelper(AppOaidCallBack callBack) {
        // Must run before the version check, because isArchSupport stays false until loadLibrary
        // sets it. The version is compared only when the native library was loaded.
        loadLibrary("msaoaidsec");
        if (isArchSupport) {
            Log.w(TAG, "" + MdidSdkHelper.SDK_VERSION_CODE);
            if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
        }
        appOaidCallBack = callBack;
    }

    @SuppressLint("PrivateApi")
    public void getDeviceIds(Context cxt, String pemName) {
        if (!isCertInit) {
            // Errors thrown here, such as a link error when the native library is absent, are
            // caught and printed so that the rest of the setup still runs.
            try {
                startTimeNanos = System.nanoTime();
                String pemCert = loadPemFromAssetFile(cxt, pemName);
                isCertInit = MdidSdkHelper.InitCert(cxt, pemCert);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws, which falls through to the unknown-code branch and reports an
        // empty string.
        int initResult = 0;
        try {
            initResult = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, true, false, false, this);
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            long dt = endTimeNanos - startTimeNanos;
            Log.d(TAG, "Time Consume:" + dt);
        }

        IdSupplierImpl supplier = new IdSupplierImpl();
        // Returns without calling back, because the result arrives later through onSupport, this
        // object having been passed to InitSdk as the listener.
        if (initResult == 1008614) {
            Log.i(TAG, "result delay (async)");
            return;
        }
        if (initResult == 1008615) {
            Log.w(TAG, "sdk call error");
            // A fresh IdSupplierImpl is passed so the callback still fires on failure codes
            // instead of leaving the caller waiting.
            onSupport(supplier);
            return;
        }
        if (initResult == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(supplier);
            return;
        }
        if (initResult == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(supplier);
            return;
        }
        if (initResult == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(supplier);

        } else if (initResult == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(supplier);
            return;
        } else if (initResult == 1008610) {
            // No callback is made from this branch.
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + initResult);
            // An unknown code, including the 0 left by a thrown Error, delivers an empty string
            // rather than null.
            appOaidCallBack.getOaidCallBack("");
        }
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appOaidCallBack == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        String oaid = null;

        if (isArchSupport) {
            oaid = idSupplier.getOAID();
        }

        appOaidCallBack.getOaidCallBack(oaid);

        // Recorded after the callback returns, so time spent inside the callback counts toward
        // getTimeConsume.
        endTimeNanos = System.nanoTime();
    }

    /**
     * Reads an asset as text line by line and rejoins the lines with '\n', so "A\r\nB" becomes
     * "A\nB\n". On an IOException, such as a missing asset, it logs the failure and returns an
     * empty string.
     */
    public static String loadPemFromAssetFile(Context context, String name) {

        try (InputStream in = context.getAssets().open(name)) {

            BufferedReader bf = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }

            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }

        return "";
    }

    public interface AppOaidCallBack {
        void getOaidCallBack(String oaid);
    }

    public long getTimeConsume() {
        return endTimeNanos - startTimeNanos;
    }

    /**
     * Reads ro.product.cpu.abi through SystemProperties.get by reflection. An ABI containing
     * "x86", such as "x86_64", skips loading, while a value like "arm64-v8a" loads the library.
     * Any Throwable, whether from reflection or a failed load, leaves isArchSupport false. The
     * returned text is only a label for that outcome.
     */
    public String loadLibrary(String libName) {
        try {
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
            @SuppressLint("DiscouragedPrivateApi") Method get = c.getMethod("get", String.class, String.class);
            String abi = (String) get.invoke(c, "ro.product.cpu.abi", "");

            if (abi.contains("x86")) {
                isArchSupport = false;
            } else {
                isArchSupport = true;
                System.loadLibrary(libName);
            }

        } catch (Throwable tr) {
            isArchSupport = false;
        }
        return isArchSupport ? "Arch: Not x86" : "Arch: x86\n";
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }

}
