/*
 * Holds a real-name poll reply. PollTask acts only when status is 1 and reads count as minutes
 * left, showing the attention prompt when count is zero or less. It passes a positive limit to
 * setPoolInterval.
 */
package authentic.result;

import app.sdk.core.net.HttpResponse;

public class AuthResult extends HttpResponse {
  public int count;
  public int status;
  public String code;
  public int limit;
  public String message;
  public String prompt;
  
  public void refreshStatus(int status) {
  }
  
  public void setStatus(int status) {
    this.status = status;
  }
  
  public int getStatus() {
    return this.status;
  }
  
  /**
   * setToken and getToken work on the code field, and notifyCode stores into prompt, which
   * getPrompt reads back.
   */
  public void setToken(String code) {
    this.code = code;
  }
  
  public void notifyCode(String code) {
    this.prompt = code;
  }

  public String getPrompt() {
    return this.prompt;
  }
  
  public String getToken() {
    return this.code;
  }
  
  public int getCount() {
    return this.count;
  }
  
  public void setCount(int count) {
    this.count = count;
  }
  
  public void setLimit(int limit) {
    this.limit = limit;
  }
  
  public int getLimit() {
    return this.limit;
  }
  
  public void setMessage(String message) {
    this.message = message;
  }
  
  public String getMessage() {
    return this.message;
  }
}
