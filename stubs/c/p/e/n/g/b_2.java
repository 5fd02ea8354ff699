// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): reward video listener; a(error) reports a failure.
package c.p.e.n.g;


public interface b_2 {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onRewardVerify();

    void onAdClose();

    void a(c.p.e.n.c.b_2 error);
}
