// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): the back-link button shown on an ad (url, text).
package c.p.e.k;

public class a_2 {
    public final String url, name;

    public a_2(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
