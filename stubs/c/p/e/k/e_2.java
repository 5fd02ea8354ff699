// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): start-up settings (media id, debug).
package c.p.e.k;

public class e_2 {
    public String mediaId;
    public boolean debug;

    public static class a_2 {
        private final e_2 params = new e_2();

        public a_2 c(String mediaId) {
            params.mediaId = mediaId;
            return this;
        }

        public a_2 b(boolean debug) {
            params.debug = debug;
            return this;
        }

        public e_2 a() {
            return params;
        }
    }
}
