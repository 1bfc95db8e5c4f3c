/*
 * Keeps the clear icon in the right compound drawable slot in step with focus and text.
 * onFocusChanged and onTextChanged both work out whether it shows, and onTouchEvent treats a
 * release over the right padding as a clear. setClearIconVisible keeps the left, top and bottom
 * drawables and writes only the right one.
 */
package com.next.mesh.search;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear button at the right end, shown while it has focus and text. Tapping the
 * button empties the text.
 */
public class CleanableEditView extends AppCompatEditText {

    private Drawable mClearDrawable;

    public CleanableEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set; a square
        // one line high sizes the icon to the text.
        mClearDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The indexes 0 to 3 are left, top, right and bottom.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text is present.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the drawable exists.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch counts only on release, only while the icon shows, and only with x inside the
        // right padding area that holds the icon. For a 600 px wide view with 60 px total right
        // padding, x from 540 on clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text triggers onTextChanged, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
