/*
 * Text view that counts up from 0 to a target over 6 seconds. runWithAnimation drives the "number"
 * property through ObjectAnimator, which calls setNumber on every frame, with easing at both ends.
 */
package com.talsalia.huaketao.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

public class DancingNumberView extends AppCompatTextView {
    private float number;
    private int duration = 6000;


    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getNumber() {
        return number;
    }

    public void runWithAnimation(float number) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", 0.0F, number);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void setNumber(float number) {
        this.number = number;
        // Rounds to a whole number and adds grouping separators in the default locale; for
        // example, 12345.6 shows as "12,346" where the locale uses commas.
        setText(String.format("%,.0f", number));
    }
}
