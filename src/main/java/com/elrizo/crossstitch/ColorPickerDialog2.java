package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Color picker dialog showing the old and the newly selected thread color.
 */
public final class ColorPickerDialog2 extends AlertDialog implements
		ColorPickerListener {
	/**
	 * The listener for color picker events.
	 */
	private ColorPickerListener listener;

	/**
	 * The color picker view.
	 */
	private ColorPickerView picker;

	/**
	 * The compare panel of the old color.
	 */
	private ColorPanelView oldPanel;

	/**
	 * The compare panel of the new color.
	 */
	private ColorPanelView newPanel;

	/**
	 * Creates a new color picker dialog.
	 * 
	 * @param context
	 *            The application's or activity's context
	 * @param initialColor
	 *            The initial value of the selected color
	 */
	protected ColorPickerDialog2(final Context context,
			final int initialColor) {
		// The window format is set right after super so the color gradients draw in full 32-bit
		// color.
		super(context);

		// Use a 32-bit RGBA window format for the color gradients
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// Set up to inflate the layout defined in XML
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater
				.inflate(R.layout.dialog_color_picker, null);
		// Set up the view and the panels used in it
		setView(view);
		setTitle("Select Thread Color");
		picker = (ColorPickerView) view.findViewById(R.id.color_picker_view);
		oldPanel = (ColorPanelView) view.findViewById(R.id.old_color_panel);
		newPanel = (ColorPanelView) view.findViewById(R.id.new_color_panel);

		// Center the panels
		((LinearLayout) oldPanel.getParent()).setPadding(
				Math.round(picker.getDrawingOffset()), 0,
				Math.round(picker.getDrawingOffset()), 0);

		// The listener is attached before setColor, so setting the start color can already reach
		// onColorChanged and the new panel.
		picker.setOnColorChangedListener(this);
		// The old panel keeps the start color for comparison while the picker moves.
		oldPanel.setColor(initialColor);
		picker.setColor(initialColor);
	}

	@Override
	public final void onColorChanged(final int color) {
		newPanel.setColor(color);

		// listener is never assigned here, so this forwarding only runs if it is set elsewhere.
		if (listener != null)
			listener.onColorChanged(color);
	}

	/**
	 * Resets the color picker view.
	 */
	public final void resetPicker() {
		picker.reset();
	}

	/**
	 * Gets the current color selected in the picker.
	 * 
	 * @return The current selected color
	 */
	public final int getColor() {
		return picker.getColor();
	}
}
