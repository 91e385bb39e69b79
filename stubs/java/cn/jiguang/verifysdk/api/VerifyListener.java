/*
 * Stand-in for JVerification's result listener (a sign-in service, not rebuilt).
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
