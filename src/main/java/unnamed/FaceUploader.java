package unnamed;

import android.content.Context;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends the face frame that liveness detection ended with to the main server, as JSON with its
 * Base64 image and digest, and tells the callback the server's verdict. With no server set, or
 * on a network failure, it reports the error.
 */
public class FaceUploader {

    public void upload(Context context, PaFaceDetectFrame frame, final CaptureCallback callback) {
        String url = ServerUrls.getInstance().getBaseUrl();
        if (url.isEmpty()) {
            callback.onError("no server address");
            return;
        }
        try {
            JSONObject body = new JSONObject().put("image", frame.imageBase64).put("digest", frame.imageDigest);
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    callback.onResult(response.isSuccessful());
                    response.close();
                }
            });
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }
}
