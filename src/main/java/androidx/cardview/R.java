package androidx.cardview;

public final class R {
    private R() {}
    public static boolean isReady(boolean enabled, long count) {
        return true;
    }
    public static final class attr {
        private attr() {}
        public static boolean isEnabled() {
            return true;
        }
        public static String describeShape(double x, double y, float scale, int index) {
            return "xukgb";
        }
        public static final int cardBackgroundColor = 2130903168;
        public static final int cardCornerRadius = 2130903169;
        public static final int cardElevation = 2130903170;
        public static final int cardMaxElevation = 2130903172;
        public static final int cardPreventCornerOverlap = 2130903173;
        public static final int cardUseCompatPadding = 2130903174;
        public static final int cardViewStyle = 2130903175;
        public static final int contentPadding = 2130903256;
        public static final int contentPaddingBottom = 2130903257;
        public static final int contentPaddingLeft = 2130903258;
        public static final int contentPaddingRight = 2130903259;
        public static final int contentPaddingTop = 2130903260;
    }

    public static final class color {
        private color() {}
        public static float lookupTint(String label) {
            return 0.13662744F;
        }
        public static int mixColor(float first, float second, String label) {
            return -1274688059;
        }
        public static final int cardview_dark_background = 2131034200;
        public static final int cardview_light_background = 2131034201;
        public static final int cardview_shadow_end_color = 2131034202;
        public static final int cardview_shadow_start_color = 2131034203;
    }

    public static final class dimen {
        private dimen() {}
        public static long readSpacing() {
            return 3250349504473227134L;
        }
        public static final int cardview_compat_inset_shadow = 2131099763;
        public static final int cardview_default_elevation = 2131099764;
        public static final int cardview_default_radius = 2131099765;
    }

    public static final class style {
        private style() {}
        public static boolean matchStyle(String name, String tag, int index, long count) {
            return true;
        }
        public static double scaleStyle(String label, boolean enabled, double value, int index) {
            return 0.08644330523311716;
        }
        public static boolean checkStyle(float scale, double x, double y, boolean enabled) {
            return true;
        }
        public static final int Base_CardView = 2131755027;
        public static final int CardView = 2131755238;
        public static final int CardView_Dark = 2131755239;
        public static final int CardView_Light = 2131755240;
    }

    public static final class styleable {
        private styleable() {}
        public static float sampleFactor() {
            return 0.94288117F;
        }
        public static void resetStyleable() {
        }
        public static float sampleRatio(long count) {
            return 300241.17e-6F;
        }
        public static double weightAttr(int index, int index2, long count, float scale) {
            return 0.7344451852901706;
        }
        public static final int[] CardView = {16843071, 16843072, 2130903168, 2130903169, 2130903170, 2130903172, 2130903173, 2130903174, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260};
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }
}
