package sdk.ads.filter;

import java.util.List;

/**
 * A rule the SDK core applies to ads before loading them.
 */
public interface AdFilter {
    int resolveCode(int code);

    void reset();

    boolean accept(List<String> pipeline);

    long getLimitFor(int type);
}
