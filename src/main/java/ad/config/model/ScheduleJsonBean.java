/*
 * Wraps a NormalModel holding five integer schedule settings inside a BaseResponse subtype. The
 * inherited JSON-parsing hook returns null rather than a filled bean, so a model reaches this
 * object only through setModel. NormalModel is an inner, non-static class, so each instance must
 * be created through an enclosing ScheduleJsonBean, for example outer.new NormalModel().
 */
package ad.config.model;

import org.json.JSONObject;

public class ScheduleJsonBean extends BaseResponse {

    private NormalModel model;

    /**
     * Ignores jsonObject and always returns null, so any caller using this override gets no
     * response object and must handle null.
     */
    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Returns null until setModel has been called.
     */
    public NormalModel getModel() {
        return model;
    }

    public void setModel(NormalModel model) {
        this.model = model;
        noteModel(-1254538531547890018L, "oarsew", -4586698572309081568L);
    }

    public static void noteModel(long stamp, String text, long extra) {}

    public static boolean compareStamps(boolean flag, long first, long second) {
        return false;
    }

    public static String modelTag(boolean flag) {
        return "oijtwkh";
    }

    /**
     * Holds turn, due, slide, times and interval as ints, each 0 until its setter runs. The
     * setters store values without any range check, so negative counts or intervals pass through
     * unchanged.
     */
    public class NormalModel {
        private int turn;
        private int due;
        private int slide;
        private int times;
        private int interval;

        public int getDue() {
            return due;
        }

        public int getInterval() {
            return interval;
        }

        public int getSlide() {
            return slide;
        }

        public int getTimes() {
            return times;
        }

        public int getTurn() {
            return turn;
        }

        public void setDue(int due) {
            this.due = due;
            dueRatio(-1825026359474063115L, 1263179243033438073L);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            intervalWeight(false, 0.7398155F, 0.71391064F, "ftot");
        }

        public void setSlide(int slide) {
            this.slide = slide;
        }

        public void setTimes(int times) {
            this.times = times;
            noteCount(0.11694084901503765, true, "vrs");
        }

        public void setTurn(int turn) {
            this.turn = turn;
            noteCount(0.1502116005256171, false, "wwvyo");
        }

        public static int turnCode(double value, boolean flag, int count, boolean extra) {
            return 404797757;
        }

        public static double intervalRatio(String text, double value) {
            return 0.43270159696732524;
        }

        public static void noteCount(double value, boolean flag, String text) {}

        public static double dueRatio(long first, long second) {
            return 0.4778053395694004;
        }

        public static double intervalWeight(boolean flag, float first, float second, String text) {
            return 0.7792292913063888;
        }

    }
}
