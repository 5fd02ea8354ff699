/*
 * Runnable that a PlayTimer posts every five minutes; it banks elapsed time, restarts the span at
 * now and reposts itself.
 */
package app.playtime;

public class PlayTimerTask implements Runnable {

    public final PlayTimer timer;

    public PlayTimerTask(PlayTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // 每隔一段时间累计时间
        PlayTimer.accumulateFromTask(this.timer);
        PlayTimer.setSessionStart(this.timer, System.currentTimeMillis());
        PlayTimer.scheduleFromTask(this.timer);
    }
}
