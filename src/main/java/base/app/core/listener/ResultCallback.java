package base.app.core.listener;

/**
 * 一次性字符串结果回调
 */
public interface ResultCallback {

    void onResult(String result);
}
