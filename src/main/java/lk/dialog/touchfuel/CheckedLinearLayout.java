/*
 * A LinearLayout that stores its own checked flag and reports it as the checked drawable state, so
 * state-list backgrounds on the row can react to it. setChecked also pushes the new value down to
 * each direct child that is itself Checkable, keeping row and children in step.
 */
package lk.dialog.touchfuel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckedLinearLayout extends LinearLayout implements Checkable {	

    private boolean checked = false;

    public CheckedLinearLayout(Context context) {
        super(context);
    }

    public CheckedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @SuppressLint("NewApi")
    public CheckedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,  defStyle);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so the merged checked state fits in the returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Refreshing makes onCreateDrawableState run again with the new flag.
        refreshDrawableState();

        
        final int childCount = getChildCount();
		// Only direct children are visited; nested Checkable views deeper in the tree are not
		// updated here.
		for(int i=0; i < childCount; ++i) {
            View view = getChildAt(i);
            if (view instanceof Checkable) {
                ((Checkable) view).setChecked(checked);
            }
        }
        
    }

    @Override
    public void toggle() {
        // Flips the flag only, without refreshing drawable state or updating children.
        checked = !checked;
    }

    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
}
