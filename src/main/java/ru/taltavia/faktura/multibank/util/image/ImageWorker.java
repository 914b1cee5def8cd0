package ru.taltavia.faktura.multibank.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.network.request.Request;

/**
 * Loads pictures by address on a worker thread, keeps them scaled down to the worker's size in a
 * memory cache, and sets them on their views. An address without a scheme is on the bank's
 * server. A picture that can't be had leaves the view as it was (its placeholder).
 */
public class ImageWorker {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ImageWorker bannerSmall;
    private static ImageWorker freeDoc;
    private static ImageWorker logos;

    private final int size;
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);

    private ImageWorker(int size) {
        this.size = size;
    }

    public static synchronized ImageWorker bannerSmallCache(int size) {
        if (bannerSmall == null) bannerSmall = new ImageWorker(size);
        return bannerSmall;
    }

    public static synchronized ImageWorker freeDocCache(int size) {
        if (freeDoc == null) freeDoc = new ImageWorker(size);
        return freeDoc;
    }

    /**
     * The bank's logo, or the fallback while it loads and when there is none. Returns the worker
     * to pass again next time.
     */
    public static ImageWorker loadBankLogo(ImageWorker reuse, ImageView target, String icon, @DrawableRes int fallback) {
        ImageWorker worker = reuse != null ? reuse : logos();
        target.setImageResource(fallback);
        worker.loadImage(icon, target);
        return worker;
    }

    /**
     * The app's drawable of the bank's logo by its name, or the fallback.
     */
    public static int getBankLogo(String icon, @DrawableRes int fallback) {
        int image = UiUtils.getImage(icon);
        return image != 0 ? image : fallback;
    }

    public static void loadLoyaltyIcon(ImageWorker reuse, String icon, ImageView target) {
        (reuse != null ? reuse : logos()).loadImage(icon, target);
    }

    private static synchronized ImageWorker logos() {
        if (logos == null) logos = new ImageWorker(128);
        return logos;
    }

    public void loadImage(String ref, ImageView target) {
        if (TextUtils.isEmpty(ref)) return;
        String url = ref.contains("://") ? ref : Request.getBaseUrl() + ref;
        target.setTag(ru.taltavia.faktura.multibank.R.id.image, url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            target.setImageBitmap(cached);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = download(url);
            if (bitmap == null) return;
            cache.put(url, bitmap);
            MAIN.post(() -> {
                // The view may have been reused for another picture meanwhile.
                if (url.equals(target.getTag(ru.taltavia.faktura.multibank.R.id.image))) {
                    target.setImageBitmap(bitmap);
                }
            });
        });
    }

    private Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return null;
                float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
                return scale >= 1 ? bitmap : Bitmap.createScaledBitmap(bitmap,
                        Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
