/*
 * Maps an input in 0..1 onto a table of evenly spaced samples, picking the segment that holds the
 * input and blending its two end values.
 */
package app.interpolation;

import android.view.animation.Interpolator;

// Simple implementation of interpolation by the method of linear approximation from tabular values.
public abstract class TableInterpolator implements Interpolator {
	public final float step;
	public final float[] values;

	public TableInterpolator(float[] values) {
		this.values = values;
		// Spacing between samples; five values give 0.25.
		step = 1f / (values.length - 1);
	}

	@Override
	public final float getInterpolation(float input) {
		if (input >= 1f)
			return 1f;
		if (input <= 0f)
			return 0f;
		// Capping at length - 2 keeps position + 1 in range; with 5 values, input 0.6 gives
		// position 2, base 0.5 and diff 0.4.
		final int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
		final float quantizedCoef = position * step;
		final float diff = (input - quantizedCoef) / step;
		return com.google.android.gms.measurement.internal.SmallHelpers.interpolate(values[position + 1], values[position], diff,
				values[position]);
	}
}
