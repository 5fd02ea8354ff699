package ad.listener;

/**
 * Outcome of one video ad request.
 */
public interface BaseAdListener extends AdResponseCallback {
}
