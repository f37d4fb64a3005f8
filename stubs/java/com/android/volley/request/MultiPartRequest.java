// Stand-in for VolleyPlus com.android.volley.request.MultiPartRequest (no served package): a request sent
// as multipart/form-data, made of the text parts and files added to it.
package com.android.volley.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.plus.Request;
import com.android.volley.plus.error.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class MultiPartRequest<T> extends Request<T> {

    /** A text part: its content type and value. */
    public static final class MultiPartParam {
        public final String contentType;
        public final String value;

        public MultiPartParam(String contentType, String value) {
            this.contentType = contentType;
            this.value = value;
        }
    }

    public static final int TIMEOUT_MS = 30000;

    private final Response.Listener<T> mListener;
    private final Map<String, MultiPartParam> mMultipartParams = new LinkedHashMap<>();
    private final Map<String, String> mFileUploads = new LinkedHashMap<>();
    private final String mBoundary = "----VolleyMultipart" + UUID.randomUUID().toString().replace("-", "");
    /** Null until set: then the body is multipart when parts or files were added. */
    private Boolean mMultipartMode;

    public MultiPartRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public MultiPartRequest<T> addMultipartParam(String name, String contentType, String value) {
        mMultipartParams.put(name, new MultiPartParam(contentType, value));
        return this;
    }

    public MultiPartRequest<T> addFile(String name, String filePath) {
        mFileUploads.put(name, filePath);
        return this;
    }

    public Map<String, MultiPartParam> getMultipartParams() {
        return mMultipartParams;
    }

    public Map<String, String> getFilesToUpload() {
        return mFileUploads;
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /** Whether the body is sent as multipart/form-data (true) or as the request's plain body (false). */
    public void setMultipartMode(boolean multipartMode) {
        mMultipartMode = multipartMode;
    }

    private boolean isMultipart() {
        if (mMultipartMode != null) {
            return mMultipartMode;
        }
        return !mMultipartParams.isEmpty() || !mFileUploads.isEmpty();
    }

    @Override
    public String getBodyContentType() {
        return isMultipart() ? "multipart/form-data; boundary=" + mBoundary : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (!isMultipart()) {
            return super.getBody();
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, MultiPartParam> part : mMultipartParams.entrySet()) {
                write(body, "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"\r\n"
                        + "Content-Type: " + part.getValue().contentType + "\r\n\r\n"
                        + part.getValue().value + "\r\n");
            }
            for (Map.Entry<String, String> upload : mFileUploads.entrySet()) {
                File file = new File(upload.getValue());
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(body, "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + upload.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
                body.write(Files.readAllBytes(file.toPath()));
                write(body, "\r\n");
            }
            write(body, "--" + mBoundary + "--\r\n");
        } catch (IOException e) {
            throw new AuthFailureError("Could not read a file to upload", e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
