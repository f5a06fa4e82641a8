/*
 * Custom View whose two constructors each call initView, which creates a new Canvas with no
 * bitmap, keeps it in a field and fills it with blue. initPaint sets the paint field to a solid
 * black fill.
 */
package com.elvivia.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Pieview extends View {
    private Canvas canvas;
    private Paint paint;

    public Pieview(Context context) {
        super(context);
        initView();
    }

    public Pieview(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }
    private void initPaint(){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    private void initView(){
        canvas = new Canvas();
        canvas.drawColor(Color.BLUE);
    }
}
