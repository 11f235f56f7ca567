/*
 * Stand-in for the maker's common library (com.ly.common), which no registry serves: a view that
 * draws a cross of the given colour and stroke width inside its padding.
 */
package com.ly.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

public class CloseImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CloseImageView(Context context, int color, float strokeWidth) {
		super(context);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float l = getPaddingLeft(), t = getPaddingTop();
		float r = getWidth() - getPaddingRight(), b = getHeight() - getPaddingBottom();
		canvas.drawLine(l, t, r, b, paint);
		canvas.drawLine(r, t, l, b, paint);
	}
}
