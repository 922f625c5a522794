/*
 * Draws its content through a canvas that is first scaled and then shifted. The scale and the two
 * offsets come from the XML attributes when the view is inflated, and from the setters afterwards.
 * Each setter stores its value and requests a redraw, and onDraw applies the values on the next
 * pass.
 */
package by.torrivex.kino.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import by.torrivex.kino.R;

public class ScalingFrameLayout extends FrameLayout {

    /**
     * A single factor used for both axes; 1 leaves the size unchanged.
     */
    private float scale = 1;
    private float translateX;
    private float translateY;

    public ScalingFrameLayout(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, so without this the scale and translate would never
        // run; the XML constructor sets it too.
        setWillNotDraw(false);
    }

    public ScalingFrameLayout(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        // Reading the attributes needs no redraw, because the view has not been drawn yet.
        initAttributeSet(set);
    }

    /**
     * @param scale the scale to set
     */
    public void setScale(float scale) {
        this.scale = scale;
        // Without this request the new scale would not appear until something else redraws the
        // view.
        invalidate();
    }

    /**
     * @return the scale
     */
    public float getScale() {
        return scale;
    }

    public void setTranslate(float x, float y) {
        translateX = x;
        translateY = y;
        invalidate();
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    private void initAttributeSet(AttributeSet set) {
        if (set != null) {

            // The typed array must be recycled once the values are read, as happens below.
            TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.ScalingFrameLayout);

            // The scale defaults to 1, the translations to 0.
            scale = typedArray.getFloat(R.styleable.ScalingFrameLayout_scale, 1);
            translateX = typedArray.getFloat(R.styleable.ScalingFrameLayout_translateX, 0);
            translateY = typedArray.getFloat(R.styleable.ScalingFrameLayout_translateY, 0);
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Scaling comes before translating, so the offsets are in scaled units: with scale 2 and
        // translateX 10, the content moves 20 pixels right.
        canvas.scale(scale, scale);
        canvas.translate(translateX, translateY);

        super.onDraw(canvas);
    }

}
