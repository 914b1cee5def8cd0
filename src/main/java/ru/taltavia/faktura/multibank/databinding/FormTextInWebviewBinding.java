/*
 * Gives typed access to the four views of the form_text_in_webview layout: a RelativeLayout
 * container, an ImageButton hintBtn, a TextView name and a WebView value. inflate places the
 * layout inside a parent the caller supplies and binds against that parent. bind returns a binding
 * only when all four IDs resolve, and otherwise throws a NullPointerException that names the first
 * missing one.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;

public final class FormTextInWebviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageButton hintBtn;

    @NonNull
    public final TextView name;

    /**
     * The view under the value ID is held as a WebView here, so a layout with another view class
     * under that ID fails with ClassCastException in bind.
     */
    @NonNull
    public final WebView value;

    private FormTextInWebviewBinding(@NonNull View rootView, @NonNull RelativeLayout container,
                                     @NonNull ImageButton hintBtn, @NonNull TextView name,
                                     @NonNull WebView value) {
        this.rootView = rootView;
        this.container = container;
        this.hintBtn = hintBtn;
        this.name = name;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormTextInWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // A null parent has already been rejected above. Inflating with a non-null parent attaches
        // the views, so the parent, not the inflated view, is what gets searched and what getRoot
        // returns.
        inflater.inflate(R.layout.form_text_in_webview, parent);
        return bind(parent);
    }

    @NonNull
    public static FormTextInWebviewBinding bind(@NonNull View rootView) {
        // Lookup order is container, hint_btn, name, value, and id receives the first of these
        // that is not found.
        int id;
        missingId:
        {
            RelativeLayout container = rootView.findViewById(R.id.container);
            if (container != null) {
                ImageButton hintBtn = rootView.findViewById(R.id.hint_btn);
                if (hintBtn != null) {
                    TextView name = rootView.findViewById(R.id.name);
                    if (name != null) {
                        WebView value = rootView.findViewById(R.id.value);
                        if (value != null) {
                            return new FormTextInWebviewBinding(rootView, container, hintBtn, name,
                                    value);
                        }
                        id = R.id.value;
                    } else {
                        id = R.id.name;
                    }
                } else {
                    id = R.id.hint_btn;
                }
            } else {
                id = R.id.container;
            }
        }
        // Example: with container present and hint_btn absent, the message names hint_btn, and
        // name and value are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
