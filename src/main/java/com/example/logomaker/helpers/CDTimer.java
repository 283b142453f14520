package com.example.logomaker.helpers;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count-down timer on the main looper, like android.os.CountDownTimer: onTick every interval until
 * millisInFuture has passed, then onFinish. start() restarts it, also from inside onFinish.
 */
public abstract class CDTimer {

    private final long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTime;
    private boolean mRunning;
    private CDTTimerListner mListener;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // Time left is taken from elapsedRealtime on each step, so late posts never stretch
            // the total.
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                // Cleared first, so onFinish may start the timer again
                mRunning = false;
                onFinish();
            } else {
                // Posted before onTick, so onTick may cancel or restart the timer
                mHandler.postDelayed(this, Math.min(mInterval, left));
                onTick(left);
            }
        }
    };

    public CDTimer(long millisInFuture, long interval) {
        mMillisInFuture = millisInFuture;
        mInterval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts the count-down from the full time; a running count-down is dropped first.
     */
    public CDTimer start() {
        // Drops a pending step so two step chains never run at once.
        mHandler.removeCallbacks(mStep);
        mStopTime = SystemClock.elapsedRealtime() + mMillisInFuture;
        mRunning = true;
        // Posted, not run: the first onTick comes on a later main-looper turn.
        mHandler.post(mStep);
        return this;
    }

    /**
     * Same as start(), with a listener that hears of a later cancel().
     */
    public CDTimer start(CDTTimerListner listener) {
        mListener = listener;
        return start();
    }

    /**
     * Stops a running count-down and tells the listener, if any.
     */
    public void cancel() {
        mHandler.removeCallbacks(mStep);
        // A cancel after onFinish, or a second cancel, does not reach the listener.
        if (mRunning) {
            mRunning = false;
            if (mListener != null) {
                mListener.onCancel();
            }
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    public interface CDTTimerListner {
        void onCancel();
    }
}
