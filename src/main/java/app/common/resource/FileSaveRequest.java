/*
 * Downloads a response body and writes it either to a file path or to a content Uri opened through
 * the context's content resolver, then delivers a string result to the listener. The constructor
 * used picks the destination: in parseNetworkResponse a non-empty filePath wins, otherwise the Uri
 * is written. Both constructors merge default and extra headers once through initHeaders, and
 * getHeaders and getParams then serve the stored maps.
 */
package app.common.resource;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.plus.error.AuthFailureError;

import androidx.collection.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

public class FileSaveRequest extends BaseApiRequest<String> {
	public final Response.Listener<String> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final ArrayMap<String, String> extraHeaders;
	/**
	 * An empty path selects the Uri form; the Uri constructor leaves it empty, so in that form the
	 * delivered result is an empty string.
	 */
	public String filePath = "";
	public Uri fileUri = null;
	/**
	 * Used only to reach the content resolver for the Uri form; parseNetworkResponse sets it to
	 * null in its finally block whatever the outcome.
	 */
	public Context context = null;

	public FileSaveRequest(String url, String filePath,
			ArrayMap<String, String> extraHeaders, Map<String, String> params,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// Passes method code 0; any params stored here are served through getParams.
		super(0, url, errorListener);
		this.filePath = filePath;
		this.listener = listener;
		this.params = params;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	public FileSaveRequest(Context context, String url, Uri fileUri,
			ArrayMap<String, String> extraHeaders, Map<String, String> params,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(0, url, errorListener);
		this.fileUri = fileUri;
		this.listener = listener;
		this.params = params;
		this.context = context;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	// Writes the body to the file path or content Uri; the result is the file path
	@Override
	public Response<String> parseNetworkResponse(NetworkResponse response) {
		FileOutputStream fos = null;
		String returnData = "";
		String savedData = null;
		try {
			byte[] data = response.data;
			// TextUtils.isEmpty treats null and "" alike, so a request built with the Uri
			// constructor takes the else branch.
			if (!TextUtils.isEmpty(filePath))
				fos = new FileOutputStream(filePath);
			else
				fos = (FileOutputStream) context.getContentResolver()
						.openOutputStream(fileUri);
			fos.write(data);
			// Reached only after the whole body was written, so the result is the path that was
			// written to.
			savedData = filePath;
		} catch (UnsupportedEncodingException e) {
			savedData = new String(response.data, Charset.defaultCharset());
		} catch (FileNotFoundException e) {
			// An open or write failure becomes an error result, and the finally block still closes
			// the stream.
			return Response.error(new VolleyError(e));
		} catch (IOException e) {
			return Response.error(new VolleyError(e));
		} finally {
			// If opening or writing fails, the request reports an error instead of a result.
			if (!TextUtils.isEmpty(savedData))
				returnData = savedData;
			context = null;
			if (fos != null) {
				try {
					// A close failure is only logged and leaves the result already chosen
					// unchanged.
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return Response.success(returnData,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	/**
	 * Extra headers are put after the defaults, so a key present in both keeps the extra value;
	 * the method is final because the constructor calls it.
	 */
	public final void initHeaders() {
		if (headers == null) {
			headers = ApiRequest.buildHeaders();
		}
		if (extraHeaders != null) {
			headers.putAll(extraHeaders);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if (headers != null) {
			return headers;
		}
		return super.getHeaders();
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		if (params != null) {
			return params;
		}
		return super.getParams();
	}
}
