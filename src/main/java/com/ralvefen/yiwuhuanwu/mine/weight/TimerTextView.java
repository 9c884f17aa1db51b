package com.ralvefen.yiwuhuanwu.mine.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;

/**
 * Counts down once per second by posting itself to the view's handler. It keeps going until zero
 * is reached or stopRun is called.
 */
public class TimerTextView extends AppCompatTextView implements  Runnable{

    private static final String TAG = "TimerTextView";
    private long mDay;
    private long mHour;
    private long mMin;
    private long mSecond;

    private DownTimeListener mDownTimeListener;
    private String END;
    private boolean run = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long times) {
        // For example, 90061000 ms gives 90061 s: mDay 1, mHour 1, mMin 1 and mSecond 1, so the
        // text shows 25:01:01.
        long second = times / 1000;
        mDay = second / (24 * 60 * 60);
        mHour = (second / (60 * 60)) % 24;
        mMin = ((second / 60) % 60);
        mSecond = second % 60;

        // A countdown that is already running only gets new values. No second callback chain is
        // started.
        if (!isRun()) {
            run = true;
            this.run();
        }
    }

    private void computeTime() {
        // One second is subtracted before display, so the first text shown is one second below the
        // value passed to setTimes. Less than a second shows as 00:00:00 and ends at once.
        if (isOver()) {
            return;
        }
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    private boolean isOver() {
        return mDay <= 0 && mHour == 0 && mMin == 0 && mSecond == 0;
    }

    public boolean isRun() {
        return run;
    }

    public void stopRun() {
        this.run = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (run) {
            computeTime();
            String strHour = String.format("%02d", mDay * 24 + mHour);
            String strMin = String.format("%02d", mMin);
            String strSecond = String.format("%02d", mSecond);
            String lastTime = strHour+":"+strMin+":"+strSecond;
            setText(Html.fromHtml(lastTime));
            Log.i("Jim", "时间:" + Html.fromHtml(lastTime));
            // mDownTimeListener must be set before the countdown reaches zero, because it is
            // called without a null check.
            if (isOver()) {
                stopRun();
                mDownTimeListener.timeover();
            } else {
                postDelayed(this, 1000);
            }
        } else {
            // stopRun has already removed the pending call; this only guards a direct call.
            removeCallbacks(this);
        }
    }


    public interface DownTimeListener{
       void timeover();
    }
    public void setDownTimeListener(DownTimeListener downTimeListener){
        mDownTimeListener = downTimeListener;
    }

}
