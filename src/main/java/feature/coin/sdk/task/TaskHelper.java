package feature.coin.sdk.task;

import app.service.AuthProvider;

public class TaskHelper {

    public interface TaskCallback extends AuthProvider.AuthCallback {
    }
}
