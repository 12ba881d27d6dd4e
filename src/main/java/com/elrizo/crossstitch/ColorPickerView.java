/*
 * Keeps the chosen colour as hue, saturation and value, and getColor turns them back into one
 * colour. A touch on the square sets saturation and value, and a touch on the bar sets hue. Every
 * change, from a touch or from setColor, goes through changed(), which tells the listener the new
 * colour and redraws. setColor also records the start colour that reset() returns to.
 * onSizeChanged lays out the two rectangles that both drawing and touch handling read, so touches
 * are only meaningful after the view has been sized.
 */
package com.elrizo.crossstitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user choose a colour: a square of saturation (left to right) and value (top to bottom)
 * for the chosen hue, and a bar of hues beside it. Each change is reported to the listener.
 */
public final class ColorPickerView extends View {
	/**
	 * Seven stops run from red through magenta, blue, cyan, green and yellow back to red, down the
	 * bar. That puts hue 360 at the top and hue 0 at the bottom, which matches the 1 - hue/360
	 * mapping used for the marker and for touches.
	 */
	private static final int[] HUES = { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
			0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };

	private final float density = getContext().getResources().getDisplayMetrics().density;
	/** Space kept around the drawing, so the markers are not cut at the edges. */
	private final float drawingOffset = 6 * density;
	private final float hueBarWidth = 30 * density;
	private final float spacing = 10 * density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF squareRect = new RectF();
	private final RectF hueRect = new RectF();

	/**
	 * Starts at 360, the top of the bar; as an HSV hue, 360 gives the same red as 0.
	 */
	private float hue = 360f;
	private float saturation;
	private float value;
	private int startColor = Color.BLACK;
	private boolean trackingHue;
	private ColorPickerListener listener;

	public ColorPickerView(Context context) {
		super(context);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final float getDrawingOffset() {
		return drawingOffset;
	}

	public final void setOnColorChangedListener(ColorPickerListener listener) {
		this.listener = listener;
	}

	public final int getColor() {
		return Color.HSVToColor(new float[] { hue, saturation, value });
	}

	public final void setColor(int color) {
		startColor = color;
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hue = hsv[0];
		saturation = hsv[1];
		value = hsv[2];
		changed();
	}

	/** Goes back to the colour that was last set. */
	public final void reset() {
		setColor(startColor);
	}

	private void changed() {
		if (listener != null)
			listener.onColorChanged(getColor());
		invalidate();
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0)
			width = Math.round(260 * density);
		// The height is chosen so the square comes out square. With density 1 and width 260, the
		// height is 260 - 30 - 10 = 220. The square is then 260 - 6 - 30 - 10 - 6 = 208 wide and
		// 220 - 12 = 208 high.
		int height = Math.round(width - hueBarWidth - spacing);
		setMeasuredDimension(width, height);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		squareRect.set(drawingOffset, drawingOffset, w - drawingOffset - hueBarWidth - spacing,
				h - drawingOffset);
		hueRect.set(w - drawingOffset - hueBarWidth, drawingOffset, w - drawingOffset,
				h - drawingOffset);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		Shader values = new LinearGradient(0, squareRect.top, 0, squareRect.bottom, Color.WHITE,
				Color.BLACK, Shader.TileMode.CLAMP);
		Shader saturations = new LinearGradient(squareRect.left, 0, squareRect.right, 0,
				Color.WHITE, Color.HSVToColor(new float[] { hue, 1f, 1f }), Shader.TileMode.CLAMP);
		// Multiplying the white-to-black vertical gradient by the white-to-hue horizontal gradient
		// gives value falling downwards and saturation rising to the right. The top right is the
		// pure hue and the whole bottom edge is black.
		paint.setShader(new ComposeShader(values, saturations, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(squareRect, paint);
		paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, HUES, null,
				Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);
		paint.setShader(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * density);
		// The marker's colour contrasts with the square beneath it: black over bright colours and
		// white over dark ones.
		paint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
		canvas.drawCircle(squareRect.left + saturation * squareRect.width(),
				squareRect.top + (1f - value) * squareRect.height(), 5 * density, paint);
		// Example: hue 180 on a bar 200 pixels tall puts the marker 100 pixels below its top.
		float hueY = hueRect.top + (1f - hue / 360f) * hueRect.height();
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(hueRect.left - density, hueY - 2 * density, hueRect.right + density,
				hueY + 2 * density, paint);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			trackingHue = x >= hueRect.left - spacing / 2;
		if (trackingHue) {
			// Clamping keeps hue within 0 to 360 when the finger goes above or below the bar.
			hue = 360f * (1f - clamp((y - hueRect.top) / hueRect.height()));
		} else {
			// Touches outside the square are clamped to its nearest edge, so saturation and value
			// stay within 0 to 1.
			saturation = clamp((x - squareRect.left) / squareRect.width());
			value = 1f - clamp((y - squareRect.top) / squareRect.height());
		}
		changed();
		return true;
	}

	private static float clamp(float f) {
		return Math.max(0f, Math.min(1f, f));
	}
}
