/*
 * Measures play time and reports a start event plus the total kept in PlayRecordStore. Nothing
 * happens until initHandler obtains a Handler and starts the timer; a PlayTimerTask then fires
 * every five minutes, moving the time since sessionStart into the store. Pause and stop bank
 * elapsed time, and start and stop report and then clear the stored total. mode 0 selects one set
 * of report keys, any other value the other.
 */
package app.playtime;

import android.content.Context;
import android.os.Handler;

import app.payment.report.HandlerFactory;
import app.payment.report.ReportHelper;

import java.util.HashMap;

public class PlayTimer {

    public Context context;
    public Handler handler;
    public int mode;
    public Runnable tickTask;

    public boolean stopped = true;
    public boolean paused = false;
    /**
     * A sessionStart of 0 means no running span, so accumulateElapsed adds nothing.
     */
    public long sessionStart = 0L;

    public PlayTimer(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        this.tickTask = new PlayTimerTask(this);
    }

    public static void scheduleFromTask(PlayTimer timer) {
        timer.scheduleTick();
    }

    public static long setSessionStart(PlayTimer timer, long startTime) {
        timer.sessionStart = startTime;
        return startTime;
    }

    public static void accumulateFromTask(PlayTimer timer) {
        timer.accumulateElapsed();
    }

    /**
     * The tick is cancelled first so no later tick runs, and the span is banked before reporting
     * so it is included in the reported total.
     */
    public void stopTimer() {
        if (this.handler == null) {
            return;
        }
        cancelTick();
        this.stopped = true;
        accumulateElapsed();
        this.sessionStart = 0L;
        reportStoredTime();
    }

    public void startTimer() {
        if (this.handler != null) {
            this.stopped = false;
            // Flushes any total already in the store before the new span begins, so it is not
            // mixed into this session's time.
            reportStoredTime();
            this.sessionStart = System.currentTimeMillis();
            if (this.mode == 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "024");
                params.put("value", "--");
                ReportHelper.putBaseInfo(params, this.context, this.mode, this.context.getPackageName(), null);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "108");
                params.put("value", "--");
                ReportHelper.putBaseInfo(params, this.context, this.mode, this.context.getPackageName(), null);
            }
            scheduleTick();
        }
    }

    /**
     * The paused flag makes a repeated pause a no-op; zeroing sessionStart keeps paused time from
     * being counted.
     */
    public void pauseTimer() {
        if (this.handler != null && !this.paused) {
            this.paused = true;
            cancelTick();
            accumulateElapsed();
            this.sessionStart = 0L;
        }
    }

    public void resumeTimer() {
        if (this.handler != null && this.paused) {
            this.paused = false;
            this.sessionStart = System.currentTimeMillis();
            scheduleTick();
        }
    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * Reports and clears the stored total only when it is positive, so an empty store sends
     * nothing.
     */
    public final void reportStoredTime() {
        long playedTime = PlayRecordStore.getInstance(this.context).getPlayTime(0L);
        if (playedTime > 0) {
            if (this.mode == 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "025");
                params.put("value", String.valueOf(playedTime));
                ReportHelper.putBaseInfo(params, this.context, this.mode, this.context.getPackageName(), null);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("startTime", String.valueOf(System.currentTimeMillis()));
                params.put("key", "109");
                params.put("value", String.valueOf(playedTime));
                ReportHelper.putBaseInfo(params, this.context, this.mode, this.context.getPackageName(), null);
            }
            PlayRecordStore.getInstance(this.context).clearPlayTime();
        }
    }

    /**
     * Example: sessionStart 1000 and now 301000 give a delta of 300000 ms, which is added to the
     * store; a zero sessionStart or a clock that moved backwards adds nothing.
     */
    public final void accumulateElapsed() {
        long delta = System.currentTimeMillis() - this.sessionStart;
        if (delta > 0 && this.sessionStart > 0) {
            PlayRecordStore.getInstance(this.context).addPlayTime(delta);
        }
    }

    public final void scheduleTick() {
        if (this.handler != null) {
            // 300000 ms is five minutes between ticks.
            this.handler.postDelayed(this.tickTask, 300000L);
        }
    }

    public final void cancelTick() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.tickTask);
        }
    }

    /**
     * Only the first call obtains the handler and starts the timer; later calls do nothing.
     */
    public void initHandler() {
        if (this.handler == null) {
            this.handler = HandlerFactory.getInstance(this.context).getHandler();
            startTimer();
        }
    }
}
