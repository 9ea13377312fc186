/*
 * Registers and unregisters a push id with the backend: both build the same form POST of regId and
 * appId, send it with a blocking SyncHttpClient, and only log the outcome under VarUtil.TAG.
 */
package pkg.click.Notifications;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Tells the app's backend about the device's push registration. Calls block, so they run on the
 * push service's worker thread.
 */
public final class ServerUtilities {

    public static void register(Context context, String regId) {
        post(VarUtil.SERVER_URL, regId);
    }

    public static void unregister(Context context, String regId) {
        // The remove URL is the register URL with "AddRegisteration" swapped for
        // "RemoveRegisteration"; if SERVER_URL lacks that text, the call goes to the register URL
        // unchanged.
        post(VarUtil.SERVER_URL.replace("AddRegisteration", "RemoveRegisteration"), regId);
    }

    private static void post(final String serverUrl, String regId) {
        RequestParams params = new RequestParams();
        params.put("regId", regId);
        params.put("appId", VarUtil.appId);
        // Returns after the handler has run; success or failure reaches no caller.
        new SyncHttpClient().post(serverUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.i(VarUtil.TAG, "Server answered " + statusCode + " to " + serverUrl);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(VarUtil.TAG, "Server call failed: " + serverUrl + " " + statusCode, throwable);
            }
        });
    }
}
