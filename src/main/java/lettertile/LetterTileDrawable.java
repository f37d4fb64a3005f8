package lettertile;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.common.ui.AttrResources;
import app.common.ui.DrawableRes;
import app.common.ui.FontLoader;
import app.common.ui.TileColorIds;
import app.common.ui.TileRatioIds;

import java.util.Random;

/**
 * A Drawable that encapsulates all the functionality needed to display a letter tile to
 * represent a contact image within a ImageView.
 * <p>
 * The colour of the tile is selected based on the contact's identifier. The tile shows the
 * initials of the contact's display name, or a placeholder image when the display name does
 * not start with a letter.
 * <p>
 * Customization of the look of the tiles can be done by editing the letter tile resource values.
 */
public class LetterTileDrawable extends Drawable {
    /**
     * These statics are shared by every instance and loaded by the first constructor only.
     */
    public static float letterToTileRatio;

    public static final Paint textPaint = new Paint();
    public static final Rect textBounds = new Rect();
    /**
     * This shared buffer is reused by every draw. Only the first numChars entries are drawn, so a
     * stale second entry is not shown for one-word names.
     */
    public static final char[] initials = new char[2]; //Array to hold initials

    public static Bitmap personBitmap;
    public static Bitmap largePersonBitmap;
    public static Bitmap smallPersonBitmap;

    public static TypedArray tileColors;
    public static int defaultColor;

    public static int fontColor;

    // Scale of the letter or image relative to the tile
    public float scale = 1f;

    public final Paint bitmapPaint;

    public String displayName;
    public String identifier;

    /**
     * The contact type determines the fallback letter tile bitmap as well as whether the identifier is used when calculating the tile
     * color.
     */
    public int contactType = 1;

    // Fraction of the tile height by which the letter or image is vertically offset
    public float verticalOffset;

    public boolean circular = true;

    public LetterTileDrawable(Context context, Resources resources) {
        Random random = new Random(System.currentTimeMillis());

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        // Reuse resources when possible
        if(tileColors == null) {
            // The whole block runs only while tileColors is null, so all statics come from the
            // first caller's context and resources.
            tileColors = resources.obtainTypedArray(TileColorIds.letter_tile_colors);
            defaultColor = ContextCompat.getColor(context, AttrResources.letterTileColorDefault);
            fontColor = ContextCompat.getColor(context, AttrResources.letterTileColorFont);
            // A base and pbase of 1 return the resource fraction unscaled.
            letterToTileRatio = resources.getFraction(TileRatioIds.letter_to_tile_ratio, 1, 1);
            personBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_person_placeholder);
            largePersonBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_person_placeholder);
            smallPersonBitmap = BitmapFactory.decodeResource(resources, DrawableRes.ic_person_placeholder);

            textPaint.setTypeface(FontLoader.getTypeface(context, 4));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
        }
    }

    public static boolean isLetter(char c) {
        // Only ASCII letters count, so a name starting with an accented or non-Latin letter gets
        // the placeholder image.
        return 'A' <= c && c <= 'Z' || 'a' <= c && c <= 'z';
    }

    /**
     * @return A specific bitmap based on the contact type
     */
    public static Bitmap getDefaultBitmap(int contactType) {
        // Unknown types fall back to personBitmap. Type 3 also forces the default colour in
        // pickColor.
        switch (contactType) {
            case 2:
                return largePersonBitmap;
            case 3:
                return smallPersonBitmap;
            case 1:
            default:
                return personBitmap;
        }
    }

    public final void drawImage(Bitmap bitmap, int bwidth, int bheight, Canvas canvas) {
        // Get the bounds of the drawable
        Rect bounds = copyBounds();

        int wbounds = bounds.width();
        int hbounds = bounds.height();

        // This is half the side of a centred square. For 100x80 bounds and a scale of 1 it is 40,
        // giving an 80x80 square that is moved down by verticalOffset * 80.
        int minWidth = (int) (scale * Math.min(wbounds, hbounds) / 2f);

        bounds.set(bounds.centerX() - minWidth, (int) (bounds.centerY() - minWidth +
                verticalOffset * bounds.height()), bounds.centerX() + minWidth,
                (int) (bounds.centerY() + minWidth + verticalOffset * bounds.height()));

        // The shared textBounds is reused here as the source rectangle covering the whole bitmap.
        textBounds.set(0, 0, bwidth, bheight);

        canvas.drawBitmap(bitmap, textBounds, bounds, bitmapPaint);
    }

    public final void drawTile(Canvas canvas) {
        // Draw background color
        textPaint.setColor(pickColor(identifier));
        // setAlpha only changes bitmapPaint, so its alpha is copied onto the fill paint.
        textPaint.setAlpha(bitmapPaint.getAlpha());

        Rect bounds = getBounds();
        int minDimension = Math.min(bounds.width(), bounds.height());

        if(circular) canvas.drawCircle(bounds.centerX(), bounds.centerY(), minDimension / 2, textPaint);
        else canvas.drawRect(bounds, textPaint);

        if(displayName != null && !displayName.isEmpty() && isLetter(displayName.charAt(0))) {
            int numChars = countWords(displayName);
            // A single initial is upper-cased, while two-word names keep the case of their
            // initials.
            if(numChars == 1) {
                initials[0] = Character.toUpperCase(displayName.charAt(0));
            } else {
                // Only the first two space-separated chunks are used. For example, "Mary Ann Lee"
                // gives "MA".
                String[] wordChunks = displayName.split(" ");
                initials[0] = wordChunks[0].charAt(0);

                if(!TextUtils.isEmpty(wordChunks[1])) initials[1] = wordChunks[1].charAt(0);
                else numChars = 1;
            }

            // For example, a 100px tile with a ratio of 0.5 and a scale of 1 gives 50px text.
            textPaint.setTextSize(scale * letterToTileRatio * minDimension);
            textPaint.getTextBounds(initials, 0, numChars, textBounds);
            textPaint.setColor(fontColor);

            // Draw the initials in the center of the tile
            int xPos = bounds.centerX();
            // drawText takes a baseline y, so adding half the glyph height centres the initials
            // vertically.
            float yPos = bounds.centerY() + verticalOffset * bounds.height() + (textBounds.height() / 2);

            canvas.drawText(initials, 0, numChars, xPos, yPos, textPaint);
        } else {
            // We don't have a valid letter to use, just draw the default image
            Bitmap bitmap = getDefaultBitmap(contactType);

            drawImage(bitmap, bitmap.getWidth(), bitmap.getHeight(), canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        // Nothing is drawn while invisible or with zero-size bounds.
        if(!isVisible() || bounds.isEmpty()) return;

        drawTile(canvas);
    }

    /**
     * @return The number of words in a name. Should be 1 or 2.
     */
    public final int countWords(String name) {
        // split drops trailing empty strings, so "Ann " counts as one word.
        String[] wordChunks = name.split(" ");
        if(wordChunks.length > 1) return 2;
        else return 1;
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * No redraw is triggered, so the caller must invalidate after changing details.
     */
    public void setContactDetails(String displayName, String identifier) {
        this.displayName = displayName;
        this.identifier = identifier;
    }

    public final int pickColor(String identifier) {
        // String.hashCode() is not supposed to change across java versions, so the same identifier always maps to the same color.
        if(TextUtils.isEmpty(identifier) || contactType == 3) {
            return defaultColor;
        }

        // The same identifier always gives the same index. For example, a hash of 37 with 8
        // colours picks index 5.
        final int color = Math.abs(identifier.hashCode()) % tileColors.length();
        return tileColors.getColor(color, defaultColor);
    }
}
