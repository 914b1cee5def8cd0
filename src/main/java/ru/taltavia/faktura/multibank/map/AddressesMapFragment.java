/*
 * Shows, on a plain text screen, a list of named places read from a JSON file in the app's files
 * directory. onCreateView inflates the plain layout and fills its text from getAddresses.
 * getAddresses starts with the map title and appends a name and address pair for each array entry.
 * setTitle gives the screen the same title.
 */
package ru.taltavia.faktura.multibank.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.request.ObjectsLocationUpdate;
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment;

/**
 * The bank's offices and ATMs (drawer item "map"): the name and address of each object kept by
 * ObjectsLocationUpdate, or the screen's name while none is kept.
 */
public class AddressesMapFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(getAddresses());
        return view;
    }

    /**
     * For a file holding [{"name":"A","address":"B"}], the result is the title, a blank line, A, a
     * new line and B. With no file, the result is only the title.
     */
    private String getAddresses() {
        StringBuilder text = new StringBuilder(getString(R.string.map));
        File file = new File(requireContext().getFilesDir(), ObjectsLocationUpdate.FILE_NAME);
        if (!file.exists()) {
            return text.toString();
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // All bytes are gathered before decoding, so multibyte UTF-8 characters are not split
            // across buffer reads.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            JSONArray objects = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < objects.length(); i++) {
                JSONObject object = objects.getJSONObject(i);
                // optString gives an empty string for a missing key, so an entry without an
                // address still adds its lines.
                text.append("\n\n").append(object.optString("name")).append('\n').append(object.optString("address"));
            }
        } catch (IOException | JSONException e) {
            // An unreadable copy shows as none.
        }
        return text.toString();
    }

    @Override
    public void setTitle() {
        setTitle(R.string.map);
    }
}
