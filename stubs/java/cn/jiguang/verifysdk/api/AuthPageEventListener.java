/*
 * Stand-in for JVerification's auth page event listener (a sign-in service, not rebuilt).
 */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
