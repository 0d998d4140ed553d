// Stand-in for com.rd.PageIndicatorView (not served): a row of dots, one per page, with the selected
// page's dot highlighted. The count comes from app:piv_count or setCount. Only the members this app calls.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot radius and gap are fixed here at 4dp and 8dp, where the library reads piv_radius and
        // piv_padding.
        radius = 4 * density;
        spacing = 8 * density;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("piv_count".equals(attrs.getAttributeName(i))) count = attrs.getAttributeIntValue(i, 0);
        }
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Colours are fixed here, unlike the library's piv_selectedColor and
            // piv_unselectedColor.
            paint.setColor(i == selection ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(getPaddingLeft() + radius + i * (2 * radius + spacing), y, radius, paint);
        }
    }
}
