/*
 * Feature card data: display texts, an icon, an integer action type and the ActionSetting that
 * configures that action.
 */
package app.model;

/**
 * 功能卡片
 */
public class ActionCard {

    public int id;

    /**
     * 功能标题
     */
    public String title;

    /**
     * 副标题
     */
    public String subtitle;

    /**
     * 功能描述
     */
    public String desc;

    /**
     * 入口图标
     */
    public String icon;

    /**
     * 动作类型
     */
    public int action;

    /**
     * 动作配置
     */
    public ActionSetting actionSetting;

}
