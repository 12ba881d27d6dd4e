package com.elrizo.crossstitch;

/**
 * Told of each colour that the colour picker moves to.
 */
public interface ColorPickerListener {
	/**
	 * Called on every touch event and on each setColor or reset, so one drag calls it many times.
	 */
	void onColorChanged(int color);
}
