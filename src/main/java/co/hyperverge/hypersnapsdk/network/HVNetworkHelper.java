/*
 * Sends a multipart face-match request with OkHttp and turns the reply into an HVResponse, an
 * HVError, or both. Both images are read from files. Form fields and extra headers come from JSON
 * objects, and the SDK config supplies the appId and appKey headers, which are empty strings until
 * HyperSnapSDK.init runs. The call runs asynchronously, and every outcome is posted to the main
 * looper, so the callback always runs on the UI thread.
 */
package co.hyperverge.hypersnapsdk.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import co.hyperverge.hypersnapsdk.HyperSnapSDK;
import co.hyperverge.hypersnapsdk.listeners.APICompletionCallback;
import co.hyperverge.hypersnapsdk.objects.HVError;
import co.hyperverge.hypersnapsdk.objects.HVResponse;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's calls to its verification service.
 */
public class HVNetworkHelper {

    /**
     * Passed to the callback when the call fails before any response arrives.
     */
    public static final int NETWORK_ERROR = 12;
    /**
     * Passed for a non-2xx status (with the body's "error" text or the status message) or for a
     * body that is not a JSON object.
     */
    public static final int REMOTE_API_ERROR = 13;

    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    /**
     * Posts the selfie and the reference photo to the face-match URL, with the SDK's app id and key,
     * the given headers and form fields; the callback gets the service's JSON on the main thread.
     */
    public static void makeFaceMatchCall(Context context, String url, String selfieUri, String photoPath,
                                         JSONObject data, JSONObject headers, final APICompletionCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("selfie", "selfie.jpg", RequestBody.create(file(selfieUri), JPEG))
                .addFormDataPart("id", "id.jpg", RequestBody.create(file(photoPath), JPEG));
        // Each value goes in as its string form through optString, so 5 becomes "5".
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            form.addFormDataPart(key, data.optString(key));
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build())
                .header("appId", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getAppId())
                .header("appKey", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getAppKey());
        // These come after appId and appKey, and header() replaces a header with the same name, so
        // a caller's "appKey" key overrides the SDK's.
        for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
            String key = keys.next();
            request.header(key, headers.optString(key));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null".
                main.post(() -> callback.onResult(new HVError(NETWORK_ERROR, String.valueOf(e.getMessage())), null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body becomes "", which fails JSON parsing below and reports code 13.
                String body = response.body() == null ? "" : response.body().string();
                JSONObject answerHeaders = new JSONObject();
                try {
                    for (String name : response.headers().names()) {
                        answerHeaders.put(name, response.header(name));
                    }
                    JSONObject result = new JSONObject(body);
                    HVResponse hvResponse = new HVResponse(result, answerHeaders, selfieUri, null);
                    // A non-2xx reply still passes the parsed result and headers in hvResponse
                    // together with the error.
                    HVError error = response.isSuccessful() ? null
                            : new HVError(REMOTE_API_ERROR, result.optString("error", response.message()));
                    main.post(() -> callback.onResult(error, hvResponse));
                } catch (JSONException e) {
                    main.post(() -> callback.onResult(new HVError(REMOTE_API_ERROR, String.valueOf(e.getMessage())), null));
                }
            }
        });
    }

    private static File file(String uriOrPath) {
        String path = Uri.parse(uriOrPath).getPath();
        return new File(path == null ? uriOrPath : path);
    }
}
