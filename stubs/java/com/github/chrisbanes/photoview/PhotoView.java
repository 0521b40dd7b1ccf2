// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): an ImageView that fits its
// picture in the view and scales it by the scale its attacher e sets.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public final Attacher e = new Attacher();
    public float minimumScale = 1f;
    public float maximumScale = 3f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public float getScale() {
        return e.scale;
    }

    public void setMinimumScale(float scale) {
        minimumScale = scale;
    }

    public void setMaximumScale(float scale) {
        maximumScale = scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        update();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        update();
    }

    private void update() {
        // ImageView's constructor sets the picture before e exists
        if (e == null) {
            return;
        }
        Matrix matrix = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.postScale(e.scale, e.scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    public class Attacher {
        public float scale = 1f;

        /**
         * Sets the scale, kept between the minimum and the maximum; the change is not animated.
         */
        public void k(float scale, boolean animate) {
            this.scale = Math.max(minimumScale, Math.min(maximumScale, scale));
            update();
        }
    }
}
