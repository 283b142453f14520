package com.example.logomaker.helpers;

import android.view.MotionEvent;

/**
 * Turns touches into drag (one finger) and pinch-scale / rotate (two fingers) of the object picked
 * on touch down. Every step is taken from the object's position when the gesture (or its pointer
 * count) started, so nothing drifts when the canvas rejects a step.
 */
public class MultiTouchController<T> {

    private final MultiTouchObjectCanvas<T> canvas;
    private final PointInfo currPt = new PointInfo();
    private final PointInfo startPt = new PointInfo();
    private final PositionAndScale startPos = new PositionAndScale();
    private final PositionAndScale newPos = new PositionAndScale();
    private T selected;

    public MultiTouchController(MultiTouchObjectCanvas<T> canvas) {
        this.canvas = canvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Read before the switch, so a touch down picks the object under the finger now.
        currPt.set(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // May be null; MOVE events then do nothing until the next touch down.
                selected = canvas.getDraggableObjectAtPoint(currPt);
                canvas.selectObject(selected, currPt);
                anchor();
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    move();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = null;
                canvas.selectObject(null, currPt);
                break;
            // The point switches between one finger and the midpoint, so keeping the old anchor
            // would make the object jump.
            default:
                // A finger was added or lifted: restart from where the object is now
                anchor();
                break;
        }
        // Always consumed, so the view keeps getting the rest of the gesture even over empty
        // canvas.
        return true;
    }

    private void anchor() {
        startPt.set(currPt);
        if (selected != null) {
            canvas.getPositionAndScale(selected, startPos);
        }
    }

    private void move() {
        float ratio = 1, turn = 0;
        // One finger, or two that started on the same point, leaves ratio 1 and turn 0, so only
        // the position changes and nothing divides by zero.
        if (currPt.count == 2 && startPt.distance() > 0) {
            // E.g. fingers 100 px apart at the anchor and 150 px now: ratio 1.5 turns scale 2 into
            // 3.
            ratio = currPt.distance() / startPt.distance();
            turn = currPt.angle() - startPt.angle();
        }
        PositionAndScale s = startPos;
        newPos.set(s.xOff + currPt.getX() - startPt.getX(), s.yOff + currPt.getY() - startPt.getY(),
                s.updateScale, s.updateScale ? s.scale * ratio : s.scale,
                s.updateScaleXY, s.updateScaleXY ? s.scaleX * ratio : s.scaleX,
                s.updateScaleXY ? s.scaleY * ratio : s.scaleY,
                s.updateAngle, s.updateAngle ? s.angle + turn : s.angle);
        // The result is ignored: a refused step just leaves the object, and the next one is again
        // computed from startPos.
        canvas.setPositionAndScale(selected, newPos, currPt);
    }

    public interface MultiTouchObjectCanvas<T> {
        /** Returns the object under the touch, or null. */
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        /** Fills objPosAndScaleOut with the object's current position, scale and angle. */
        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        /** Moves the object; returns false when the new values are refused. */
        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        /** Called with the touched object on touch down, and with null when the last finger lifts. */
        void selectObject(T obj, PointInfo touchPoint);
    }

    /**
     * The fingers down (at most two are used). With two, the point is their midpoint.
     */
    public static class PointInfo {
        private int count;
        private float x0, y0, x1, y1;

        /** Reads the fingers still down after this event; a lift keeps the last finger's point. */
        private void set(MotionEvent event) {
            int action = event.getActionMasked();
            // ACTION_POINTER_UP still lists the lifted finger; skipping it makes count the fingers
            // left, e.g. two down, index 0 lifted: count 1 and x0 from the other.
            int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            int n = 0;
            for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
                if (i != lifted) {
                    if (n == 0) {
                        x0 = event.getX(i);
                        y0 = event.getY(i);
                    } else {
                        x1 = event.getX(i);
                        y1 = event.getY(i);
                    }
                    n++;
                }
            }
            boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            // On UP or CANCEL the loop still read the last finger into x0, y0, so getX and getY
            // give its point.
            count = up ? 0 : n;
        }

        public void set(PointInfo other) {
            count = other.count;
            x0 = other.x0;
            y0 = other.y0;
            x1 = other.x1;
            y1 = other.y1;
        }

        public float getX() {
            return count == 2 ? (x0 + x1) / 2 : x0;
        }

        public float getY() {
            return count == 2 ? (y0 + y1) / 2 : y0;
        }

        private float distance() {
            return count == 2 ? (float) Math.hypot(x1 - x0, y1 - y0) : 0;
        }

        /** Angle of the line from the first to the second finger, in radians. */
        private float angle() {
            // Meaningful only with count 2; move calls it only then.
            return (float) Math.atan2(y1 - y0, x1 - x0);
        }
    }

    /**
     * An object's centre offset, scale (single, or separate x and y) and angle in radians; the
     * update flags tell which of them the gesture may change.
     */
    public static class PositionAndScale {
        private float xOff, yOff, scale, scaleX, scaleY, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale,
                        boolean updateScaleXY, float scaleX, float scaleY,
                        boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }
}
