package app.dialog;

import java.util.HashMap;

/**
 * A parsed jump: the screen type (j_type) and all of the jump's params.
 */
public class FakeRequest {
    public final int fakeType;
    public final HashMap params;

    public FakeRequest(int fakeType, HashMap params) {
        this.fakeType = fakeType;
        this.params = params;
    }

    public int getFakeType() {
        return fakeType;
    }

    public HashMap getParams() {
        return params;
    }
}
