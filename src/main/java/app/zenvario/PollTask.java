/*
 * Handles a poll reply for the owner. Only an AuthResult with status 1 is used: its account data
 * is stored and its count decides the next step. A count of zero or less shows the attention
 * prompt. Otherwise any old timer is cancelled, a new RealNameCountTimer ticking every 30 seconds
 * is started, and the schedule poll timer runs again.
 */
package app.zenvario;

import app.sdk.core.net.HttpResponse;
import authentic.result.AuthResult;

public class PollTask implements Runnable {
	public final ZenvaRioManager owner;// 防沉迷管理器
	public final HttpResponse result;// Http请求获取的结果信息
	public PollTask(ZenvaRioManager owner, HttpResponse result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		if (!(this.result instanceof AuthResult)) {// 如果不是AuthResult的实例
			return;
		}
		AuthResult authResult = (AuthResult) this.result;
		if (authResult.getStatus() != 1) { // 如果返回的状态码!=1
			return;
		}
		ZenvaRioManager.setAccount(this.owner, authResult); // 设置防沉迷返回的账户相关信息
		int count = authResult.getCount(); // 得到实名认证返回的count信息
		if (count <= 0) {
			this.owner.showZenvaRioAttention();
			return;
		}
		int limit = authResult.getLimit();
		if (limit > 0) {
			ZenvaRioManager.setPoolInterval(this.owner, limit);
		}
		if (ZenvaRioManager.getRealNameTimer(this.owner) != null) { 
			ZenvaRioManager.getRealNameTimer(this.owner).cancel(); // 停止计数
		}
		// Count is in minutes, e.g. count 5 gives 5 × 60000 = 300000 ms.
		ZenvaRioManager.setRealNameTimer(this.owner, this.owner.new RealNameCountTimer(count * 60000L, 30000L)); // interval 时间间隔
		ZenvaRioManager.getRealNameTimer(this.owner).start();
		ZenvaRioManager.runSchedulePoolTimer(this.owner);
	}
}
