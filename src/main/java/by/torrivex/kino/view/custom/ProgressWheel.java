package by.torrivex.kino.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import by.torrivex.kino.R;

/**
 * A loading indicator: between spin and stopSpinning it draws an arc that turns round the view's
 * centre; otherwise it draws nothing.
 */
public class ProgressWheel extends View {

    private static final float STROKE_WIDTH = 8;
    private static final float SWEEP_ANGLE = 90;
    private static final float STEP_ANGLE = 10;
    private static final long FRAME_DELAY = 20;

    private Paint mPaint;
    private RectF mBounds;
    private float mStartAngle;
    private boolean mIsSpinning;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        mPaint.setColor(getResources().getColor(R.color.red));
        mBounds = new RectF();
    }

    public void spin() {
        mIsSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        mIsSpinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsSpinning) {
            // Inset by the stroke width so the stroke, drawn centred on the bounds, stays inside the view.
            mBounds.set(STROKE_WIDTH, STROKE_WIDTH, getWidth() - STROKE_WIDTH, getHeight() - STROKE_WIDTH);
            canvas.drawArc(mBounds, mStartAngle, SWEEP_ANGLE, false, mPaint);
            mStartAngle = (mStartAngle + STEP_ANGLE) % 360;
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
