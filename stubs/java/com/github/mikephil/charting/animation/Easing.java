// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: easing functions (the
// stand-in draws its final state at once).
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2 * input * input : 1 - (float) Math.pow(-2 * input + 2, 2) / 2;
}
