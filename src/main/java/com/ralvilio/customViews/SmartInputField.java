package com.ralvilio.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Labelled text input used by the screens and dialogs: an EditText with an error line under it.
 * The layout's android:hint, android:text, android:inputType, android:maxLength and android:enabled
 * are handed to the inner EditText. getText() returns the trimmed text as a String.
 */
public class SmartInputField extends LinearLayout {

    private static final int[] ATTRS = {
            android.R.attr.enabled, android.R.attr.text, android.R.attr.hint,
            android.R.attr.maxLength, android.R.attr.inputType
    };

    private final EditText editText;
    private final TextView errorView;
    /** The field type code a screen gives a field built from a server field list (7 = mobile number). */
    public int fieldType;

    public SmartInputField(Context context) {
        this(context, null);
    }

    public SmartInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        errorView = new TextView(context);
        errorView.setTextColor(Color.parseColor("#EA5455"));
        errorView.setVisibility(GONE);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence hint = a.getText(2);
            if (hint != null) {
                editText.setHint(hint);
            }
            CharSequence text = a.getText(1);
            if (text != null) {
                editText.setText(text);
            }
            int inputType = a.getInt(4, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL) {
                editText.setInputType(inputType);
            }
            int maxLength = a.getInt(3, -1);
            if (maxLength >= 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            setFieldEnabled(a.getBoolean(0, true));
            a.recycle();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /** The entered text, trimmed. Never null. */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(editText.getText().length());
        }
        hideError();
    }

    public String getHint() {
        CharSequence hint = editText.getHint();
        return hint == null ? "" : hint.toString();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setFieldEnabled(boolean enabled) {
        setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /* Other names callers use for adding a text watcher. */

    public void addTextWatcher(TextWatcher watcher) {
        addTextChangeListener(watcher);
    }

    public void addFieldChangeListener(TextWatcher watcher) {
        addTextChangeListener(watcher);
    }

    public void setOnTextChanged(TextWatcher watcher) {
        addTextChangeListener(watcher);
    }

    public void setOnTextChangedListener(TextWatcher watcher) {
        addTextChangeListener(watcher);
    }

    public void setOnFieldChangeListener(TextWatcher watcher) {
        addTextChangeListener(watcher);
    }

    /** Empties the field and hides any error. */
    public void clear() {
        editText.setText("");
        hideError();
    }

    /** Same as {@link #clear()}. */
    public void reset() {
        clear();
    }

    /** Same as {@link #clear()}. */
    public void g() {
        clear();
    }

    /** Same as {@link #validate(boolean)}. */
    public boolean isValid(boolean showMessage) {
        return validate(showMessage);
    }

    /**
     * True when the field holds some text. An empty field shows "Please enter <hint>" when
     * showMessage is true and takes the focus.
     */
    public boolean validate(boolean showMessage) {
        if (getText().length() == 0) {
            if (showMessage) {
                String hint = getHint();
                showError(hint.length() == 0 ? "This field is required" : "Please enter " + hint, true);
            }
            return false;
        }
        hideError();
        return true;
    }

    public void showError(String message, boolean focus) {
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
        if (focus) {
            editText.requestFocus();
        }
    }

    /** Shows message under the field (null hides it), without moving the focus. */
    public void setError(CharSequence message) {
        if (message == null) {
            hideError();
        } else {
            showError(message.toString(), false);
        }
    }

    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    public void hideError() {
        errorView.setText("");
        errorView.setVisibility(GONE);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }
}
