/*
 * Drives a CountDownTimer2 through messages with code 1. Each message compares finishAt with the
 * clock and then either finishes, waits out a final partial interval without ticking, or ticks and
 * schedules the next message.
 */
package app.zenvario;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class TimerHandler extends Handler {
	public final CountDownTimer2 timer;

	public TimerHandler(CountDownTimer2 handler) {
		timer = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		synchronized (this.timer) { // 互斥访问
			if (CountDownTimer2.isCancelled(timer)) { // 计时中止
				return;
			}
			long remainingTime = CountDownTimer2.getFinishAt(timer)
					- SystemClock.elapsedRealtime(); // 剩余等待时间
			if (remainingTime <= 0L) {
				timer.onFinish(); // 计时结束!
			} else if (remainingTime < CountDownTimer2.getInterval(timer)) {
				sendMessageDelayed(obtainMessage(1), remainingTime);
			} else {
				long lastTickStart = SystemClock.elapsedRealtime();
				timer.onTick(remainingTime);
				// If onTick outlasts an interval, delay goes negative and the loop below adds
				// whole intervals. E.g. interval 1000 and onTick taking 3500 give delay -2500,
				// raised to 500, so ticks stay on the original grid.
				long delay = lastTickStart
						+ CountDownTimer2.getInterval(timer)
						- SystemClock.elapsedRealtime();

				// 跳过已错过的计时间隔
				while (delay < 0L)
					delay += CountDownTimer2.getInterval(timer);
				sendMessageDelayed(obtainMessage(1), delay);
			}
		}
	}
}
