// Stand-in for JMessage IM (cn.jpush.im), not served and needing the IM server: the answer of an IM call (0 = success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
