package app.common.resource;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.plus.error.AuthFailureError;

import e.f.a;

import g.a.a.n.g_2;
import g.a.a.n.l_2;
import g.a.a.n.t.d;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Stores a downloaded body either at filePath or through a content Uri. The first constructor sets
 * only the path; the second sets the Uri and the Context needed to open it.
 */
public class FileSaveRequest extends BaseApiRequest<String> {
	public final l_2.b<String> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final a<String, String> extraHeaders;
	public String filePath = "";
	public Uri fileUri = null;
	public Context context = null;

	public FileSaveRequest(String url, String filePath,
			a<String, String> extraHeaders, Map<String, String> params,
			l_2.b<String> listener,
			l_2.a errorListener) {
		super(0, url, errorListener);
		this.filePath = filePath;
		this.listener = listener;
		this.params = params;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	public FileSaveRequest(Context context, String url, Uri fileUri,
			a<String, String> extraHeaders, Map<String, String> params,
			l_2.b<String> listener,
			l_2.a errorListener) {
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
	public l_2<String> O(g_2 response) {
		FileOutputStream fos = null;
		String returnData = "";
		String savedData = null;
		try {
			byte[] data = response.b;
			// A non-empty filePath wins. The Uri is opened only when it is empty, and that route
			// needs context to be non-null.
			if (!TextUtils.isEmpty(filePath))
				fos = new FileOutputStream(filePath);
			else
				fos = (FileOutputStream) context.getContentResolver()
						.openOutputStream(fileUri);
			fos.write(data);
			// On the Uri route filePath is "", so the result is "" even after a successful write.
			savedData = filePath;
		} catch (UnsupportedEncodingException e) {
			savedData = new String(response.b, Charset.defaultCharset());
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			// If opening or writing fails, savedData stays null and the listener gets "" rather
			// than an error.
			if (!TextUtils.isEmpty(savedData))
				returnData = savedData;
			// Cleared here so the request no longer holds the Context once the write has finished
			// or failed.
			context = null;
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return l_2.c(returnData,
				d.b(response));
	}

	@Override
	public void m(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	/**
	 * Defaults are built first and extraHeaders put over them, so an extra header replaces a
	 * default with the same name.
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
	public Map<String, String> w() throws AuthFailureError {
		if (headers != null) {
			return headers;
		}
		return super.w();
	}

	@Override
	public Map<String, String> y() throws AuthFailureError {
		if (params != null) {
			return params;
		}
		return super.y();
	}
}
