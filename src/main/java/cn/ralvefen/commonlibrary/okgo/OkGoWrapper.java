/*
 * Sends app requests with OkHttp and hands each outcome to a Bean01Callback on the main thread.
 * post builds the body with body(), queues the call, then checks the reply in two steps: the HTTP
 * status, then the JSON "code". A code of 200 is parsed by Gson into the caller's class and goes
 * to onSuccess. Every other outcome is turned into text by the translator and goes to onFailure,
 * always followed by onFinish. The token listener is held on the single shared instance and read
 * by every reply.
 */
package cn.ralvefen.commonlibrary.okgo;

import android.os.Handler;
import android.os.Looper;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.okgo.translator.DefaultErrorTranslator;
import cn.ralvefen.commonlibrary.okgo.translator.ErrorTranslator;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests: a form POST (multipart when it carries files), the reply read into
 * the bean with Gson when its code is 200, any other outcome handed to onFailure with the
 * translator's text. Replies are delivered on the main thread.
 */
public class OkGoWrapper {
    /** The code the server sends when the token is missing or no longer valid. */
    public static final int CODE_TOKEN_INVALID = 401;
    /**
     * Created when the class loads, so every caller shares one client, one main-thread handler and
     * one token listener.
     */
    private static final OkGoWrapper sInstance = new OkGoWrapper();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ErrorTranslator mTranslator = new DefaultErrorTranslator();
    /**
     * Written from any thread and read on OkHttp's callback threads; when null, a 401 reply only
     * reaches the caller's onFailure.
     */
    private OnTokenInvalidListener mOnTokenInvalidListener;

    public static OkGoWrapper instance() {
        return sInstance;
    }

    /** Told, on the main thread, when a reply says the token is no longer valid. */
    public interface OnTokenInvalidListener {
        void onTokenInvalid(String message);
    }

    public void setOnTokenInvalidListener(OnTokenInvalidListener listener) {
        mOnTokenInvalidListener = listener;
    }

    /**
     * Returns at once; the callback later gets either onSuccess or onFailure on the main thread,
     * then onFinish.
     */
    public <T> void post(String url, HttpParams params, final Class<T> clazz, final Bean01Callback<T> callback) {
        Request request = new Request.Builder().url(url).post(body(params)).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers failures with no reply at all, such as no connection, a timeout or a
                // cancelled call.
                deliverFailure(e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is thrown so that it reaches the same catch block, and the
                    // same delivery path, as the other failures.
                    if (!response.isSuccessful()) {
                        throw new HttpException("HTTP " + response.code());
                    }
                    // The body can be read only once, so the text is kept and used by both the
                    // tree parse and the Gson parse below.
                    String json = response.body().string();
                    JsonObject reply = new JsonParser().parse(json).getAsJsonObject();
                    // A reply with no "code" field is given -1, which makes it a failure.
                    int code = reply.has("code") ? reply.get("code").getAsInt() : -1;
                    if (code != 200) {
                        // An absent or JSON-null "msg" becomes "", so the exception and the
                        // listener never get null.
                        final String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
                        // This runnable is posted before deliverFailure posts its own, so on the
                        // main thread the listener runs before the caller's onFailure.
                        if (code == CODE_TOKEN_INVALID && mOnTokenInvalidListener != null) {
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mOnTokenInvalidListener.onTokenInvalid(msg);
                                }
                            });
                        }
                        throw new ApiException(msg);
                    }
                    // The whole reply, wrapper fields included, is read into clazz, so the bean
                    // class mirrors the server's JSON.
                    final T bean = mGson.fromJson(json, clazz);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bean);
                            callback.onFinish();
                        }
                    });
                } catch (Exception e) {
                    // Also catches non-object JSON, parse errors and bean mapping errors, so each
                    // of them reaches onFailure.
                    deliverFailure(e, callback);
                } finally {
                    // Runs on every path, so the connection is released even when the body was
                    // never read.
                    response.close();
                }
            }
        });
    }

    private void deliverFailure(final Throwable e, final Bean01Callback<?> callback) {
        // The translation runs on the calling thread; only the delivery is posted to the main
        // thread.
        final String message = mTranslator.translate(e);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(message, e);
                callback.onFinish();
            }
        });
    }

    private static RequestBody body(HttpParams params) {
        // With no files the fields go as a URL-encoded form, and with files as
        // multipart/form-data.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, List<File>> files : params.fileParamsMap.entrySet()) {
            for (File file : files.getValue()) {
                // The type is guessed from the file name, for example "a.png" gives image/png; an
                // unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                // Each file in a key's list becomes its own part under that same key, so three
                // files under "img" send three "img" parts.
                multipart.addFormDataPart(files.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }
}
