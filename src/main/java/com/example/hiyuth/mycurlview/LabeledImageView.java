package com.example.hiyuth.mycurlview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

/**
 * An ImageView that draws a text label over its image, in the colour, style and size set on it.
 */
public class LabeledImageView extends ImageView {
    private String text;
    // 0: the label sits at the top, 1: in the middle, any other value: at the bottom.
    private int labelLocation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledImageView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Takes a Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC. */
    public void setTextStyle(int style) {
        paint.setTypeface(Typeface.defaultFromStyle(style));
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setLabelLocation(int labelLocation) {
        this.labelLocation = labelLocation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null) {
            return;
        }
        float y;
        if (labelLocation == 0) {
            y = getPaddingTop() - paint.ascent();
        } else if (labelLocation == 1) {
            y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        } else {
            y = getHeight() - getPaddingBottom() - paint.descent();
        }
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }
}
