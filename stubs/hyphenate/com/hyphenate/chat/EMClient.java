/*
 * Stand-in for the IM SDK (com.hyphenate): its served build needs Android-native libraries and the
 * IM cloud. This one talks to the IM cloud's part of the server replacement (stubs/backend) over
 * HTTP at http://im.backend.example/<call>, reached through the JVM's proxy settings as the app's
 * server is. It keeps the signed-in account in the app's storage, so that a restart signs it in
 * again, and while an account is signed in it asks the cloud about once a second, on a thread of
 * its own, for what waits for the account, and hands that to the listeners on that thread, as the
 * SDK's open connection does. Calls made on the app's thread answer on it.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EMClient {
    private static final String CLOUD = "http://im.backend.example/";
    private static final EMClient sInstance = new EMClient();
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMContactManager mContactManager = new EMContactManager();
    private final OkHttpClient mHttp = new OkHttpClient();
    private SharedPreferences mStore;
    private String mCurrentUser;
    private String mSession;
    private Thread mConnection;

    public static EMClient getInstance() {
        return sInstance;
    }

    /** Starts with no listeners, signed in again when the app's storage keeps an account. */
    public synchronized void init(Context context, EMOptions options) {
        disconnect();
        mChatManager.removeMessageListeners();
        mContactManager.setContactListener(null);
        mStore = context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        mCurrentUser = mStore.getString("user", null);
        mSession = mStore.getString("session", null);
        if (mCurrentUser != null) {
            connect();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public synchronized String getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized void login(String username, String password, EMCallBack callback) {
        String session;
        try {
            session = ((JSONObject) call("login", "user", username, "password", password)).getString("session");
        } catch (IOException | JSONException e) {
            callback.onError(EMError.USER_AUTHENTICATION_FAILED, e.getMessage());
            return;
        }
        mCurrentUser = username;
        mSession = session;
        mStore.edit().putString("user", username).putString("session", session).apply();
        connect();
        callback.onSuccess();
    }

    public synchronized int logout(boolean unbindToken) {
        disconnect();
        mCurrentUser = null;
        mSession = null;
        if (mStore != null) {
            mStore.edit().clear().apply();
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMContactManager contactManager() {
        return mContactManager;
    }

    /** The open connection: hands over what waits for the account while this thread is current. */
    private void connect() {
        final Thread connection = new Thread("im-connection") {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(1000);
                        handOver(this);
                    }
                } catch (InterruptedException e) {
                    // signed out, or the app started again
                }
            }
        };
        connection.setDaemon(true);
        mConnection = connection;
        connection.start();
    }

    private void disconnect() {
        if (mConnection != null) {
            mConnection.interrupt();
            mConnection = null;
        }
    }

    private synchronized void handOver(Thread connection) {
        if (connection != mConnection) {
            return;
        }
        try {
            JSONArray waiting = (JSONArray) call("fetch");
            for (int i = 0; i < waiting.length(); i++) {
                JSONObject item = waiting.getJSONObject(i);
                String type = item.getString("type");
                if (type.equals("invited") || type.equals("added")) {
                    mContactManager.handOver(type, item.getString("from"), item.getString("body"));
                } else {
                    mChatManager.handOver(mCurrentUser, type, item);
                }
            }
        } catch (IOException | JSONException e) {
            // the cloud is out of reach: asked again on the next turn
        }
    }

    /** One call to the IM cloud, with the session of the signed-in account: the reply's data. */
    synchronized Object call(String name, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("session", mSession == null ? "" : mSession);
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        try (Response response = mHttp.newCall(new Request.Builder().url(CLOUD + name).post(form.build()).build()).execute()) {
            JSONObject reply = new JSONObject(response.body().string());
            if (reply.getInt("code") != 200) {
                throw new IOException(reply.getString("msg"));
            }
            return reply.get("data");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
