package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

/**
 * RadioGroup that can check its button when only one of them is visible.
 */
public class RadioGroup extends android.widget.RadioGroup {

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With exactly one visible RadioButton, checks it (firing the checked-change listener if it
     * was not checked). With none or several visible, the checked state is left as it is.
     */
    public void checkOnlyVisibleButton() {
        RadioButton onlyVisible = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && child.getVisibility() == VISIBLE) {
                if (onlyVisible != null) {
                    return;
                }
                onlyVisible = (RadioButton) child;
            }
        }
        if (onlyVisible != null && getCheckedRadioButtonId() != onlyVisible.getId()) {
            check(onlyVisible.getId());
        }
    }
}
