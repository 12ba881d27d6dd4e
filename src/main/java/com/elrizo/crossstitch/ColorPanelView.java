/*
 * Paints a colour swatch: a grey rectangle over the whole view with the stored colour filled
 * inside it, so only a thin grey edge stays visible. The colour is black until setColor stores
 * another one and asks for a redraw.
 */
package com.elrizo.crossstitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one colour as a filled panel with a grey border.
 */
public final class ColorPanelView extends View {
	private final Paint paint = new Paint();
	private int color = Color.BLACK;

	public ColorPanelView(Context context) {
		super(context);
	}

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public final int getColor() {
		return color;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		paint.setColor(Color.GRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(color);
		// The fill is inset by one pixel on each side, so the grey painted first shows only as the
		// edge. On a 10x10 view the fill covers 1 to 9 on both axes.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
