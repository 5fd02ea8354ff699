// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): an error (code, message).
package c.p.e.n.c;

public class b_2 {
    private final int code;
    private final String msg;

    public b_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int a() {
        return code;
    }

    public String b() {
        return msg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", msg=" + msg + "}";
    }
}
