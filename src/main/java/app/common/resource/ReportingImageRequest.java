/*
 * Extends the Volley image request in two ways. A decode that runs out of memory becomes an
 * ordinary parse error. Each error delivered through deliverError is also passed to
 * NetworkErrorReporter with the request's URL, method and parameters.
 */
package app.common.resource;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.android.volley.plus.error.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.request.ImageRequest;

/**
 * Image request that reports every failure to NetworkErrorReporter.
 */
public class ReportingImageRequest extends ImageRequest {

	public ReportingImageRequest(String url, Resources res, ContentResolver cr,
			Response.Listener<Bitmap> listener, int maxWidth,
			int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig,
			Response.ErrorListener errorListener) {
		super(url, res, cr, listener, maxWidth, maxHeight, scaleType,
				decodeConfig, errorListener);
	}

	@Override
	public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decoding a large image can exhaust memory. Catching OutOfMemoryError here turns that
			// into a failed Response, which then reaches the error listener through deliverError.
			return super.parseNetworkResponse(response);
		} catch (OutOfMemoryError e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// The listener receives the error first, and the report follows; if the listener throws,
		// no report is made.
		super.deliverError(error);
		try {
			// If getParams() throws AuthFailureError, the report is made with null params.
			NetworkErrorReporter.reportError(error, getUrl(),
					getMethod(), getParams(), false);
		} catch (AuthFailureError e) {
			NetworkErrorReporter.reportError(error, getUrl(),
					getMethod(), null, false);
		}
	}
}
