package ads.base.core.api;

/**
 * One outcome of the ad SDK start-up.
 */
public interface InitCallback {

    void onSuccess();

    void onFailure(String errorMsg);
}
