/*
 * Gives a checkbox a button drawable made in code. Each of the three constructors calls init after
 * the superclass is set up, and init swaps the button for a StateListDrawable chosen by the
 * checked state. Sizes come from dp converted with the display density at construction time, so
 * they do not change later.
 */
package com.elvivia.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * CheckBox drawn as a circle: a grey ring when unchecked, a filled red circle with a white dot
 * when checked. The look is made in code, so layouts need no drawable for it.
 */
public class RoundCheckBox extends AppCompatCheckBox {

    /**
     * 圆圈直径(dp)
     */
    private static final int SIZE_DP = 18;
    private static final int COLOR_CHECKED = Color.parseColor("#E8380D");
    private static final int COLOR_UNCHECKED = Color.parseColor("#BBBBBB");

    public RoundCheckBox(Context context) {
        super(context);
        init();
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after super, so it replaces whatever button the theme or the XML attributes set.
        setButtonDrawable(createButton());
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Drawable createButton() {
        int size = dp(SIZE_DP);
        // Math.max keeps the ring at least one pixel wide even if rounding 1.5 dp would give zero.
        int stroke = Math.max(1, dp(1.5f));

        // 未选中：灰色圆环
        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setShape(GradientDrawable.OVAL);
        unchecked.setColor(Color.TRANSPARENT);
        unchecked.setStroke(stroke, COLOR_UNCHECKED);
        unchecked.setSize(size, size);

        // 选中：实心圆 + 中间白点
        GradientDrawable checkedCircle = new GradientDrawable();
        checkedCircle.setShape(GradientDrawable.OVAL);
        checkedCircle.setColor(COLOR_CHECKED);
        checkedCircle.setSize(size, size);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        LayerDrawable checked = new LayerDrawable(new Drawable[]{checkedCircle, dot});
        // The dot is inset by 30% of the size on each side, leaving 40% of the diameter. At size
        // 54 px the inset is 16, so the dot is 22 px wide.
        int inset = size * 3 / 10;
        checked.setLayerInset(1, inset, inset, inset, inset);

        StateListDrawable states = new StateListDrawable();
        // The checked entry must come first: StateListDrawable uses the first matching entry, and
        // the empty state set matches every state.
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        states.addState(new int[]{}, unchecked);
        return states;
    }
}
