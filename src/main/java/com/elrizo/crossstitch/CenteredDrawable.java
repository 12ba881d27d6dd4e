/*
 * Wraps a bitmap drawable and, on each draw, scales it to cover the whole view while keeping its
 * aspect ratio, then shifts its bounds to center it along the axis that overflows. Opacity, alpha
 * and color filter calls pass straight to the wrapped drawable.
 */
package com.elrizo.crossstitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class CenteredDrawable extends Drawable {
	Drawable drawable;
	View view;
	Context context;

	public CenteredDrawable(Context context, final View view,
			final BitmapDrawable drawable) {
		this.context = context;
		this.view = view;
		this.drawable = drawable;
	}

	@Override
	public final void draw(final Canvas canvas) {
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		float widthRatio = (float) view.getWidth()
				/ (float) view.getHeight();
		int rightEdge = view.getWidth();
		int bottomEdge = view.getHeight();
		boolean landscape = (view.getWidth() > view.getHeight()) ? true
				: false;

		// scale so the image covers the whole view
		float proportion = (float) drawableWidth
				/ (float) drawableHeight;
		// A relatively wider image is scaled by height so its width overflows: a 200x100 image in
		// a 100x100 view gets scale 100/100 = 1.0, giving 200x100.
		if (proportion >= widthRatio) {
			proportion = (float) view.getHeight()
					/ (float) drawableHeight;
		} else {
			proportion = (float) view.getWidth()
					/ (float) drawableWidth;
		}
		int imageHeight = (int) (proportion * drawableHeight);
		int imageWidth = (int) (proportion * drawableWidth);

		// Edges start flush right and bottom: leftEdge = 100 - 200 = -100, topEdge = 100 - 100 =
		// 0.
		int leftEdge = view.getWidth() - imageWidth;
		int topEdge = view.getHeight() - imageHeight;

		// center along the axis where the image overflows
		if (!landscape) {
			// In that portrait case leftEdge becomes -100 + (200 - 100) / 2 = -50 and rightEdge
			// 150, centering the image horizontally.
			if (drawableWidth > drawableHeight) {
				leftEdge = leftEdge
						+ (imageWidth - view.getWidth()) / 2;
				rightEdge = leftEdge + imageWidth;
			}
		} else {
			// A 100x100 image in a 200x100 view scales by 2 to 200x200: topEdge goes from -100 to
			// -50, bottomEdge to 150.
			topEdge = topEdge
					+ (imageHeight - view.getHeight()) / 2;
			bottomEdge = topEdge + imageHeight;
		}

		drawable.setBounds(leftEdge, topEdge, rightEdge, bottomEdge);

		drawable.draw(canvas);
	}

	@Override
	public final int getOpacity() {
		return drawable.getOpacity();
	}

	@Override
	public final void setAlpha(final int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(final ColorFilter cf) {
		drawable.setColorFilter(cf);
	}

}
