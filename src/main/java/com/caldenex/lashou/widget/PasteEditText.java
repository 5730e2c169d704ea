package com.caldenex.lashou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The comment input box: a plain EditText.
 */
public class PasteEditText extends EditText {
    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
