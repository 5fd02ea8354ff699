/*
 * Process-wide holder of a visibility flag and a mode, created lazily through its holder class.
 * initSdk sets both values from the push config.
 */
package app.sdk.account;

public class PolicyState {
    public boolean enabled = true;
    public int mode = 1;

    public static class InstanceHolder {
        public static final PolicyState instance = new PolicyState();
    }

    public PolicyState() {
    }

    public static PolicyState getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void applyMode(int i) {
        // The mode is not changed here.
    }

    public void setState(boolean enabled, int mode) {
        this.enabled = enabled;
        // Once mode is -1 it never changes here again, while enabled is still updated on every
        // call.
        if (this.mode != -1) {
            this.mode = mode;
        }
    }
}
