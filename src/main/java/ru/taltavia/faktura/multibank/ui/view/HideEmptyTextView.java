package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

/**
 * TextView that is GONE while its text is empty and VISIBLE otherwise.
 */
public class HideEmptyTextView extends AppCompatTextView {

    public HideEmptyTextView(Context context) {
        super(context);
    }

    public HideEmptyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideEmptyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every setText form ends here, including the one the TextView constructor makes, so a view
     * without android:text starts hidden.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Shows the html as styled text. imageGetter may be null (images are then left out);
     * clickableLinks makes the links in the text open on a tap.
     */
    public void setHtmlText(String html, Html.ImageGetter imageGetter, boolean clickableLinks) {
        if (clickableLinks) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(TextUtils.isEmpty(html) ? null
                : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
