package sdk.ads.registry;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.filter.AdFilter;

/**
 * The filters every ad pipeline must pass.
 */
public class AdFilterRegistry {
    private static final AdFilterRegistry instance = new AdFilterRegistry();
    private final List<AdFilter> filters = new ArrayList<>();

    public static AdFilterRegistry getInstance() {
        return instance;
    }

    public synchronized void register(AdFilter filter) {
        filters.add(filter);
    }
}
