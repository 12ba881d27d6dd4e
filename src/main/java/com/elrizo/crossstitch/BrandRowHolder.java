/*
 * Caches a list row's label and toggle so they are not looked up again.
 */
package com.elrizo.crossstitch;

import android.widget.TextView;
import android.widget.ToggleButton;

final class BrandRowHolder {

	TextView label;
	ToggleButton toggle;

}
