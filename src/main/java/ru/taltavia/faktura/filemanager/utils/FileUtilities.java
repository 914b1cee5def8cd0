package ru.taltavia.faktura.filemanager.utils;

import android.net.Uri;
import android.webkit.MimeTypeMap;

public class FileUtilities {

	private FileUtilities() {
	}

	/**
	 * The mime type of the file named by uri, from its extension; the wildcard type when it is
	 * not known.
	 */
	public static String getMimeType(Uri uri) {
		String name = uri.getLastPathSegment();
		String type = null;
		if (name != null && name.lastIndexOf('.') >= 0) {
			String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		return type != null ? type : "*/*";
	}
}
