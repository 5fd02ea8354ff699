// Stand-in for the vivo ad SDK (renamed lib.partner.ads): the back-link button shown on a splash.
package lib.partner.ads.model;

public class BackUrlInfo {
    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
