/*
 * Generic response envelope: a status code, a message, the typed payload in model, and a UserInfo
 * in ext.
 */
package app.model;

public class ApiResponse<T> {

    public UserInfo ext;
    public int status;
    public T model;
    public String msg;
}
