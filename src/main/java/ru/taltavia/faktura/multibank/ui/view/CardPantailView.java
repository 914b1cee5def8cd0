/*
 * Holds the card-number tail field and a logo image. The field is looked up once, after the first
 * layout pass, and any stored focus target is applied at that point. Reading or validating the
 * text must wait until that pass, because panTail stays null before it.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;

public class CardPantailView extends RelativeLayout {
    private int nextFocusDownId = -1;
    private TextView panTail;

    public CardPantailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardPantailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPantailView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only the first layout pass does the lookup; later passes return early because panTail is
        // already set.
        if (panTail != null) return;
        panTail = findViewById(R.id.pantail);
        // -1 means setNextFocus was never called. An id passed to setNextFocus after the first
        // layout is stored but never applied to the field.
        if (nextFocusDownId != -1) {
            panTail.setNextFocusDownId(nextFocusDownId);
        }
    }

    public void updateImage(FragmentActivity activity) {
        // The cast throws ClassCastException if the activity is not a MainActivity. A null
        // activity passes the cast and is caught by the check below.
        MainActivity mainActivity = (MainActivity) activity;

        if (mainActivity == null) return;

        ImageView logo = findViewById(R.id.cardEnterLogo);
        logo.setImageDrawable(mainActivity.getDrawerList().getLogo());
    }

    public void setNextFocus(int id) {
        nextFocusDownId = id;
    }

    public String getValue() {
        return panTail.getText().toString();
    }

    public String validate() {
        String pantail = panTail.getText().toString();
        // Any text shorter than 4 characters, including empty text, returns the prompt message; 4
        // or more characters return null, which means valid.
        if (TextUtils.isEmpty(pantail) || pantail.length() < 4) {
            return getContext().getString(R.string.enter_pantail);
        }
        return null;
    }
}
