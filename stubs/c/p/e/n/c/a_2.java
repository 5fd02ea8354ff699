// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): ad request (position id, back-link button); a_3 is its builder.
package c.p.e.n.c;


public class a_2 {
    public String posId;
    public c.p.e.k.a_2 backLink;

    public static class a_3 {
        private final c.p.e.n.c.a_2 params = new c.p.e.n.c.a_2();

        public a_3(String posId) {
            params.posId = posId;
        }

        public a_3 r(c.p.e.k.a_2 backLink) {
            params.backLink = backLink;
            return this;
        }

        public c.p.e.n.c.a_2 o() {
            return params;
        }
    }
}
