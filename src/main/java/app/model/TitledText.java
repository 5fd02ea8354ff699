/*
 * Title/description pair; the two-argument constructor takes the title first and the description
 * second, the reverse of the field order.
 */
package app.model;

public class TitledText {
    private String desc;

    private String title;

    public String getDesc() {return desc;}

    public String getTitle() {return title;}

    public void setDesc(String desc) {this.desc = desc;}

    public void setTitle(String title) {this.title = title;}

    public TitledText(String title, String desc) {this.title = title; this.desc = desc;}

    public TitledText() {}
}
