package com.next.mesh.utils;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Limits an input to 500 characters and shows "typed/500" in a TextView.
 */
public class WordCountLimit2 {

    public static void setLiseners(EditText editText, TextView numWordTv) {
        WordCountLimit.setLiseners(editText, numWordTv, 500);
    }
}
