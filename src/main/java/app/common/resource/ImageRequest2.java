package app.common.resource;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.android.volley.plus.error.VolleyError;

import g.a.a.n.g_2;
import g.a.a.n.l_2;
import g.a.a.n.s.a;

/**
 * Image request that reports every failure to NetworkErrorReporter.
 */
public class ImageRequest2 extends a {

	public ImageRequest2(String url, Resources res, ContentResolver cr,
			l_2.b<Bitmap> listener, int maxWidth,
			int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig,
			l_2.a errorListener) {
		super(url, res, cr, listener, maxWidth, maxHeight, scaleType,
				decodeConfig, errorListener);
	}

	@Override
	public l_2<Bitmap> O(g_2 response) {
		try {
			return super.O(response);
		} catch (OutOfMemoryError e) {
			return l_2.a(new ParseError(e));
		}
	}

	@Override
	public void l(VolleyError error) {
		super.l(error);
		try {
			// If y() throws AuthFailureError, the report is made with null params.
			NetworkErrorReporter.reportError(error, J(),
					x(), y(), false);
		} catch (AuthFailureError e) {
			NetworkErrorReporter.reportError(error, J(),
					x(), null, false);
		}
	}
}
