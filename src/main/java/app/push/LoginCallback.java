package app.push;

public interface LoginCallback {
    void onFailure(String errorCode);
}
