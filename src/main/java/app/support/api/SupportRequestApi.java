/*
 * Uploads a support request with attached files to url + "/support" and returns whether the server
 * reported success. sendSupport sends the caller's headers unsigned. sendSupportWithNonce first
 * fetches a nonce from baseUrl + "/nonce" and passes it to sendSignedSupport, which replaces the
 * headers with a nonce, the list of signed field names, a service marker and an HMAC-SHA1
 * signature computed with the private key over the nonce and every form field. A missing response
 * body, an unreadable file, or a failed nonce fetch all end in false.
 */
package app.support.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.priridex.droid.common.support.entity.Nonce;
import com.priridex.droid.common.support.entity.Support;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.util.AndroidUtils;
import app.util.CrashLogger;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class SupportRequestApi {

    public Context context;

    public SupportRequestApi(Context context) {
        this.context = context;
    }

    /**
     * Uploads the support request without signing it.
     */
    public boolean sendSupport(final String url,
                               ArrayMap<String, String> headers,
                               ArrayMap<String, String> fileMap,
                               String[] filesToUpload) {

        return sendSignedSupport(url, headers, fileMap, filesToUpload, null, null);

    }

    /**
     * With an empty nonce no signing happens and the given headers are sent unchanged.
     */
    public final boolean sendSignedSupport(final String url,
                                           ArrayMap<String, String> headers,
                                           ArrayMap<String, String> fileMap,
                                           String[] filesToUpload,
                                           String privateKey,
                                           String nonce) {

        if (!AndroidUtils.isEmptyString(nonce)) {

            // The caller's headers are discarded here; only the signing headers go out with a
            // signed request.
            headers = new ArrayMap<>();
            headers.put("nonce", nonce);
            ArrayList<String> headersList = new ArrayList<>();
            headersList.add("nonce");

            ArrayList<String> signedHeaders = new ArrayList<>();
            signedHeaders.add("nonce=" + nonce);
            // Fields are added in fileMap's iteration order, which is also the order in the
            // signature string. E.g. nonce n1 and one field email=a give signed "nonce,email" and
            // the signed string "nonce=n1&email=a".
            Iterator iterator = fileMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                headersList.add((String) entry.getKey());
                signedHeaders.add(entry.getKey() + "=" + entry.getValue());
            }

            headers.put("signed", TextUtils.join(",", headersList));
            headers.put("service", "client");

            String signedString = TextUtils.join("&", signedHeaders);
            headers.put("signature", AndroidUtils.getHmacSha1(signedString, privateKey));
        }

        try {
            ApiResponse<Support> response = new ApiClient<Support>(context)
                    .uploadFiles(url + "/support", filesToUpload, "fileUpload", fileMap, headers,
                            "text/plain", Support.class);

            // A response without a body counts as failure; otherwise the body's success field
            // decides.
            if (response.data != null) {
                return response.data.success;
            } else {
                return false;
            }

        } catch (FileNotFoundException e) {
            // A missing upload file is logged and reported as false rather than thrown.
            CrashLogger.logThrowable(e);
            return false;
        }
    }

    /**
     * Fetches a nonce from [baseUrl]/nonce and uses it to sign the support request
     * with an HMAC-SHA1 signature over the nonce and the form fields.
     */
    public boolean sendSupportWithNonce(String baseUrl,
                                        ArrayMap<String, String> headers,
                                        ArrayMap<String, String> fileMap,
                                        final String[] filesToUpload,
                                        final String privateKey) {
        String url = baseUrl + "/nonce";

        // The nonce request carries the caller's headers unsigned; the same headers are then
        // passed on but replaced during signing.
        ApiResponse<Nonce> response =
                new ApiClient<Nonce>(context).getSync(url, null, headers, Nonce.class);

        // The nonce body is read only after the request reported success.
        if (response.success && !AndroidUtils.isEmptyString(response.data.nonce)) {
            return sendSignedSupport(baseUrl, headers, fileMap, filesToUpload, privateKey ,
                    response.data.nonce);
        } else {
            return false;
        }
    }
}
