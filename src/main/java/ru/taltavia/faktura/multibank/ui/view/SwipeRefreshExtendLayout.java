/*
 * SwipeRefreshLayout that only forwards the code and XML constructors, so pull-to-refresh works
 * exactly as in the library class.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of a list screen.
 */
public class SwipeRefreshExtendLayout extends SwipeRefreshLayout {

    public SwipeRefreshExtendLayout(Context context) {
        super(context);
    }

    public SwipeRefreshExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
