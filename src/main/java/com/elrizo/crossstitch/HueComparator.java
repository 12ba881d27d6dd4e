package com.elrizo.crossstitch;

import android.graphics.Color;

import java.util.Comparator;

public final class HueComparator implements Comparator {

	@Override
	public final int compare(Object bn1, Object bn2) {
		String bn = (String) bn1;
		String transbn = (String) bn2;

		float[] hsv1 = new float[3];
		float[] hsv2 = new float[3];

		int xx = Color.parseColor("#" + bn);
		int xxx = Color.parseColor("#" + transbn);
		Color.colorToHSV(xx, hsv1);
		Color.colorToHSV(xxx, hsv2);

		int result = 0;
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
