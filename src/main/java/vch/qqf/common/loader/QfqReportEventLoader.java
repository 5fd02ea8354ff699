package vch.qqf.common.loader;

public interface QfqReportEventLoader {
    void reportEvent(String eventName, String param1, String param2, String param3);

    void reportEvent(String source, String eventName, String param1, String param2, String param3);
}
