/* Stand-in for Umeng's OAID callback (com.umeng.umsdk:common, which cannot run under Robolectric). */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
