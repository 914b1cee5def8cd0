/*
 * Subclass of AppCompatTextView with no added behaviour: each constructor hands its arguments to
 * the matching parent constructor.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Error line under a form field.
 */
public class ErrorTextView extends AppCompatTextView {

    public ErrorTextView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout with attributes.
     */
    public ErrorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
