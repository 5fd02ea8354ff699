package app.push;

import java.util.Map;

/**
 * Game event read from a command's data.
 */
public class Profile {
    private String eventId;
    private String eventType;
    private String eventValue;
    private String eventLabel;
    private String eventExtra;

    public static Profile from(Map<String, String> data) {
        if (data == null) {
            return null;
        }
        Profile profile = new Profile();
        profile.eventId = data.get("eventId");
        profile.eventType = data.get("eventType");
        profile.eventValue = data.get("eventValue");
        profile.eventLabel = data.get("eventLabel");
        profile.eventExtra = data.get("eventExtra");
        return profile;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public String getEventExtra() {
        return eventExtra;
    }
}
