/*
 * An ImageView that draws an optional badge over its image: a Drawable placed right of the
 * horizontal center, and a short text drawn either at the top-right corner or centered over that
 * drawable. Setters store layout values and call invalidate, and onDraw reads them on the next
 * pass. Nothing is drawn until show() sets visible. setText shortens long text and records whether
 * it is all digits, and onDraw lifts any text that is not all digits by the 1dp baselineShift.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtils;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {

    private Drawable icon;
    private String text;
    private Paint textPaint = new Paint();
    private float baselineShift;
    private Rect textBounds = new Rect();
    private int textColor = Color.WHITE;
    private int offsetX, offsetY, marginTop, marginRight;
    private float textSize;
    private boolean visible;
    private boolean textIsCompact;
    /**
     * Replacement text used when input is cut short or is too wide for the drawable. Its value
     * comes from StringDecoder.
     */
    private final String fallbackText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public IconImageView(Context context) {
        super(context);
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textPaint.setAntiAlias(true);
        // One dp in pixels, taken from the system display metrics rather than the view's own
        // context.
        baselineShift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (icon == null && text == null) {
            return;
        }

        int w = getWidth();

        if (icon != null && visible) {
            canvas.save();
            // Drawable bounds start at 0,0, so this places the drawable's top-left corner at half
            // the width plus marginRight, and at marginTop.
            canvas.translate(w / 2 + marginRight, marginTop);
            icon.draw(canvas);
            canvas.restore();
        }

        float rectHeight, textWidth;
        float x, y;
        String str = text;
        boolean compact = textIsCompact;

        if (text != null && visible) {
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);

            // getTextBounds gives the tight glyph height used as the text height, so y puts the
            // baseline just below marginTop. measureText gives the advance width used to
            // right-align against marginRight.
            textPaint.getTextBounds(str, 0, str.length(), textBounds);
            rectHeight = textBounds.height();
            textWidth = textPaint.measureText(str);
            x = w - marginRight - textWidth;
            y = marginTop + rectHeight;

            if (icon != null) {
                Rect bounds = icon.getBounds();
                int iconWidth = bounds.width();
                int iconHeight = bounds.height();
                // When the drawable is no wider than the text, the text is swapped for
                // fallbackText and treated as not all digits. It is then measured again so that
                // centering uses the new size.
                if (iconWidth <= textWidth) {
                    str = fallbackText;
                    compact = false;
                    textPaint.getTextBounds(str, 0, str.length(), textBounds);
                    rectHeight = textBounds.height();
                    textWidth = textPaint.measureText(str);
                }

                // Centers the text in the drawable's box. Example: width 200, marginRight 10,
                // marginTop 0, zero offsets, a 40x40 drawable and text 20 wide and 10 high give x
                // = 100+10+10 = 120 and y = 0+10+15 = 25.
                x = w / 2 + marginRight + (iconWidth - textWidth) / 2 + offsetX;
                y = marginTop + rectHeight + (iconHeight - rectHeight) / 2 + offsetY;
            }

            if (!compact) {
                y -= baselineShift;
            }
            canvas.drawText(str, x, y, textPaint);
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (icon != null) {
            // Bounds default to the drawable's intrinsic size. A drawable without one reports -1
            // for each dimension until setIconBounds is called.
            this.icon.setBounds(0, 0, icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setIconBounds(int width, int height) {
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Text longer than three characters becomes its first two characters followed by
        // fallbackText, so "1234" keeps "12". Text of three or fewer characters is kept as is.
        if (text != null && text.length() > 3) {
            text = text.substring(0, 2) + fallbackText;
        }
        this.text = text;
        // Computed after shortening, so it describes the string that onDraw will draw.
        textIsCompact = NumberUtils.isDigits(text);

        invalidate();
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        invalidate();
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        invalidate();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        invalidate();
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Hides both the drawable and the text without clearing them, and show() brings them back.
     */
    public void hide() {
        visible = false;
        invalidate();
    }

    public void show() {
        visible = true;
        invalidate();
    }
}
