/*
 * Mutable settings holder passed to PushFacade.setup. Status starts at -1, and enabled and visible
 * default to true. channelName has no setter, so it stays null unless the public field is assigned
 * directly.
 */
package app.push;

public class PushConfig {

    public int status = -1;
    public String channelName;
    public boolean enabled = true;
    public boolean visible = true;

    public int getStatus() {
        return status;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setStatus(int val) {
        this.status = val;
    }

    public void setVisible(boolean val) {
        this.visible = val;
    }
}
