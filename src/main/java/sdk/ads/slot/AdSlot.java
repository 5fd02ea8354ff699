package sdk.ads.slot;

/**
 * An ad placement of the SDK core.
 */
public class AdSlot {
    private final String id;

    public AdSlot(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
