package ru.taltavia.faktura.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A file picker for devices with no app that answers GET_CONTENT: lists the folders and files of
 * the shared storage, opens a folder on a tap, and returns the Uri of a tapped file as the result.
 * Back goes up a folder, and from the top closes the picker with no result.
 */
public class ChooseFileActivity extends Activity {

	private static final String KEY_DIR = "dir";

	private final File root = Environment.getExternalStorageDirectory();
	private File dir;
	private final List<File> files = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> choose(files.get(position)));
		setContentView(list);
		String path = savedInstanceState != null ? savedInstanceState.getString(KEY_DIR) : null;
		show(path != null ? new File(path) : root);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_DIR, dir.getPath());
	}

	@Override
	public void onBackPressed() {
		if (!dir.equals(root) && dir.getParentFile() != null) {
			show(dir.getParentFile());
		} else {
			super.onBackPressed();
		}
	}

	private void choose(File file) {
		if (file.isDirectory()) {
			show(file);
		} else {
			// The result stays inside this app, so a file Uri may be given.
			Intent result = new Intent().setData(Uri.fromFile(file)).setPackage(getPackageName());
			setResult(RESULT_OK, result);
			finish();
		}
	}

	/** Folders first, then files, each by name; an unreadable folder shows empty. */
	private void show(File folder) {
		dir = folder;
		setTitle(folder.getPath());
		files.clear();
		File[] content = folder.listFiles();
		if (content != null) {
			files.addAll(Arrays.asList(content));
		}
		Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
				: a.getName().compareToIgnoreCase(b.getName()));
		adapter.clear();
		for (File file : files) {
			adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
		}
	}
}
