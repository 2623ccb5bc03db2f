package com.nornenix.customEditTextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The input field of the AEPS forms (Aadhaar no, mobile no, amount, account no). */
public class NPCustomEditText extends AppCompatEditText {
    public NPCustomEditText(Context context) {
        super(context);
    }

    public NPCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NPCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
