/*
 * Caps an EditText's length and keeps a "count/max" label current. The LengthFilter rejects input
 * beyond max. The label is set once for any existing text and then again after each change.
 * WordCountLimit2 reuses the package-private overload with 500.
 */
package com.next.mesh.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Limits an input to 200 characters (or the given count) and shows "typed/200" in a TextView.
 */
public class WordCountLimit {

    private static final int MAX = 200;

    public static void setLiseners(EditText editText, TextView numWordTv) {
        setLiseners(editText, numWordTv, MAX);
    }

    static void setLiseners(EditText editText, final TextView numWordTv, final int max) {
        // setFilters replaces any filters the EditText already had.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        numWordTv.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters, not words: for "abc" the label reads 3/200.
                numWordTv.setText(s.length() + "/" + max);
            }
        });
    }
}
