/*
 * Image view with no behaviour of its own: each of its three constructors hands the context,
 * attributes and default style straight to AppCompatImageView.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon of a PFM category.
 */
public class PfmImageView extends AppCompatImageView {

    public PfmImageView(Context context) {
        super(context);
    }

    /**
     * The constructor that layout inflation calls with the view's XML attributes.
     */
    public PfmImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PfmImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
