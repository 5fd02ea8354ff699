/*
 * On the pre-run pass, reads the status query result from the command's params and passes exactly
 * one code to SdkManager.notifyAuthStatus.
 */
package authentic.pay;

import android.content.Context;

import app.sdk.account.SdkManager;
import app.callback2.BaseCommand;
import app.device.Logger;

/**
 * 实名状态查询结果命令（命令值 50202），参数：authenticOriginCode、authenticResultCode
 */
public class AuthStatusCallback extends BaseCommand {
    private static final String TAG = "Authentic.QueryAuthenticStatusCallback";
    private static final String PARAM_ORIGIN_CODE = "authenticOriginCode";
    private static final String PARAM_RESULT_CODE = "authenticResultCode"; 
    
    public AuthStatusCallback() {
        super(50202);
    }

    @Override
    public void handle(Context context, boolean isPreRun) {
    	// Default 103 is replaced by the parsed result code, or by 104 when parsing throws, e.g. a
    	// null or non-numeric value; the finally block reports whichever code stands.
    	int code = 103;
        // This return comes before the try, so a non-pre-run call reports nothing.
        if (!isPreRun) {
            return;
        }
        try {
			String originCode = getParam(PARAM_ORIGIN_CODE);
			String resultCode = getParam(PARAM_RESULT_CODE); 
			Logger.e(TAG, "doExec: origin = " + originCode+"; result = "
			       		  +resultCode);
			code = Integer.valueOf(resultCode);
		} catch (Exception e) {
			code = 104;  //解析实名请求结果错误
			Logger.i(TAG, "parser result is error. " + e);
		}finally{
			SdkManager.getInstance().notifyAuthStatus(code);
		}
    }

}
