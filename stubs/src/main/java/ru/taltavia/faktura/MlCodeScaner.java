// Stand-in for the maker's code-scanner module (ru.taltavia.faktura.MlCodeScaner), not in this
// repository. There is no camera here: the camera scanner reports that it could not start and
// has no flash. Codes in an image are really decoded, with ZXing.
package ru.taltavia.faktura;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import ru.taltavia.faktura.barcode.DecodeCallback;
import ru.taltavia.faktura.common.ActivityHost;

public class MlCodeScaner {

	private static final String NOT_DECODED = "not_decoded";
	/** Larger images are scaled down before decoding. */
	private static final int MAX_IMAGE_SIDE = 2048;

	private DecodeCallback callback;

	/**
	 * Would show the camera preview in parent. Without a camera it reports the init error (an
	 * empty message) once the parent is on screen.
	 */
	public void initScaner(RelativeLayout parent, DecodeCallback callback, ActivityHost host,
			FirebaseCrashlytics crashlytics) {
		this.callback = callback;
		parent.post(() -> callback.onError(""));
	}

	public void initScanerForImage(DecodeCallback callback) {
		this.callback = callback;
	}

	/** Decodes the code in the image at uri and reports its text, or "not_decoded". */
	public void decodeImage(Uri uri, Context context) {
		Bitmap bitmap = readBitmap(uri, context);
		if (bitmap == null) {
			callback.onError(NOT_DECODED);
			return;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		bitmap.recycle();

		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		String text;
		try {
			text = new MultiFormatReader().decode(image, hints).getText();
		} catch (ReaderException e) {
			callback.onError(NOT_DECODED);
			return;
		}
		callback.onDecoded(text);
	}

	private static Bitmap readBitmap(Uri uri, Context context) {
		if (uri == null || context == null)
			return null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = context.getContentResolver().openInputStream(uri)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE)
				sample *= 2;
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			try (InputStream in = context.getContentResolver().openInputStream(uri)) {
				return BitmapFactory.decodeStream(in, null, options);
			}
		} catch (IOException | SecurityException e) {
			return null;
		}
	}

	public boolean isFlashSupported() {
		return false;
	}

	public boolean isFlashEnabled() {
		return false;
	}

	/** There is no flash to switch. */
	public void setFlashEnabled(boolean enabled) {
	}

	public CharSequence getFlashEnabledText() {
		return "Вспышка недоступна";
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
