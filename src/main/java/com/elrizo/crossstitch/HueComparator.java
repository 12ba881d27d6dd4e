/*
 * Orders hex color strings, given without "#", by hue, then saturation, then value; a malformed
 * string makes Color.parseColor throw.
 */
package com.elrizo.crossstitch;

import android.graphics.Color;

import java.util.Comparator;

public final class HueComparator implements Comparator {

	@Override
	public final int compare(Object object1, Object object2) {
		String colorRef1 = (String) object1;
		String colorRef2 = (String) object2;

		float[] hsv1 = new float[3];
		float[] hsv2 = new float[3];

		Color.colorToHSV(Color.parseColor("#" + colorRef1), hsv1);
		Color.colorToHSV(Color.parseColor("#" + colorRef2), hsv2);

		int result = 0;
		// The first differing HSV component decides, so red (hue 0) sorts before green (hue 120);
		// identical colors return 0.
		for (int i = 0; i < 3; i++) {
			if (hsv1[i] != hsv2[i]) {
				if (hsv1[i] < hsv2[i])
					result = -1;
				else
					result = 1;
				break;
			}
		}

		return result;

	}

}
