/*
 * Interpolator computing (t - 1)^3 + 1: 0 maps to 0, 0.5 to 0.875 and 1 to 1.
 */
package com.solvador.parents.view;

import android.view.animation.Interpolator;

// Cubic ease-out curve
class OutCubicInterpolator implements Interpolator {
    OutCubicInterpolator() {
       
    }

    public float getInterpolation(float t) {
        t -= 1.0f;
        return ((t * t) * t) + 1.0f;
    }
}
