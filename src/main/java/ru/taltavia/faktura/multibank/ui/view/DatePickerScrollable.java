package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.DatePicker;

/**
 * DatePicker that keeps its own scrolling inside a scrolling parent: once a touch starts on it,
 * the parent does not take the gesture over.
 */
public class DatePickerScrollable extends DatePicker {

    public DatePickerScrollable(Context context) {
        super(context);
    }

    public DatePickerScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerScrollable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The request lasts until the gesture ends, when the parent resets it itself.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
