/*
 * Draws progress as a clockwise arc that starts at the top. setProgress takes a percentage and
 * redraws.
 */
package com.learn.sxzjpx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.learn.sxzjpx.R;

public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(context.getResources().getColor(R.color.light_blue));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc is inset by 3 px, half of the stroke width 6, so the stroke isn't clipped at the
        // edges. The sweep is progress times 3.6 degrees, so 50 percent sweeps 180 degrees.
        canvas.drawArc(3, 3, getWidth() - 3, getHeight() - 3, -90, progress * 3.6f, false, paint);
    }
}
