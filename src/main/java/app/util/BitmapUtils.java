package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import lettertile.LetterTileDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	/**
	 * Needs outWidth and outHeight from a bounds-only decode. For 4000x3000 into 1000x1000 the
	 * ratios are 3 and 4, so 3 is picked; 12,000,000 / 9 stays under the 2,000,000 cap. An
	 * 8000x1000 panorama starts at 1 and rises to 2 because 8,000,000 exceeds the cap.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int mW, int mH) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > mH || width > mW) {

			int heightRatio = Math.round((float) height / (float) mH);
			int widthRatio = Math.round((float) width / (float) mW);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into the memory of the device.
			final float totalPixels = width * height;

			// Anything more than 2x the requested pixels we'll sample down
			// further.
			final float totalReqPixelsCap = mW * mH * 2;

			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * Reads the whole stream and decodes it into a bitmap, or returns null on failure
	 */
	public static Bitmap decodeStream(InputStream stream) {
		Bitmap bitmap = null;
		try {
			// Read input stream into a byte array
			int readBuffer;
			byte[] data = new byte[0];
			byte[] buffer = new byte[1024];
			int bufferSize = 0;

			// Grows to twice the new total when full, so the first 1024-byte read makes a
			// 2048-byte array. Only the first bufferSize bytes are decoded.
			while ((readBuffer = stream.read(buffer)) > -1) {
				// A zero-length read adds nothing and is skipped.
				if (readBuffer == 0)
					continue;
				bufferSize += readBuffer;
				if (bufferSize > data.length) {
					byte[] tmpBuffer = new byte[bufferSize << 1];
					System.arraycopy(data, 0, tmpBuffer, 0, bufferSize - readBuffer);
					data = tmpBuffer;
				}
				System.arraycopy(buffer, 0, data, bufferSize - readBuffer, readBuffer);
			}

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inJustDecodeBounds = false;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			stream.close();
			bitmap = BitmapFactory.decodeByteArray(data, 0, bufferSize, opts);
		} catch (IOException e) {
			CrashLogger.logThrowable(e);
		} catch (RuntimeException e) {
			CrashLogger.logThrowable(e);
		} catch (OutOfMemoryError ofm) {
			// Out-of-memory is logged and null is returned.
			CrashLogger.logError(ofm);
		}
		return bitmap;
	}

	/**
	 * Compresses the file to jpeg format
	 * 
	 * @return
	 * 		the destination path, null if the source could not be decoded,
	 * 		or an empty string on error
	 */
	public static String compressImageFile(String sourcePath, String destPath) {
		FileInputStream fis;
		FileOutputStream fos;
		try {
			File file = new File(sourcePath);
			fis = new FileInputStream(file);
			Bitmap bmpSrc = decodeStream(fis);
			// Returns before the destination file is created.
			if (bmpSrc == null) {
				return null;
			}
			Bitmap rotatedBmpSrc = rotateBitmapByExif(sourcePath, bmpSrc);
			File fur = new File(destPath);
			fos = new FileOutputStream(fur);
			rotatedBmpSrc.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			// rotatedBmpSrc is bmpSrc itself when no rotation applied, and rotateBitmap already
			// recycled bmpSrc when it did; a second recycle does nothing.
			bmpSrc.recycle();
			rotatedBmpSrc.recycle();
			fos.close();
			fis.close();
			return destPath;

		} catch (FileNotFoundException e) {
			CrashLogger.logThrowable(e);
		} catch (IOException e) {
			CrashLogger.logThrowable(e);
		}
		return "";
	}

	/**
	 * Decodes a scaled bitmap into memory. If the file is large too much memory
	 * is allocated unnecessessacally
	 */
	public static Bitmap decodeScaledFile(String src, int maxWidth, int maxHeight) {
		Bitmap bitmap = null;
		FileInputStream stream;
		File file = new File(src);
		try {
			stream = new FileInputStream(file);
			bitmap = decodeScaledStream(stream, maxWidth, maxHeight);
		} catch (FileNotFoundException e) {
			CrashLogger.logThrowable(e);
		}
		return bitmap;
	}

	/**
	 * Compresses the scaled file to jpeg format
	 * 
	 * @return
	 * 		the destination path, or an empty string on error
	 */
	public static String compressScaledImageFile(String sourcePath, String destPath, int maxWidth, int maxHeight, boolean mustRotate) {
		String compressedImgPath;
		FileInputStream fis;
		FileOutputStream fos = null;
		File file = new File(sourcePath);
		try {
			fis = new FileInputStream(file);
			Bitmap bmpSrc;
			if (mustRotate) {
				// The destination is opened before decoding, so it is created or emptied even when
				// decoding fails.
				fos = new FileOutputStream(destPath);
				// A null decode throws when compressed and is caught below, giving "".
				bmpSrc = decodeScaledStream(fis, maxWidth, maxHeight);
				Bitmap rotatedBmpSrc = rotateBitmapByExif(sourcePath, bmpSrc);
				rotatedBmpSrc.compress(Bitmap.CompressFormat.JPEG, 70, fos);
				fos.close();
				compressedImgPath = destPath;
			} else {
				fos = new FileOutputStream(destPath);
				bmpSrc = decodeScaledStream(fis, maxWidth, maxHeight);
				bmpSrc.compress(Bitmap.CompressFormat.JPEG, 70, fos);
				fos.close();
				compressedImgPath = destPath;
			}
			fis.close();

		} catch (Exception e) {
			CrashLogger.logThrowable(e);
			compressedImgPath = "";
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
		}
		return compressedImgPath;
	}

	/**
	 * Decodes a scaled bitmap into memory. If the file is large too much memory
	 * is allocated unnecessessacally
	 */
	public static Bitmap decodeScaledStream(InputStream stream, int maxWidth, int maxHeight) {
		Bitmap bitmap = null;
		try {
			// Read input stream into a byte array
			int readBuffer;
			byte[] data = new byte[0];
			byte[] buffer = new byte[1024];
			int bufferSize = 0;

			while ((readBuffer = stream.read(buffer)) > -1) {
				if (readBuffer == 0)
					continue;
				bufferSize += readBuffer;
				if (bufferSize > data.length) {
					byte[] tmpBuffer = new byte[bufferSize << 1];
					System.arraycopy(data, 0, tmpBuffer, 0, bufferSize - readBuffer);
					data = tmpBuffer;
				}
				System.arraycopy(buffer, 0, data, bufferSize - readBuffer, readBuffer);
			}

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so the sample size is chosen before any
			// pixels are allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, bufferSize, options);
			options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			stream.close();
			bitmap = BitmapFactory.decodeByteArray(data, 0, bufferSize, options);
		} catch (IOException e) {
			CrashLogger.logThrowable(e);
			try {
				stream.close();
			} catch (IOException ignored) {
			}
		} catch (RuntimeException e) {
			CrashLogger.logThrowable(e);
		} catch (OutOfMemoryError e) {
			// Out-of-memory yields null after a collection hint; unlike decodeStream, it is not
			// logged.
			System.gc();
		}
		return bitmap;
	}

	/**
	 * Decodes a bitmap in memory for general use
	 */
	public static Bitmap decodeScaledUri(Context context, Uri uri, int maxWidth, int maxHeight) {
		InputStream is;
		Bitmap bmp = null;
		try {
			is = context.getContentResolver().openInputStream(uri);
			bmp = decodeScaledStream(is, maxWidth, maxHeight);
		} catch (FileNotFoundException e) {
			CrashLogger.logThrowable(e);
		}
		return bmp;
	}

	public static Bitmap createLetterAvatar(Context context, String letter, int color, int size, int textSize) {
		Bitmap avatar = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(avatar);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, size, size);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(ContextCompat.getColor(context, color));

		// oval
		canvas.drawOval(rectF, paint);

		// draw text to the canvas in the middle of it
		final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);

		textPaint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
		float yPos = canvas.getClipBounds().height() / 2f;
		int width = canvas.getClipBounds().width();

		Rect bounds = new Rect();
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.getTextBounds(letter, 0, letter.length(), bounds);

		// Centres by measured glyph bounds: size 100 with bounds width 40 and left 2 gives x = 50
		// − 20 − 2 = 28.
		float x = width / 2f - bounds.width() / 2f - bounds.left;
		// Moves the baseline so the bounds' vertical centre lands at half the height.
		float y = yPos + bounds.height() / 2f - bounds.bottom;
		canvas.drawText(letter, x, y, textPaint);

		return avatar;
	}

	/**
	 * Creates a bitmap drawable with the letter in the set text
	 */
	@SuppressWarnings("deprecation")
	public static Drawable createTextDrawable(Context context, String text, String chatId) {
		final LetterTileDrawable avatarImgDrawable = new LetterTileDrawable(context, context.getResources());

		if(!TextUtils.isEmpty(text)){
			avatarImgDrawable.setContactDetails(text, chatId);
		}else{
			// Empty text is passed as null.
			avatarImgDrawable.setContactDetails(null, chatId);
		}
		return avatarImgDrawable;
	}

	/**
	 * Rotates the Bitmap according to its orientation parameter
	 */
	public static Bitmap rotateBitmapByExif(String photoPath, Bitmap bitmap) {
		try {
			// Orientation is read from the file at photoPath, so the bitmap must come from that
			// same file.
			int orientation = new ExifInterface(photoPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			int rotationAngle;
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotationAngle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationAngle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotationAngle = 270;
				break;
			// Normal, missing and mirrored orientations return the input unchanged.
			default:
				return bitmap;
			}
			return rotateBitmap(bitmap, rotationAngle);
		} catch (IOException e) {
			CrashLogger.logThrowable(e);
		}
		return bitmap;
	}

	public static String getRealPathFromUri(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri, null, null, null, null);
		// With no rows, the URI's own path is used.
		if (CursorUtils.isEmptyCursor(cursor)) {
			if (cursor != null) {
				cursor.close();
			}
			return photoUri.getPath();
		}
		cursor.moveToFirst();
		int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		String documentId = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
		CursorUtils.closeCursor(cursor);
		return documentId;
	}

	/**
	 * @param photoUri
	 *            uri of the photo/image
	 * @param maxWidth
	 *            requested width for the bitmap
	 * @param maxHeight
	 *            requested height for the bitmap
	 */
	public static Bitmap loadScaledBitmap(Context context, Uri photoUri, float maxWidth, float maxHeight) {
		int actualWidth;
		int actualHeight;

		if (context == null) {
			return null;
		}
		String documentId = getRealPathFromUri(context, photoUri);
		if (TextUtils.isEmpty(documentId)) {
			return null;
		}

		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// Fall back to reading the bounds from a stream
		if (BitmapFactory.decodeFile(documentId, options) == null) {
			FileInputStream is;
			try {
				is = new FileInputStream(documentId);
				BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (Exception e) {
				CrashLogger.logThrowable(e);
				return null;
			}
		}

		actualHeight = options.outHeight;
		actualWidth = options.outWidth;

		// Negative sizes mean the bounds decode failed, so a full decode is done just to measure.
		if (actualWidth < 0 || actualHeight < 0) {
			final Bitmap mapo = BitmapFactory.decodeFile(documentId);
			if (mapo == null) {
				return null;
			}
			actualWidth = mapo.getWidth();
			actualHeight = mapo.getHeight();
		}

		float imgRatio = actualWidth / (float) actualHeight;
		float maxRatio = maxWidth / maxHeight;

		// Fits the box keeping aspect. 4000x3000 into 1000x1000 has ratio 1.33 above 1, giving
		// width 1000 and height 3000 × 0.25 = 750; the sample size for that target is 4.
		if (actualHeight > maxHeight || actualWidth > maxWidth) {
			if (imgRatio < maxRatio) {
				imgRatio = maxHeight / actualHeight;
				actualWidth = (int) (imgRatio * actualWidth);
				actualHeight = (int) maxHeight;
			} else if (imgRatio > maxRatio) {
				imgRatio = maxWidth / actualWidth;
				actualHeight = (int) (imgRatio * actualHeight);
				actualWidth = (int) maxWidth;
			} else {
				actualHeight = (int) maxHeight;
				actualWidth = (int) maxWidth;
			}
		}

		// calculate the max scale value
		options.inSampleSize = BitmapUtils.calculateInSampleSize(options, actualWidth, actualHeight);

		// decode the bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// A 16 KiB scratch buffer for the decoder.
		options.inTempStorage = new byte[16 * 1024];
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			// Load the bitmap from its path
			return BitmapFactory.decodeFile(documentId, options);
		} catch (OutOfMemoryError ofm) {
			CrashLogger.logError(ofm);
			return null;
		} catch (Exception e) {
			CrashLogger.logThrowable(e);
			return null;
		}
	}

	/**
	 * Recycles ori when a rotated copy is made, so callers must not use ori after success. On
	 * out-of-memory, ori is returned unrotated.
	 */
	public static Bitmap rotateBitmap(Bitmap ori, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap bmp = null;
		try {
			// filter true smooths the rotated pixels.
			bmp = Bitmap.createBitmap(ori, 0, 0, ori.getWidth(), ori.getHeight(), matrix, true);
			ori.recycle();
		} catch (OutOfMemoryError oom) {
			bmp = ori;
			CrashLogger.logError(oom);
		}
		return bmp;
	}

}
