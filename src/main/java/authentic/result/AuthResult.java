package authentic.result;

import game.sdk.app.network.HttpResponse;

/**
 * Poll response. PollTask acts only when status is 1, reads count as minutes left, and uses limit
 * as the poll interval in minutes when it is positive.
 */
public class AuthResult extends HttpResponse {
  public int count;
  public int status;
  public String code;
  public int limit;
  public String message;
  
  public void refreshStatus(int status) {
  }
  
  public void setStatus(int status) {
    this.status = status;
  }
  
  public int getStatus() {
    return this.status;
  }
  
  public void setCode(String code) {
    this.code = code;
  }
  
  public void notifyCode(String code) {
	  }
  
  public String getCode() {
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
