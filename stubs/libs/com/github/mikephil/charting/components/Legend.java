// Stand-in for MPAndroidChart's Legend: GrowthAdapter only switches it off.
package com.github.mikephil.charting.components;

public class Legend {

	boolean enabled = true;

	/** Whether the legend is shown. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
