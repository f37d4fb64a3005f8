/*
 * OkHttp interceptor that passes each request through unchanged and inspects only responses with
 * code 401 or 410. For those, it reads the body as text through readResponseBody, which relies on
 * hasUnsupportedEncoding and isPlainText. It then hands readable text, the code and
 * SessionManager's version code to AccountUtils.handleGlobalApiError. The response is returned as
 * received, and the body is read from a buffered copy so later readers still see it.
 */
package app.network.inject;

import com.priridex.droid.account.utils.AccountUtils;

import app.session2.SessionManager;
import app.util.CrashLogger;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class GlobalErrorInterceptor implements Interceptor {
    /**
     * Fallback charset when the response has no content type or its content type names no charset.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public AccountUtils accountUtils;
    public SessionManager errorHandler;

    public GlobalErrorInterceptor(AccountUtils accountUtils,
                                  SessionManager errorHandler) {
        this.accountUtils = accountUtils;
        this.errorHandler = errorHandler;
    }

    /**
     * Returns true when the body uses a content encoding other than identity or gzip.
     */
    public final boolean hasUnsupportedEncoding(Headers headers) {
        // For example, an absent header gives false, "GZIP" gives false because the match ignores
        // case, and "br" gives true.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null &&
                !contentEncoding.equalsIgnoreCase("identity") &&
                !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Returns true when the first code points of the buffer contain no control characters
     * other than whitespace.
     */
    public final boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // The sample is at most 64 bytes, and the loop inspects at most 16 code points of it;
            // a 10-byte body is copied whole, and the loop stops when it is exhausted.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tabs, newlines and carriage returns pass because they count as whitespace; any
                // other control character marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Reads the response body as text; returns null when it is absent, empty, binary
     * or in an unsupported encoding.
     */
    public final String readResponseBody(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String bodyString = null;
        if (responseBody != null) {
            // Skips responses that OkHttp judges to carry no body.
            if (HttpHeaders.hasBody(response)) {
                if (!hasUnsupportedEncoding(response.headers())) {
                    long contentLength = responseBody.contentLength();
                    Headers headers = response.headers();
                    // Only a declared length of 0 is skipped; an unknown length of -1 still reads
                    // the body.
                    if (contentLength != 0) {
                        BufferedSource source = responseBody.source();
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        // The source's own buffer is read only through clones, so its bytes stay
                        // in place for whoever consumes the response next.
                        Buffer buffer = source.buffer();

                        String contentEncoding = headers.get("Content-Encoding");
                        boolean isEncodingGzip = "gzip".equalsIgnoreCase(contentEncoding);
                        if (isEncodingGzip) {
                            GzipSource gzippedResponseBody = null;
                            try {
                                // Decompresses a clone into a fresh buffer and leaves the original
                                // compressed bytes untouched; the finally block closes the gzip
                                // source even if decompression throws.
                                gzippedResponseBody = new GzipSource(buffer.clone());
                                buffer = new Buffer();
                                buffer.writeAll(gzippedResponseBody);
                            } finally {
                                if (gzippedResponseBody != null) {
                                    gzippedResponseBody.close();
                                }
                            }
                        }
                        Charset charset = UTF8;
                        MediaType contentType = responseBody.contentType();
                        if (contentType != null) {
                            // Uses the charset the content type names, or UTF-8 when it names
                            // none.
                            charset = contentType.charset(UTF8);
                        }
                        // Binary bodies yield null rather than garbled text.
                        if (isPlainText(buffer)) {
                            bodyString = buffer.clone().readString(charset);
                        }
                    }
                }
            }
        }
        return bodyString;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Proceeds first, so all checks below look only at the response.
        Response response = chain.proceed(request);
        boolean isUnAuthorized = response.code() == HttpURLConnection.HTTP_UNAUTHORIZED;
        boolean isGone = response.code() == HttpURLConnection.HTTP_GONE;
        if (isUnAuthorized || isGone) {
            if (response.body() != null) {
                String bodyString = null;
                try {
                    bodyString = readResponseBody(response);
                } catch (IOException e) {
                    CrashLogger.logThrowable(e);
                }
                // Hand readable 401/410 bodies to the account layer.
                if (bodyString != null) {
                    accountUtils.handleGlobalApiError(bodyString, response.code(), errorHandler.getVersionCode());
                }
            }
        }
        return response;
    }
}
