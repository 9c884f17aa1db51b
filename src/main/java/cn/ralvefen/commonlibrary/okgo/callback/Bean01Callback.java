package cn.ralvefen.commonlibrary.okgo.callback;

/**
 * The result of a request, on the main thread: onSuccess or onFailure, then onFinish.
 */
public abstract class Bean01Callback<T> {
    public abstract void onSuccess(T bean);

    public abstract void onFailure(String message, Throwable tr);

    public void onFinish() {
    }
}
