// Stand-in for the colour picker library, which no registry here serves: a hue/saturation wheel.
// Touching it picks hue (angle) and saturation (distance from the centre); the lightness slider
// gives the value. Listeners hear each change, and the selected colour when the finger lifts.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectedListeners = new ArrayList<>();
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private LightnessSlider lightnessSlider;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.setColorPicker(this);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    /** Called by the slider: sets the value part of the colour. */
    public void setLightness(float lightness) {
        hsv[2] = lightness;
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        int color = getSelectedColor();
        for (OnColorChangedListener listener : changedListeners)
            listener.onColorChanged(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++)
            hues[i] = Color.HSVToColor(new float[]{(360f - 60f * i) % 360f, 1f, 1f});
        wheelPaint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wheelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Screen y grows downwards, so the angle is negated to run counter-clockwise like the wheel.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        if (lightnessSlider != null)
            lightnessSlider.invalidate();
        invalidate();
        notifyChanged();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int color = getSelectedColor();
            for (OnColorSelectedListener listener : selectedListeners)
                listener.onColorSelected(color);
        }
        return true;
    }
}
