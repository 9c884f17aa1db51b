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
    private long mday;
    private long mhour;
    private long mmin;
    private long msecond;

    private DownTimeListener mDownTimeListener;
    private String END;
    private boolean run = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long times) {
        long count = times;
        // For example, 90061000 ms gives 90061 s: mday 1, mhour 1, mmin 1 and msecond 1, so the
        // text shows 25:01:01.
        long second = count / 1000;
        mday = second / (24 * 60 * 60);
        mhour = (second / (60 * 60)) % 24;
        mmin = ((second / 60) % 60);
        msecond = second % 60;

        // A countdown that is already running only gets new values. No second callback chain is
        // started.
        if (!isRun()) {
            run = true;
            this.run();
        }
    }

    private void ComputeTime() {
        // One second is subtracted before display, so the first text shown is one second below the
        // value passed to setTimes. Less than a second shows as 00:00:00 and ends at once.
        if (isOver()) {
            return;
        }
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    mhour = 23;
                    mday--;
                }
            }
        }
    }

    private boolean isOver() {
        return mday <= 0 && mhour == 0 && mmin == 0 && msecond == 0;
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
            ComputeTime();
            String str_hour = String.format("%02d", mday * 24 + mhour);
            String str_min = String.format("%02d", mmin);
            String str_second = String.format("%02d", msecond);
            String last_time = str_hour+":"+str_min+":"+str_second;
            setText(Html.fromHtml(last_time));
            Log.i("Jim", "时间:" + Html.fromHtml(last_time));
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
