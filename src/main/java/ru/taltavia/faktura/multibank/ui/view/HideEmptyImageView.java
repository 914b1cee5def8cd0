package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that is GONE while it has no image and VISIBLE otherwise.
 */
public class HideEmptyImageView extends AppCompatImageView {

    public HideEmptyImageView(Context context) {
        this(context, null);
    }

    public HideEmptyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HideEmptyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without android:src the constructor sets no image, so the view starts hidden.
        updateVisibility();
    }

    /**
     * setImageBitmap and setImageIcon also end here.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateVisibility();
    }

    /**
     * Resource 0 clears the image and hides the view.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateVisibility();
    }

    private void updateVisibility() {
        setVisibility(getDrawable() == null ? GONE : VISIBLE);
    }
}
