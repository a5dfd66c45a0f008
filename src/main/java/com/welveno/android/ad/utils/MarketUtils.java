package com.welveno.android.ad.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class MarketUtils {

    /**
     * Created lazily by getTools on first use and then reused; the class holds no per-instance
     * state.
     */
    public static MarketUtils tools;

    public static MarketUtils getTools() {
        if (tools == null) {
            tools = new MarketUtils();
        }
        return tools;
    }

    public boolean startMarket(Context mContext, String packageName) {
        String marketPkgName;
        try {
            PackageManager pm = mContext.getPackageManager();

            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            // A non-null launch intent means the package is installed with a launcher activity.
            // NEW_TASK is added because the Context may not be an Activity.
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(launchIntent);
                return true;
            }
            //未安装，跳转市场
            // Upper-cased so that a brand reported in mixed case matches its upper-case key in
            // getMarketPkgName.
            String upName = getDeviceBrand().toUpperCase();
            if (TextUtils.isEmpty(upName)) {
                Log.e("MarketUtils", "没有读取到手机厂商~~");
                Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
                return false;
            }
            marketPkgName = getMarketPkgName(upName);
            if (marketPkgName == null || "".equals(marketPkgName)) {
                // The fallback stores are checked in fixed order and the first installed one wins.
                // The method returns true once the store is handed over, since errors past that
                // point are only toasted.
                if (isCheckBaiduOrYYB(mContext, "com.baidu.appsearch")) {
                    startMarket(mContext, packageName, "com.baidu.appsearch");
                    return true;
                }
                if (isCheckBaiduOrYYB(mContext, "com.tencent.android.qqdownloader")) {
                    startMarket(mContext, packageName, "com.tencent.android.qqdownloader");
                    return true;
                }
                // No brand store and neither fallback store installed: no store can open the page.
                Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
                return false;
            }
            startMarket(mContext, packageName, marketPkgName);
            return true;
        } catch (ActivityNotFoundException anf) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
            Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用",
                    Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Wraps openMarket so that none of its exceptions reach the caller; openMarket already catches
     * them, so these catches are a second guard.
     */
    public void startMarket(Context mContext, String packageName, String marketPkgName) {
        try {
            openMarket(mContext, packageName, marketPkgName);
        } catch (ActivityNotFoundException anf) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
            Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the store has no launch intent, so the user gets no feedback in that case.
     */
    public final void openStore(Context mContext, String marketPkgName) {
        try {
            PackageManager pm = mContext.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(marketPkgName);
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(launchIntent);
            }
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final void openMarket(Context mContext, String packageName, String marketPkgName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri); //关于gotoMarket：把目标应用的包名传入即可
            goToMarket.setPackage(marketPkgName);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException anf) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
            openStore(mContext, marketPkgName);
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(mContext, "跳转失败，请尝试进入应用商店下载应用",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isCheckBaiduOrYYB(Context mContext, String packageName) {
        return isInstalled(packageName, mContext);
    }

    /**
     * Returns false for an empty name. Otherwise the package counts as installed when
     * getPackageInfo finds it, while NameNotFoundException leaves packageInfo null and gives
     * false.
     */
    public final boolean isInstalled(String packageName, Context context) {
        boolean installed = false;
        if (!"".equals(packageName)) {
            if (packageName.length() > 0) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (packageInfo != null) {
                    installed = true;
                } else {
                    installed = false;
                }
            }

        }
        return installed;
    }

    /**
     * Matches exact, case-sensitive upper-case keys, and several keys share one store package. Two
     * keys choose a newer package on Android 10 (API 29, Q) and later and an older one below it.
     * Any unlisted brand yields "", which startMarket treats as unmapped.
     */
    public final String getMarketPkgName(String BrandName) {
        String MarketPkgName = "";
        if ("HUAWEI".equals(BrandName)) {
            MarketPkgName = "com.huawei.appmarket";
        } else if ("OPPO".equals(BrandName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MarketPkgName = "com.heytap.market";
            } else {
                MarketPkgName = "com.oppo.market";
            }
        } else if ("VIVO".equals(BrandName)) {
            MarketPkgName = "com.bbk.appstore";
        } else if ("XIAOMI".equals(BrandName)) {
            MarketPkgName = "com.xiaomi.market";
        } else if ("REDMI".equals(BrandName)) {
            MarketPkgName = "com.xiaomi.market";
        } else if ("LENOVO".equals(BrandName)) {
            MarketPkgName = "com.lenovo.leos.appstore";
        } else if ("360".equals(BrandName)) {
            MarketPkgName = "com.qihoo.appstore";
        } else if ("MEIZU".equals(BrandName)) {
            MarketPkgName = "com.meizu.mstore";
        } else if ("HONOR".equals(BrandName)) {
            MarketPkgName = "com.huawei.appmarket";
        } else if ("XIAOLAJIAO".equals(BrandName)) {
            MarketPkgName = "com.zhuoyi.market";
        } else if ("ZTE".equals(BrandName)) {
            MarketPkgName = "zte.com.market";
        } else if ("NUBIA".equals(BrandName)) {
            MarketPkgName = "com.nubia.neostore";
        } else if ("ONEPLUS".equals(BrandName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MarketPkgName = "com.heytap.market";
            } else {
                MarketPkgName = "com.oppo.market";
            }
        } else if ("MEITU".equals(BrandName)) {
            MarketPkgName = "com.android.mobile.appstore";
        } else if ("SONY".equals(BrandName)) {
            MarketPkgName = "com.android.vending";
        } else if ("GOOGLE".equals(BrandName)) {
            MarketPkgName = "com.android.vending";
        } else {
            //未找到
            MarketPkgName = "";
        }

        return MarketPkgName;
    }

    /**
     * Returns Build.BRAND as reported by the device, in its original case; startMarket upper-cases
     * it before the lookup.
     */
    public final String getDeviceBrand() {
        return Build.BRAND;
    }
}
