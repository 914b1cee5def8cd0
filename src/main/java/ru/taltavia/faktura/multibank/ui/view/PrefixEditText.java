/*
 * An EditText that keeps a fixed prefix at the start of its text and keeps the cursor out of it.
 * onTextChanged records what kind of edit happened; afterTextChanged then repairs the text, and
 * onSelectionChanged pushes the selection past the prefix.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ru.taltavia.faktura.multibank.util.StringUtils;

public class PrefixEditText extends AppCompatEditText implements TextWatcher {

    private String prefix;
    private boolean isEdited;
    private boolean isRemoveLastPrefixSymbol;
    private boolean isPasteFromStartPrefix;

    public PrefixEditText(Context context) {
        this(context, null, 0);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(this);
    }

    public void setPrefix(String prefix) {
        // Nothing happens when StringUtils.compare reports the prefix unchanged; otherwise the old
        // prefix is stripped from the text and the new one, if not empty, is put in front.
        if (StringUtils.compare(this.prefix, prefix)) {
            return;
        }
        String text = getText().toString();
        if (!TextUtils.isEmpty(this.prefix) && text.startsWith(this.prefix)) {
            text = text.substring(this.prefix.length());
        }
        this.prefix = prefix;
        setText(!TextUtils.isEmpty(prefix) ? this.prefix + text : text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no prefix, prefixLength is -1, so neither flag can match a real start index.
        int prefixLength = prefix == null ? -1 : prefix.length();
        // Example with prefix "ab": deleting the "b" gives start 1 and count 0, which sets the
        // first flag; pasting several characters right after "ab" gives start 2, which sets the
        // second.
        isRemoveLastPrefixSymbol = count == 0 && start == prefixLength - 1;
        isPasteFromStartPrefix = count > 1 && start == prefixLength;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // isEdited blocks re-entry, since setText below fires this watcher again.
        if (!TextUtils.isEmpty(prefix) & !isEdited) {
            if (!text.startsWith(prefix) || isPasteFromStartPrefix) {
                isEdited = true;
                int prefixLength = prefix.length();
                if (isRemoveLastPrefixSymbol) {
                    // Restores a deleted last prefix character: "a12" becomes "ab" + "12" =
                    // "ab12".
                    text = prefix + text.substring(prefixLength - 1);
                } else if (isPasteFromStartPrefix && text.startsWith(prefix, prefixLength)) {
                    // A paste that already includes the prefix is deduplicated: "abab12" becomes
                    // "ab12".
                    text = text.substring(prefixLength);
                }
                if (!text.startsWith(prefix)) text = prefix + text;
                setText(text);
                // After any repair the cursor moves to the end.
                setSelection(text.length());
                isEdited = false;
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (TextUtils.isEmpty(prefix)) {
            return;
        }
        // len is capped at the text length, so a text shorter than the prefix cannot get an
        // out-of-range selection.
        int len = Math.min(length(), prefix.length());
        if (selStart < len || selEnd < len) {
            // Moves a selection that starts inside the prefix to its end, e.g. a tap at 0 with
            // prefix "ab" becomes 2..2; the nested call then sees no overlap and stops.
            selEnd = Math.max(len, selEnd);
            setSelection(len, selEnd);
        }
    }

}
