package app.push;

public interface AuthListener {
    void onSuccess();

    void onFailure(int code);
}
