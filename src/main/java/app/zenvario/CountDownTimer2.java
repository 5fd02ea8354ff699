package app.zenvario;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Countdown driven by what-1 messages on its handler. Subclasses get onTick once per interval and
 * onFinish when time is up.
 */
public abstract class CountDownTimer2 {
	public final long millisInFuture;
	/**
	 * The interval along the way to receive {@link #onTick}} callbacks.
	 */
	public final long countdownInterval; // 计时间隔
	public long finishAt;
	public boolean cancelled = false; //判断是否调用了cancel() 函数
	/**
	 * The handler binds to the Looper of the constructing thread, so the timer must be built on a
	 * Looper thread; callbacks run there.
	 */
	public Handler handler = new TimerHandler(this);

	public CountDownTimer2(long millis, long interval) {
		millisInFuture = millis;
		countdownInterval = interval;
	}

	public static long getFinishAt(CountDownTimer2 thiz) {
		return thiz.finishAt;
	}

	public static long getInterval(CountDownTimer2 thiz) {
		return thiz.countdownInterval;
	}

	public static boolean isCancelled(CountDownTimer2 thiz) {
		return thiz.cancelled;
	}

	/**
	 * The flag is set before queued messages are dropped. A message already being handled sees the
	 * flag under the same lock and stops.
	 */
	public synchronized final void cancel() {
		cancelled = true;
		handler.removeMessages(1);
	}

	public synchronized final CountDownTimer2 start() {
		cancelled = false;
		// A duration of zero or less finishes at once, inside start(), with no onTick.
		if (millisInFuture <= 0) {
			onFinish();
			return this;
		}
		// Uses elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock
		// changes.
		finishAt = SystemClock.elapsedRealtime() + millisInFuture;
		handler.sendMessage(handler.obtainMessage(1));
		return this;
	}

	/**
	 * @param millisUntilFinished The amount of time until finished.
	 */
	public abstract void onTick(long millisUntilFinished);

	/**
	 * Callback fired when the time is up.
	 */
	public abstract void onFinish();
}
