package ru.taltavia.faktura.multibank.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileViewModel;
import ru.taltavia.faktura.multibank.util.ActionUtils;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * Lets the user take a photo or pick one from the gallery for the avatar. Only a small copy is
 * kept, in getAvatarSmallFile; the drawer is told to show it.
 */
public class PickAvatarDialog extends DialogFragment {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String PHOTO_FILE = "avatar_photo.jpg";
    private static final String AVATAR_SMALL_FILE = "avatar_small.jpg";
    /**
     * Longest side of the stored copy, in pixels.
     */
    private static final int SMALL_SIZE = 256;

    public PickAvatarDialog() {
    }

    /**
     * The file may not exist: there is no avatar then. Without a context the application's is
     * used.
     */
    public static File getAvatarSmallFile(Context context) {
        Context ctx = context == null ? FakturaApp.getContext() : context;
        return new File(ctx.getFilesDir(), AVATAR_SMALL_FILE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain list, not setItems: setItems closes the dialog on a tap, and this fragment must
        // stay added to receive the photo.
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.avatar_take_photo), getString(R.string.avatar_choose_from_gallery)}));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                ActionUtils.takePhoto(this, REQUEST_CAMERA, getPhotoDir(), PHOTO_FILE);
            } else {
                ActionUtils.chooseGalleryFile(this, REQUEST_GALLERY);
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.avatar_title)
                .setView(list)
                .create();
    }

    private File getPhotoDir() {
        return requireContext().getExternalCacheDir();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the dialog open for another try.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri;
        if (requestCode == REQUEST_CAMERA) {
            uri = Uri.fromFile(new File(getPhotoDir(), PHOTO_FILE));
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            uri = data.getData();
        } else {
            return;
        }
        try {
            Bitmap bitmap = decodeSmall(uri);
            if (bitmap != null) {
                saveSmall(bitmap);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).getDrawerList().updateAvatar();
                    ViewModelProviders.of(getActivity()).get(ProfileViewModel.class).getUserAvatarLiveData().setValue(Unit.INSTANCE);
                }
            }
        } catch (IOException e) {
            FakturaApp.crashlytics.recordException(e);
        } finally {
            if (requestCode == REQUEST_CAMERA) {
                new File(getPhotoDir(), PHOTO_FILE).delete();
            }
        }
        dismiss();
    }

    /**
     * Reads the picture at no more than twice SMALL_SIZE, then scales it so its longest side is
     * SMALL_SIZE. Null when the data is not a picture.
     */
    private Bitmap decodeSmall(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (longest / (sampleSize * 2) >= SMALL_SIZE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        float scale = (float) SMALL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    private void saveSmall(Bitmap bitmap) throws IOException {
        try (OutputStream out = new FileOutputStream(getAvatarSmallFile(requireContext()))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
