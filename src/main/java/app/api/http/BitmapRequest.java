/*
 * Decodes an image response into a Bitmap using the parent ImageRequest's sizing, scale type and
 * decode config. It turns a decode that runs out of memory into a normal request error.
 */
package app.api.http;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.plus.error.ParseError;

import com.android.volley.Response;

/**
 * Class for processing the Request, parsing into bitmap and handling any error scenarios (like OOM)
 */
public class BitmapRequest extends com.android.volley.request.ImageRequest {

  public BitmapRequest(String url, Resources resources, ContentResolver resolver,
      Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
      Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
    super(url, resources, resolver, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
  }

  @Override
  public Response<Bitmap> parseNetworkResponse(com.android.volley.NetworkResponse response) {
    try {
      return super.parseNetworkResponse(response);
    } catch (OutOfMemoryError memoryError) {
      return Response.error(new ParseError(memoryError));
    }
  }
}
