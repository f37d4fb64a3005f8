package app.api.http;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.plus.error.ParseError;

import g.a.a.n.l_2;

/**
 * Class for processing the Request, parsing into bitmap and handling any error scenarios (like OOM)
 */
public class BitmapRequest extends g.a.a.n.s.a {

  public BitmapRequest(String url, Resources resources, ContentResolver resolver,
      l_2.b<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
      Bitmap.Config decodeConfig, l_2.a errorListener) {
    // The listener receives the decoded Bitmap.
    super(url, resources, resolver, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
  }

  @Override
  public l_2<Bitmap> O(g.a.a.n.g_2 response) {
    try {
      // OutOfMemoryError during decoding is returned as a ParseError instead of being thrown.
      return super.O(response);
    } catch (OutOfMemoryError memoryError) {
      return l_2.a(new ParseError(memoryError));
    }
  }
}
