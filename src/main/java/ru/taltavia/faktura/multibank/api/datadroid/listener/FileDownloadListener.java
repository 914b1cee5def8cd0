/*
 * Receives on the main thread the bytes that DownloadFile parsed, writes them to a file named by
 * the constructor's fileName, and asks the system to show the file through a FileProvider content
 * URI.
 */
package ru.taltavia.faktura.multibank.api.datadroid.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.request.DownloadFile;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.listener.RequestListener;

/**
 * Saves the file a DownloadFile request fetched under its name in the app's downloads folder and
 * opens it.
 */
public class FileDownloadListener extends RequestListener {

	private final String fileName;

	public FileDownloadListener(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public void setBundle(Bundle resultData) {
		Context context = FakturaApp.getContext();
		// getExternalFilesDir returns null when shared storage is not available, and the internal
		// files folder is used then.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		File file = new File(dir, fileName);
		// A file of the same name is overwritten. On a write failure the exception is recorded and
		// nothing is opened.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(resultData.getByteArray(DownloadFile.BUNDLE_FILE_CONTENT));
		} catch (IOException e) {
			FakturaApp.crashlytics.recordException(e);
			return;
		}

		// The authority has to match a provider declared for the app. A file outside that
		// provider's configured paths makes getUriForFile throw IllegalArgumentException.
		Uri uri = FileProvider.getUriForFile(context, "ru.taltavia.faktura.alefbank.provider", file);
		// For example, "Report.PDF" gives "pdf". With no dot, lastIndexOf gives -1, so the whole
		// name is looked up, and an unknown extension leaves mimeType null.
		String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW)
				.setDataAndType(uri, mimeType)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.no_apps_for_opening_file, Toast.LENGTH_SHORT).show();
		}
	}
}
