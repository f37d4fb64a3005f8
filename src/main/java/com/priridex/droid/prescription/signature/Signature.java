/*
 * A custom View that collects finger strokes into one Path and draws it with a black, round-capped
 * stroke 5 pixels wide. Every ACTION_DOWN notifies the listener and starts a new sub-path. Strokes
 * accumulate until clear empties the path. saveToFile renders either the view it is given or the
 * container passed at construction.
 */
package com.priridex.droid.prescription.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A canvas the doctor signs on with a finger. The first touch tells the listener; saveToFile
 * writes what the given view shows as a PNG into the app's private files.
 */
public class Signature extends View {

    /**
     * Called on each touch-down, before the new stroke's first point is recorded.
     */
    public interface SignatureListener {
        void onTouched();
    }

    private static final String TAG = "Signature";

    /**
     * Configured once in the constructor and reused for every draw.
     */
    private final Paint paint = new Paint();
    private final Path path = new Path();
    /**
     * Used by saveToFile when it receives no view.
     */
    private final ViewGroup container;
    private final SignatureListener listener;

    public Signature(Context context, ViewGroup container, SignatureListener listener) {
        super(context);
        this.container = container;
        this.listener = listener;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5f);
    }

    /**
     * Resetting drops every stroke, and invalidate redraws the view blank.
     */
    public void clear() {
        path.reset();
        invalidate();
    }

    /**
     * Draws the view on a white bitmap and stores it as fileName with Context.openFileOutput.
     */
    public void saveToFile(View view, String fileName) {
        View source = view != null ? view : container;
        // createBitmap rejects zero sizes, so a view that has not been laid out yet yields a 1x1
        // image.
        int width = Math.max(source.getWidth(), 1);
        int height = Math.max(source.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The fill comes first, so a transparent background is saved as white.
        canvas.drawColor(Color.WHITE);
        source.draw(canvas);
        try (FileOutputStream out = getContext().openFileOutput(fileName, Context.MODE_PRIVATE)) {
            // PNG is lossless, and Android ignores the quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            // A write failure is only logged, and the caller is not told.
            Log.e(TAG, "Signature not saved", e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // moveTo on down keeps separate strokes from joining, while move and up extend the current
        // stroke. Any other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouched();
                }
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return false;
        }
        invalidate();
        // Returning true keeps the gesture's later move and up events coming to this view.
        return true;
    }
}
