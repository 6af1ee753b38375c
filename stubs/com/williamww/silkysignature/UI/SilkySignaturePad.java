// Replacement for silky-signature's SilkySignaturePad (not served): a view that records touch
// strokes as paths, draws them, and gives the signature as a bitmap. Java, so Kotlin callers get
// both the signatureBitmap property and setSignatureBitmap(...).
package com.williamww.silkysignature.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class SilkySignaturePad extends View {

    private final List<Path> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap background;

    /**
     * No XML attributes are read, so the pen is always black and 3dp wide. The library takes
     * penColor, penMinWidth and penMaxWidth from the layout and varies the width with stroke
     * speed.
     */
    public SilkySignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
    }

    /** True while nothing was drawn or set. */
    public boolean isEmpty() {
        return strokes.isEmpty() && background == null;
    }

    /** The signature on a white background, the size of the view. */
    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawSignature(canvas);
        return bitmap;
    }

    /** Shows [signature] in place of what was drawn. */
    public void setSignatureBitmap(Bitmap signature) {
        strokes.clear();
        background = signature;
        invalidate();
    }

    public void clear() {
        strokes.clear();
        background = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSignature(canvas);
    }

    private void drawSignature(Canvas canvas) {
        if (background != null) canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        for (Path stroke : strokes) canvas.drawPath(stroke, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                strokes.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (strokes.isEmpty()) return false;
                Path last = strokes.get(strokes.size() - 1);
                // Each stroke is straight segments through the touch points, not the smoothed
                // curves the library draws.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    last.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                last.lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
