/*
 * Draws bitmaps and drawables into a rectangle of a Canvas by tiling, center-fitting or
 * stretching; builds new bitmaps by badging, overlaying, rounding corners, center-cropping and
 * scaling; decodes image files with power-of-two subsampling and EXIF rotation; and maps content,
 * document and file Uris to filesystem paths through the content resolver. All methods are static
 * and share no mutable state. drawDrawable dispatches to drawCentered, drawTiled or drawStretched,
 * and drawTiled itself falls back to drawStretched. decodeRotated chains getExifRotation,
 * decodeSampledFile and rotateBitmap, while getFilePath routes through resolveDocumentPath, the
 * authority predicates and getDataColumn.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Every method records a start time and, before each return, compares the elapsed milliseconds
 * against the same fixed threshold to decide whether to print the duration.
 */
public class BitmapUtils {

	/**
	 * Log tag used by scaleBitmap for its null-input and failure messages.
	 */
	private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * Mode values read by drawDrawable; any other int makes it draw nothing for a BitmapDrawable.
	 */
	public static final int MODE_TILE = 0;

	public static final int MODE_CENTER = 1;

	public static final int MODE_STRETCH = 2;

	/**
	 * Repeats the bitmap across the area only when it fits in both dimensions. For example, a
	 * 100x50 bitmap in a 300x120 area gives three tiles across and two full rows plus a partial
	 * third row, with the last row cut off by the rectangle.
	 */
	public static void drawTiled(Canvas canvas, Bitmap bitmap, int l,
			int t, int r, int b, Paint p) {
		long startTime = System.currentTimeMillis();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int cwidth = r - l;
		int cheight = b - t;

		if (width <= cwidth && height <= cheight) {
			Rect dest = new Rect(0, 0, cwidth, cheight);

			// tile the bitmap in if it's small enough
			BitmapShader shader = new BitmapShader(bitmap,
					Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			// The caller's shader is kept and put back after drawing, so the paint does not keep
			// tiling in the caller's later draws.
			Shader saved = p.getShader();
			p.setShader(shader);

			// BitmapShader anchors its tiles at the canvas origin, so translating to (l, t) aligns
			// the first tile with the area's top-left corner; save and restore undo that
			// translation.
			canvas.save();
			canvas.translate(l, t);
			canvas.drawRect(dest, p);
			canvas.restore();

			p.setShader(saved);
		} else {
			// bitmap bigger than the container: stretch it to fill the bounds
			drawStretched(canvas, bitmap, l, t, r, b, p);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * Never upscales: a bitmap that fits is drawn at native size and centered, and a larger one is
	 * scaled down uniformly until it fits, keeping its aspect ratio.
	 */
	public static void drawCentered(Canvas canvas, Bitmap b, int l, int t,
			int r, int bott, Paint p) {
		long startTime = System.currentTimeMillis();
		int width = b.getWidth();
		int height = b.getHeight();
		int cwidth = r - l;
		int cheight = bott - t;
		canvas.save();
		// Example: a 100x50 bitmap in a 300x200 area at (0, 0) is drawn unscaled at left 100 and
		// top 75.
		if (width <= cwidth && height <= cheight) {
			// center the bitmap
			int left = l + ((cwidth - width) / 2);
			int top = t + ((cheight - height) / 2);
			canvas.translate(left, top);
		} else if (cwidth * height > cheight * width) {
			// scale the bitmap to fit vertically
			float scale = ((float) cheight) / height;
			int wdiff = (int) (width * scale);
			int xpos = l + ((cwidth - wdiff) / 2);
			int ypos = t + ((cheight - (int) (height * scale)) / 2);
			canvas.translate(xpos, ypos);
			canvas.scale(scale, scale);
		} else {
			// scale the bitmap horizontally and center
			float scale = ((float) cwidth) / width;
			int xpos = l + ((cwidth - (int) (width * scale)) / 2);
			int ypos = t + ((cheight - (int) (height * scale)) / 2);
			// Translation is applied before scaling, so the offsets stay in unscaled container
			// pixels while the drawing at (0, 0) is scaled.
			canvas.translate(xpos, ypos);
			canvas.scale(scale, scale);
		}

		canvas.drawBitmap(b, 0, 0, p);
		canvas.restore();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Scales x and y independently, so the aspect ratio is not kept: a 50x50 bitmap drawn into
	 * 200x100 gets xScale 4 and yScale 2.
	 */
	public static void drawStretched(Canvas canvas, Bitmap b, int l, int t,
			int r, int bott, Paint p) {
		long startTime = System.currentTimeMillis();
		float xScale = (float) (r - l) / b.getWidth();
		float yScale = (float) (bott - t) / b.getHeight();
		canvas.save();
		canvas.translate(l, t);
		canvas.scale(xScale, yScale);
		canvas.drawBitmap(b, 0, 0, p);
		canvas.restore();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * Replaces any previous contents of the matrix. Because preScale follows setTranslate, a point
	 * is scaled first and then moved to (l, t). The 1.01 factor makes the result one percent
	 * larger than the rectangle, so a 100-pixel-wide bitmap mapped to a 200-pixel-wide rectangle
	 * gets scale 2.02 and spans 202 pixels.
	 */
	public static void fillMatrix(Matrix matrix, int bmWidth, int bmHeight,
			int l, int t, int r, int b) {
		long startTime = System.currentTimeMillis();
		matrix.setTranslate(l, t);
		matrix.preScale((float) (((r - l) * 1.01) / bmWidth), (float) (((b - t) * 1.01) 
				/ bmHeight));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

	}

	/**
	 * Only BitmapDrawable and NinePatchDrawable are drawn; any other Drawable type, a null bitmap
	 * or an unknown mode leaves the canvas untouched.
	 */
	public static void drawDrawable(Canvas c, Drawable d, int mode, int ext_Start,
			int ext_top, int ext_end, int ext_bottom, Paint p) {
		long startTime = System.currentTimeMillis();
		if (d instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
			// Drawing a recycled bitmap throws on Android, so recycled bitmaps are skipped rather
			// than drawn.
			if (bitmap != null && !bitmap.isRecycled()) {

				switch (mode) {
				case MODE_CENTER:
					drawCentered(c, bitmap, ext_Start, ext_top, ext_end, ext_bottom, p);
					break;
				case MODE_TILE:
					drawTiled(c, bitmap, ext_Start, ext_top, ext_end, ext_bottom, p);
					break;
				case MODE_STRETCH:
					drawStretched(c, bitmap, ext_Start, ext_top, ext_end, ext_bottom, p);
					break;
				}
			}
		} else if (d instanceof NinePatchDrawable) {
			// The nine-patch ignores mode and stretches to the bounds by itself. The new bounds
			// stay set on the drawable after this call returns.
			d.setBounds(ext_Start, ext_top, ext_end, ext_bottom);

			d.draw(c);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Covers the whole area with a uniformly scaled bitmap and clips the overflow, the opposite of
	 * drawCentered's fit. A null bitmap returns before the canvas is touched.
	 */
	public static void drawFitClipped(Canvas canvas, Bitmap b, int l, int t,
			int r, int bott, Paint p) {
		long startTime = System.currentTimeMillis();
		if (b == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		int width = b.getWidth();
		int height = b.getHeight();
		int cwidth = r - l;
		int cheight = bott - t;
		// save bounds for clipping
		canvas.save();
		// The clip is set after save, so the restore below removes it along with the translation
		// and scale.
		canvas.clipRect(l, t, r, bott);

		// True when the area is relatively narrower than the bitmap, so scaling to the height
		// makes the width overflow. A 400x200 bitmap in a 100x100 area gives scale 0.5 and a
		// 200x100 image at x offset -50, and the clip trims 50 pixels from each side.
		if (cwidth * height < cheight * width) {
			// scale the bitmap to the container height
			float scale = ((float) cheight) / height;
			int wdiff = (int) (width * scale);
			int xpos = l + ((cwidth - wdiff) / 2);
			int ypos = t + ((cheight - (int) (height * scale)) / 2);
			canvas.translate(xpos, ypos);
			canvas.scale(scale, scale);
		} else {
			// scale the bitmap to the container width and center
			float scale = ((float) cwidth) / width;
			int xpos = l + ((cwidth - (int) (width * scale)) / 2);
			int ypos = t + ((cheight - (int) (height * scale)) / 2);
			canvas.translate(xpos, ypos);
			canvas.scale(scale, scale);
		}

		canvas.drawBitmap(b, 0, 0, p);
		canvas.restore();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Add a Badge to a drawable
	 */
	public static Drawable addCornerBadge(Context context, Drawable base,
			Drawable overlay) {
		// The result takes the base's intrinsic size, so the base needs positive intrinsic width
		// and height, because createBitmap rejects non-positive dimensions. The overlay is drawn
		// unscaled at its own intrinsic size.
		long startTime = System.currentTimeMillis();
		int h = base.getIntrinsicHeight();
		int w = base.getIntrinsicWidth();

		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canva = new Canvas(bm);
		int overlaywidth = overlay.getIntrinsicWidth();
		int overlayHeight = overlay.getIntrinsicHeight();

		base.setBounds(0, 0, w, h);
		base.draw(canva);

		// Both insets come from DensityUtils.dpToPx with 5.0, and they place the overlay against
		// the top-right corner.
		int right = DensityUtils.dpToPx(5.0F);
		int top = DensityUtils.dpToPx(5.0F);

		canva.save();
		// The overlay's right edge lands at w minus the inset. For example, w 96, overlay width 24
		// and an inset of 10 put its left edge at 62. Its bounds start at (0, 0) because the
		// translation already positions it.
		canva.translate(w - overlaywidth - right, top);
		overlay.setBounds(0, 0, overlaywidth, overlayHeight);
		overlay.draw(canva);
		canva.restore();

		BitmapDrawable result = new BitmapDrawable(bm);
		// Setting the target density makes the drawable scale its reported size for the display
		// instead of using raw bitmap pixels.
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;

	}

	/**
	 * Overlays two drawables
	 */
	public static Drawable overlayDrawables(Context context, Drawable base,
			Drawable overlay) {
		// The base fills the new bitmap, and the overlay is drawn over it at the top-left corner
		// at its intrinsic size. Any part of the overlay larger than the base falls outside the
		// bitmap and is lost.
		long startTime = System.currentTimeMillis();
		int h = base.getIntrinsicHeight();
		int w = base.getIntrinsicWidth();

		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canv = new Canvas(bm);

		int newheight = overlay.getIntrinsicHeight();
		int newWidth = overlay.getIntrinsicWidth();

		base.setBounds(0, 0, w, h);
		base.draw(canv);

		overlay.setBounds(0, 0, newWidth, newheight);
		overlay.draw(canv);
		
		BitmapDrawable result = new BitmapDrawable(bm);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * Converts a bitmap into a rounded bitmap with the specified radius
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, float radius) {
		// Uses a mask. An opaque rounded rectangle is painted first, then the source is drawn with
		// SRC_IN, which keeps source pixels only where the mask has alpha, so the corners stay
		// transparent. A null input returns null.
		long startTime = System.currentTimeMillis();
		if (bitmap == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			return null;
		}
		Bitmap imageBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(imageBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Only the mask's full alpha matters here; its RGB values are replaced by the source
		// pixels in the SRC_IN pass.
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return imageBitmap;
	}

	/**
	 * Centercrops the bitmap and converts it into a rounded bitmap with the
	 * specified radius.
	 */
	public static Bitmap cropRoundedCorners(Bitmap bitmap, float radius,
			int targetWidth, int targetHeight) {
		// Produces exactly targetWidth by targetHeight. The source is center-cropped in its own
		// pixel space to the target aspect ratio and then drawn scaled into the rounded mask. A
		// null input is returned as null.
		long startTime = System.currentTimeMillis();
		if (bitmap == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return bitmap;
		}
		int bmWidth = bitmap.getWidth();
		int bmHeight = bitmap.getHeight();

		Rect srcRect = new Rect(0, 0, bmWidth, bmHeight);
		if (bmWidth != targetWidth || bmHeight != targetHeight) {

			// If the img is less than targetWidth/targetHeight bounds, then we
			// have to zoom.
			float scale = targetHeight / (float) bmHeight;

			if (bmWidth * scale < targetWidth) {
				scale = targetWidth / (float) bmWidth;
			}

			// Crop the source rectangle to the target aspect ratio.
			if (bmWidth * scale - targetWidth > 0 || bmHeight * scale - targetHeight > 0) {
				// Target sizes are divided by the scale to get the crop in source pixels, and half
				// the excess is trimmed from each side. A 400x200 source with a 100x100 target
				// gives scale 0.5, xExtra (400 - 200) / 2 = 100 and yExtra 0, so the crop is (100,
				// 0, 300, 200).
				int xExtra = (bmWidth - targetWidth / scale) > 0 ? (int) (bmWidth - targetWidth / scale) / 2
						: 0;
				int yExtra = (bmHeight - targetHeight / scale) > 0 ? (int) (bmHeight - targetHeight / scale) / 2
						: 0;

				srcRect.set(xExtra, yExtra, bmWidth - xExtra, bmHeight
						- yExtra);

			}
		}

		Bitmap imageBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(imageBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, imageBitmap.getWidth(),
				imageBitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// DRAW the mask:
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		// Draw the image over the mask.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The cropped source rectangle is stretched into the full target rectangle during drawing,
		// so no separately scaled bitmap is allocated.
		canvas.drawBitmap(bitmap, srcRect, rect, paint);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return imageBitmap;
	}

	/**
	 * Returns an image scaled and cropped to the given bounds.
	 * 
	 * @param srcBitmap
	 * @param targetWidth
	 * @param targetHeight
	 * @return
	 */
	public static Bitmap scaleAndCrop(Bitmap srcBitmap, int targetWidth,
			int targetHeight) {
		// A null input, or one already at the target size, is returned as the same instance.
		// Otherwise the result is a new bitmap that the caller owns.
		long startTime = System.currentTimeMillis();
		if (srcBitmap == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return srcBitmap;
		}

		int bmWidth = srcBitmap.getWidth();
		int bmHeight = srcBitmap.getHeight();

		if (bmWidth == targetWidth && bmHeight == targetHeight) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return srcBitmap;
		}

		Matrix m = new Matrix();

		// The scale is chosen to cover the target, as in cropRoundedCorners: match heights, then
		// widen if the width would fall short.
		float scale = targetHeight / (float) bmHeight;
		scale = (bmWidth * scale < targetWidth) ? targetWidth
				/ (float) bmWidth : scale;
		m.postScale(scale, scale);

		float overFlowX = bmWidth * scale - targetWidth;
		if ((overFlowX > 0.0f)
				|| ((bmHeight * scale - targetHeight) > 0.0f)) {

			// The source is first scaled into a filtered temporary bitmap, and then the centered
			// window is cut from it. A 400x200 source with a 100x100 target gives a 200x100 temp,
			// overFlowX 100, xExtra 50 and yExtra 0.
			Bitmap temp = Bitmap.createBitmap(srcBitmap, 0, 0, bmWidth,
					bmHeight, m, true);

			overFlowX = (overFlowX > 0.0f) ? overFlowX / 2.0f : 0.0f;
			int xExtra = (int) overFlowX;

			float overFlowY = bmHeight * scale - targetHeight;
			overFlowY = (overFlowY > 0.0f) ? overFlowY / 2.0f : 0.0f;
			int yExtra = (int) overFlowY;
			Bitmap result = Bitmap.createBitmap(temp, xExtra, yExtra,
					targetWidth, targetHeight);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			return result;
		} else {
			// With no overflow on either axis, the scaled bitmap already matches the target
			// dimensions, up to rounding by createBitmap.
			Bitmap result = Bitmap.createBitmap(srcBitmap, 0, 0, bmWidth,
					bmHeight, m, true);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return result;
		}
	}

	/**
	 * Scales the bitmap from file path to required size using sample sizes for
	 * performance
	 * 
	 * @param filePath
	 * @param requiredWidth
	 * @param requiredHeight
	 * @return
	 */
	public static Bitmap decodeSampledFile(String filePath,
			int requiredWidth, int requiredHeight) {
		// Returns the file decoded at the largest power-of-two reduction that still leaves both
		// dimensions at or above the required size. It returns null on any IOException, including
		// a missing file.
		long startTime = System.currentTimeMillis();
		Bitmap result = null;
		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			final File file = new File(filePath);
			final BitmapFactory.Options optionsBounds = new BitmapFactory.Options();
			// A bounds-only pass fills outWidth and outHeight without allocating pixels. The
			// stream is consumed by that pass, which is why the file is opened a second time for
			// the real decode.
			optionsBounds.inJustDecodeBounds = true;

			try (FileInputStream in = new FileInputStream(file)) {
				BitmapFactory.decodeStream(in, null, optionsBounds);
			}

			final int reqHeight = requiredHeight;
			final int reqWidth = requiredWidth;
			int inSampleSize = 1;

			final int width = optionsBounds.outWidth;
			final int height = optionsBounds.outHeight;

			// The sample size doubles while halving again would still meet both requirements. For
			// a 4000x3000 file with a 500x500 requirement it goes 1, 2, 4, and stops because
			// 4000/4/2 = 500 but 3000/4/2 = 375, so the result is about 1000x750.
			while (((width / inSampleSize / 2) >= reqWidth)
					&& ((height / inSampleSize / 2) >= reqHeight)) {
				inSampleSize *= 2;
			}

			BitmapFactory.Options optionsDecodeSample = new BitmapFactory.Options();
			optionsDecodeSample.inSampleSize = inSampleSize;

			try (FileInputStream in = new FileInputStream(file)) {
				// A file that BitmapFactory cannot decode yields null here, not an exception.
				result = BitmapFactory.decodeStream(in, null, optionsDecodeSample);
			}

		} catch (IOException ioException) {
			ioException.printStackTrace();
				
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			return null;
		}
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;

	}

	/**
	 * Returns a Bitmap after decoding the file from path and returns a rotated
	 * bitmap if exif orientation is rotated
	 * 
	 * @param filePath
	 * @param requiredWidth
	 * @param requiredHeight
	 * @return
	 */
	public static Bitmap decodeRotated(String filePath, int requiredWidth,
			int requiredHeight) {
		// The rotation is read before decoding. If decoding returns null while a rotation applies,
		// rotateBitmap throws, and the broad catch turns that into a null result.
		long startTime = System.currentTimeMillis();
		Bitmap bitmap = null;
		int rotation = 0;
		try {
			rotation = getExifRotation(filePath);
			bitmap = decodeSampledFile(filePath, requiredWidth,
					requiredHeight);
			if (rotation != 0) {
				bitmap = rotateBitmap(rotation, bitmap);
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			return bitmap;
		} catch (Exception exception) {
			exception.printStackTrace();
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			return null;
		}

	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270. Every other value,
	 * including mirrored orientations, a missing tag or an IOException while reading, yields 0.
	 */
	public static int getExifRotation(String filePath) {
		long startTime = System.currentTimeMillis();
		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif
					.getAttributeInt(
							StringDecoder.decode(new byte[] {}, new byte[] {}),
							ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			}

		} catch (IOException ioException) {

			ioException.printStackTrace();
			

		}
		Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + rotation);

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rotation;

	}

	/**
	 * createBitmap with the rotation matrix allocates a new filtered bitmap; for 90 and 270
	 * degrees its width and height are swapped relative to the source. The source bitmap is left
	 * as it is.
	 */
	public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
		long startTime = System.currentTimeMillis();
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		return bitmap;
	}

	/**
	 * From KitKat onward this delegates entirely to resolveDocumentPath. Older versions read a
	 * single column from the content resolver.
	 */
	public static String getFilePath(Context context, Uri uri) {
		long startTime = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String path = resolveDocumentPath(context, uri);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			return path;
		} else {

			String diska = null;
			if (uri != null) {

				String uriStr = uri.toString();
				// The prefix test looks at the Uri string from its eleventh character onward, so a
				// Uri string shorter than ten characters makes substring throw. A matching prefix
				// returns null without querying.
				int startpos = 10, endpos = uriStr.length();
				String protocol = uriStr.substring(startpos, endpos);

				if (protocol
						.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {

					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1679038284864L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
						}
					return null;
				}
			}
			String[] projection = { StringDecoder.decode(new byte[] {}, new byte[] {}) };
			Cursor cursor = context.getContentResolver().query(uri,
					projection, null, null, null);

			// Return the file path
			if (cursor != null) {
				// The path is read from the first row of the result, and the cursor is closed
				// before returning.
				cursor.moveToFirst();
				int columnIndex = cursor
						.getColumnIndex(projection[0]);
				diska = cursor.getString(columnIndex);

				cursor.close();
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return diska;
		}
	}

	/**
	 * The outer else-if chain hangs off the document-Uri test. A document Uri whose authority
	 * matches none of the three predicates, or an external-storage document whose type does not
	 * match, returns null without reaching the scheme branches.
	 */
	public static String resolveDocumentPath(Context context, Uri uri) {
		long startTime = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split into a type and a relative path. A match on type gives
				// the external storage directory, then the separator, then the second part.
				final String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
				final String type = split[0];

				if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(type)) {
					final String separator = StringDecoder.decode(new byte[] {}, new byte[] {});
					String path = Environment.getExternalStorageDirectory() + separator + split[1];
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1679038284864L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
					return path;
				}
			} else if (isNumericIdDocument(uri)) {
				// the document id is a numeric row id appended to a content uri
				final String id = DocumentsContract.getDocumentId(uri);
				// Long.valueOf throws NumberFormatException for a non-numeric id, and that
				// exception is not caught here.
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {})),
						Long.valueOf(id).longValue());
				String path = getDataColumn(context, contentUri,
						null, null);
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1679038284864L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return path;
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
				final String type = split[0];

				// The first part of the id selects the images, video or audio collection; the
				// second part becomes the only selection argument for the lookup.
				Uri contentUri = null;
				if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = StringDecoder.decode(new byte[] {}, new byte[] {});
				final String[] selectionArgs = new String[] { split[1] };

				String path = getDataColumn(context, contentUri,
						selection, selectionArgs);
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1679038284864L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return path;
			}
		}
		else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {

			if (isLastSegmentUri(uri)) {
				String lastPathSegment = uri.getLastPathSegment();
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1679038284864L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return lastPathSegment;
			}

			String path = getDataColumn(context, uri, null, null);
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return path;

		} else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
			String path = uri.getPath();
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			return path;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;

	}

	/**
	 * Queries a one-column projection and returns that column from the first row. It returns null
	 * when the cursor is null or empty. The finally block closes the cursor on every path,
	 * including the early return.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		long startTime = System.currentTimeMillis();
		Cursor cursor = null;
		final String column = StringDecoder.decode(new byte[] {}, new byte[] {});
		final String[] projection = { column };

		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
				// return the requested column.
				final int index = cursor.getColumnIndexOrThrow(column);
				String value = cursor.getString(index);
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1679038284864L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
				return value;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;

	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri is a document resolved against external storage.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		long startTime = System.currentTimeMillis();
		// Calling equals on the constant instead of on the authority makes a null authority yield
		// false rather than a NullPointerException. The same holds for the three predicates below.
		boolean result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri
				.getAuthority());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;

	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri is a document whose id is a numeric row id.
	 */
	public static boolean isNumericIdDocument(Uri uri) {
		long startTime = System.currentTimeMillis();
		boolean result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri
				.getAuthority());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;

	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri is a media document.
	 */
	public static boolean isMediaDocument(Uri uri) {
		long startTime = System.currentTimeMillis();
		boolean result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri
				.getAuthority());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;

	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri's last path segment is used as its path.
	 */
	public static boolean isLastSegmentUri(Uri uri) {
		long startTime = System.currentTimeMillis();
		boolean result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri
				.getAuthority());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * Converts source image to PNG image and returns the those bytes.
	 * 
	 * @param srcBitmap
	 * @return byte[] in PNG format
	 */
	public static byte[] toPngBytes(Bitmap srcBitmap) {
		// PNG is lossless, so the quality argument of 100 is ignored by compress. A null bitmap
		// throws inside the try, and the method returns null.
		long startTime = System.currentTimeMillis();
		ByteArrayOutputStream srcByteArrayOutputStream = null;
		byte[] bytes = null;
		try {

			srcByteArrayOutputStream = new ByteArrayOutputStream();
			srcBitmap.compress(Bitmap.CompressFormat.PNG, 100,
					srcByteArrayOutputStream);
			bytes = srcByteArrayOutputStream.toByteArray();

		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (srcByteArrayOutputStream != null) {
				try {
					// Closing a ByteArrayOutputStream has no effect, but the close is still
					// wrapped in its own try so a failure there cannot hide the result.
					srcByteArrayOutputStream.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bytes;
	}

	/**
	 * Scales the bitmap to the given size.
	 * 
	 * @param srcBitmap
	 *            - source bitmap
	 * @return - Scaled Bitmap, or null if scaling failed
	 */
	public static Bitmap scaleBitmap(Bitmap srcBitmap, int targetWidth, int targetHeight) {

		// A null input returns null, and a bitmap already at the requested size is returned as the
		// same instance. A failed scale, whether from OutOfMemoryError or any Exception, is logged
		// and returns null.
		long startTime = System.currentTimeMillis();
		if (srcBitmap == null) {
			
			Log.i(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return null;
		}
		if (targetWidth == srcBitmap.getWidth()
				&& targetHeight == srcBitmap.getHeight()) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1679038284864L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return srcBitmap;
		}
		
		try {
			srcBitmap = Bitmap.createScaledBitmap(srcBitmap, targetWidth, targetHeight, true);
		} catch (OutOfMemoryError e) {
			Log.i(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			srcBitmap = null;
			
		}
		catch(Exception e) {
			Log.i(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			srcBitmap = null;
			
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return srcBitmap;
	}

	/**
	 * Scale a bitmap based on the percentage to be scaled.
	 * 
	 * @param bitmap
	 * @param percentage
	 * @return
	 */
	public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float percentage) {
		// The factor is a multiplier, not a percentage: 0.5 turns a 300x200 bitmap into 150x100,
		// with each product truncated toward zero. A factor small enough to produce a zero
		// dimension makes createScaledBitmap throw, and scaleBitmap then returns null. A null
		// bitmap throws here, before scaleBitmap's null check is reached.
		long startTime = System.currentTimeMillis();
		Bitmap result = scaleBitmap(bitmap, (int) (bitmap.getWidth() * percentage),
				(int) (bitmap.getHeight() * percentage));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1679038284864L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;

	}
}
