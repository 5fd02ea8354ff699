/*
 * Holds an ad configuration as a tree of plain Java objects. AdConfigBean wraps one AdConfigModel,
 * which carries numeric switches and string identifiers, lists of PositionBean, PriorityBean and
 * PlatformBean entries, and two UnitedEnable sets; each PositionBean nests an Originalities and
 * its own PriorityBean. Setters store the argument unchanged, with no validation, copying or
 * cross-field updates, so the tree can be filled in any order. Getters return exactly what was
 * last set, or 0 or null for fields never set. Every nested class except PlatformBean is an inner
 * class, so creating one needs an enclosing AdConfigBean instance, and the static helpers the
 * setters call return fixed values or do nothing and touch no fields.
 */
package ad.config.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The only instance state is the private model field, and no code in this class assigns it, so
 * getModel returns null until something sets the field; callers should check for null before
 * reading through it.
 */
public class AdConfigBean extends BaseResponse {
    private AdConfigModel model;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public AdConfigModel getModel() {
        return model;
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject $jsonObj) {
        return null;
    }

    /**
     * Main configuration record. Because it is an inner class, an instance is created from an
     * AdConfigBean instance, for example outer.new AdConfigModel(), and cannot be built on its
     * own. Int fields start at 0 and reference fields at null, and nothing here fills in other
     * defaults.
     */
    public class AdConfigModel {
        /**
         * off, adTurn, turn, switchTo and day are plain ints read and written as given; no range
         * is enforced, so negative or out-of-range values are kept as they are.
         */
        private int off;
        private int adTurn;
        private int turn;
        private int switchTo;
        private int day;
        private String barrel;
        private String channel;
        private String csite;
        /**
         * register_time is a long, so it can hold values beyond the int range of the neighbouring
         * fields; its setter keeps any long value unchanged.
         */
        private long register_time;
        private int adPopConfirm;
        /**
         * Stored as one String rather than a list; this class does not split or parse it.
         */
        private String ab_test_groups;
        private int isForceWaterfall;//是否强制走瀑布流
        private AdTemplate template;
        /**
         * The three lists are stored by reference, not copied: getPosition, getPriority and
         * getPlatform return the same list the caller passed in, so adding to or removing from
         * that list later changes this model's contents. Each getter returns null until its setter
         * has run.
         */
        private List<PositionBean> position;
        private List<PriorityBean> priority;
        private List<PlatformBean> platform;
        /**
         * Stored and returned by reference like the lists; this class does not inspect its keys or
         * values.
         */
        private Map<String, String> dimension;
        /**
         * platform_str and the platform list are independent fields; setting one leaves the other
         * untouched, so code that needs both in step must set both.
         */
        private String platform_str;
        /**
         * These two fields hold UnitedEnable objects, while PositionBean declares int fields with
         * the same names csj_unEnable and top_unEnable; the model-level and position-level values
         * are separate and are never copied into each other.
         */
        private UnitedEnable csj_unEnable;
        private UnitedEnable top_unEnable;
        private String aid;
        private String activity_platform;
        /**
         * appId is an int while aid is a String; the two are stored independently and neither is
         * derived from the other.
         */
        private int appId;

        public int getOff() {
            return off;
        }

        /**
         * Stores the value; the configTag call that follows returns a fixed string and changes no
         * field, so the assignment is the setter's only effect, as in the other setters here that
         * call a helper.
         */
        public void setOff(int off) {
            this.off = off;
            configTag();
        }

        public int getAdTurn() {
            return adTurn;
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
        }

        public int getTurn() {
            return turn;
        }

        public void setTurn(int turn) {
            this.turn = turn;
        }

        public int getSwitchTo() {
            return switchTo;
        }

        public void setSwitchTo(int switchTo) {
            this.switchTo = switchTo;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
            configScore(1881847568, false);
        }

        public String getBarrel() {
            return barrel;
        }

        public void setBarrel(String barrel) {
            this.barrel = barrel;
            configTag();
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            configTag();
        }

        public String getCsite() {
            return csite;
        }

        public void setCsite(String csite) {
            this.csite = csite;
            configScore(-1378677234, true);
        }

        public long getRegister_time() {
            return register_time;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            configScore(1959378836, false);
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            configScore(1905755257, true);
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            configTag();
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            configScore(167440271, true);
        }

        public AdTemplate getTemplate() {
            return template;
        }

        public void setTemplate(AdTemplate template) {
            this.template = template;
            configScore(1924909122, false);
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        /**
         * Stores the list reference as passed; a null or empty list is accepted and later returned
         * unchanged by getPosition.
         */
        public void setPosition(List<PositionBean> position) {
            this.position = position;
            configScore(1750199641, false);
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
            configScore(2096377468, true);
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            configScore(446620114, false);
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        /**
         * Stores the UnitedEnable reference itself; if the same object is also set as
         * top_unEnable, both fields see every change made to it.
         */
        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            configScore(673131489, true);
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        /**
         * Returns the same string on every call and reads no state.
         */
        public static String configTag() {
            return "vafouhuqbo";
        }

        /**
         * Returns the same value for every code and flag; the arguments do not affect the result.
         */
        public static double configScore(int code, boolean flag) {
            return 0.3936463917799946;
        }
    }

    /**
     * 渠道
     */
    public static class PlatformBean {
        /**
         * PlatformBean, being a static nested class, is the only nested type here that can be
         * created without an AdConfigBean instance. Each of seven ad formats has a String field
         * and an int RenderType field paired by name, such as splash with splashRenderType and
         * banner with bannerRenderType. The two halves of a pair are set separately and are never
         * kept in step.
         */
        private String id;
        private String appKey;
        private String splash;
        private int splashRenderType;
        private String banner;
        private int bannerRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        private String feed;
        private int feedRenderType;
        private String reward;
        private int rewardRenderType;
        private String interaction;
        private int interactionRenderType;
        private String interactionfull;
        private int interactionfullRenderType;
        /**
         * This channel belongs to one platform entry and is separate from AdConfigModel's own
         * channel field; setting one does not touch the other.
         */
        private String channel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            platformTag();
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            platformTag();
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;
            platformRatio(true);
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            platformTag();
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            platformScore("uhscookfn");
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            platformWeight();
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            platformTag();
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
            platformWeight();
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            platformTag();
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            platformRatio(true);
        }

        public String getInteractionfull() {
            return interactionfull;
        }

        public void setInteractionfull(String interactionfull) {
            this.interactionfull = interactionfull;
        }

        public int getInteractionfullRenderType() {
            return interactionfullRenderType;
        }

        public void setInteractionfullRenderType(int interactionfullRenderType) {
            this.interactionfullRenderType = interactionfullRenderType;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Returns a fixed value whatever the flag; this and the three helpers after it read and
         * write no fields.
         */
        public static double platformRatio(boolean flag) {
            return 0.4369019306011185;
        }

        public static double platformScore(String name) {
            return 0.6665910726541574;
        }

        public static String platformTag() {
            return "lcxikkxdbx";
        }

        public static double platformWeight() {
            return 0.14737079423942168;
        }
    }

    /**
     * Inner class for one ad position, so it also needs an enclosing AdConfigBean instance to be
     * created. Several source names appear as a String slot plus an int RenderType: ks, gdt, ow,
     * official and csj have both, while dk has only the String field.
     */
    public class PositionBean {
        private int type;
        private String code;
        private String desc;
        private String ks;
        private int ksRenderType;
        private String gdt;
        private int gdtRenderType;
        private String ow;
        private int owRenderType;
        private String dk;
        private String official;
        private int officialRenderType;
        private String csj;
        private int csjRenderType;
        /**
         * cache is an int like the RenderType fields, and its setter applies no range check.
         */
        private int cache;
        private String boardToken;
        private String boardName; // 板块位置描述
        private Originalities originalities; // 原创
        /**
         * A single PriorityBean held by this position, separate from the model's priority list;
         * setting it neither adds to nor reads from that list.
         */
        private PriorityBean priority2020;
        /**
         * Each of csj_un and top_un is a String paired with an int enable field; these ints are
         * independent of the UnitedEnable objects held by AdConfigModel.
         */
        private String csj_un;
        private int csj_unEnable;
        private String top_un;
        private int top_unEnable;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            positionScore(true, "acglpe", "xwr", "pkxjivybaa");
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
            checkPosition(8732142766170252269L, "msducqhs", 1610957177427375859L);
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            positionScore(false, "masqgr", "pnpl", "mnnkjkgxd");
        }

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
            positionScore(false, "kdc", "jbwxm", "uqouehwrlw");
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            refreshPosition();
        }

        public String getGdt() {
            return gdt;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            checkPosition(-8989368018666955321L, "fimbcalr", 8404037705609589268L);
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            refreshPosition();
        }

        public String getOw() {
            return ow;
        }

        public void setOw(String ow) {
            this.ow = ow;
            positionTag(true);
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            positionScore(true, "mashglgq", "wcbammnpcm", "dlmbsbqqq");
        }

        public String getDk() {
            return dk;
        }

        public void setDk(String dk) {
            this.dk = dk;
            markPosition(-506702596, 8609429677570901088L);
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            checkPosition(3123809721292281775L, "dwxrlwt", -358809245762047539L);
        }

        public String getCsj() {
            return csj;
        }

        public void setCsj(String csj) {
            this.csj = csj;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
            positionTag(true);
        }

        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            positionScore(true, "yxeycdacju", "xtdfbj", "anajdpurq");
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            markPosition(-768350, 5021811489751233362L);
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            checkPosition(-3987810357743066089L, "ilxf", 7147676356250451675L);
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            positionScore(false, "ayy", "yogxgk", "nkefbxtn");
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            refreshPosition();
        }

        public String getTop_un() {
            return top_un;
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
            refreshPosition();
        }

        /**
         * Returns a fixed value whatever the arguments. The other static helpers in this class
         * likewise read no fields, and refreshPosition and markPosition have empty bodies, so the
         * setters that call them only store their value.
         */
        public static double positionScore(boolean flag, String first, String second, String third) {
            return 0.7876530017056812;
        }

        public static boolean checkPosition(long start, String name, long end) {
            return true;
        }

        public static void refreshPosition() {}

        public static void markPosition(int code, long stamp) {}

        public static String positionTag(boolean flag) {
            return "aestyxehyg";
        }
    }

    /**
     * 联合竞价控制开关
     */
    public class UnitedEnable {
        /**
         * Inner class with one int enable value for each of the seven formats in PlatformBean,
         * plus splashBottomCode as a String. The ints are stored as given: nothing here treats
         * them as booleans or limits them to 0 and 1. AdConfigModel holds two separate instances
         * of this type.
         */
        private int splashEnable;
        private int bannerEnable;
        private int fullscreenEnable;
        private int feedEnable;
        private int rewardEnable;
        private int interactionEnable;
        private int interactionfullEnable;
        /**
         * The only String here; it is set without reference to splashEnable or any other field.
         */
        private String splashBottomCode;

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            enableRatio(false);
        }

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            enableRatio(true);
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            enableRatio(false);
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            enableWeight(-1256503972, "gjw");
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            enableWeight(835509302, "fgpbrsjmte");
        }

        public int getInteractionfullEnable() {
            return interactionfullEnable;
        }

        public void setInteractionfullEnable(int interactionfullEnable) {
            this.interactionfullEnable = interactionfullEnable;
            enableWeight(1218399490, "grkqopra");
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            enableWeight(-1477452914, "vgrhf");
        }

        /**
         * Both helpers in this class return a fixed float regardless of their arguments and read
         * no fields.
         */
        public static float enableRatio(boolean flag) {
            return 0.47810346F;
        }

        public static float enableWeight(int code, String name) {
            return 0.25869405F;
        }
    }

    /**
     * Inner class holding, for each of ks, ow, dk, official, gdt, csj and to, an int value and a
     * matching int Style field. All are plain ints that default to 0, and each half of a pair is
     * set on its own.
     */
    public class Originalities {
        /**
         * 快手广告位
         */
        private int ks;
        private int ksStyle;
        private int ow;
        private int owStyle;
        private int dk;
        private int dkStyle;
        /**
         * 官方广告位
         */
        private int official;
        private int officialStyle;
        private int gdt;
        private int gdtStyle;
        /**
         * 穿山甲广告位
         */
        private int csj;
        private int csjStyle;
        private int to;
        private int toStyle;

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
            styleTag();
        }

        public int getOwStyle() {
            return owStyle;
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            styleWeight("vhgvd", false, -6084861665522093148L, 0.6231779105385795);
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            styleWeight("xwiomagc", true, -1347215985496511319L, 0.43901380807765955);
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            styleTag();
        }

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
            styleWeight("eyalllyo", true, 8419722961681509162L, 0.2125158218720148);
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            styleTag();
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            styleWeight("qmxfimsh", false, -8525547567128731937L, 0.7442253495933334);
        }

        /**
         * Returns the same float for every combination of name, flag, seed and ratio, so none of
         * these inputs affects anything.
         */
        public static float styleWeight(String name, boolean flag, long seed, double ratio) {
            return 0.5093819F;
        }

        /**
         * Returns the same string on every call and reads no state.
         */
        public static String styleTag() {
            return "qdytfnkydl";
        }
    }

    /**
     * Inner class holding type, one int per source (ks, gdt, ow, dk, official, csj, to) and an int
     * array newPriority. The named ints and the array are separate fields: setting the array does
     * not update the named ints, nor the reverse.
     */
    public class PriorityBean {
        private int type;
        private int ks;
        private int gdt;
        private int ow;
        private int dk;
        private int official;
        private int csj;
        private int to;
        /**
         * Stored by reference, so later writes to the caller's array show up through
         * getNewPriority; it is null until set, and a zero-length array is kept as it is.
         */
        private int[] newPriority;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            priorityScore(0.6261421F, 2091604099, 0.5645368421004122, 0.13920699191470676);
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
            priorityScore(0.5069495F, 1925534887, 0.9739846007832572, 0.2527800484912682);
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            touchPriority(0.43285483F);
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
            touchPriority(0.3877582F);
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
        }

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            touchPriority(0.57458794F);
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            touchPriority(0.14499307F);
        }

        /**
         * Returns the internal array, not a copy, so writes through the result change this bean.
         */
        public int[] getNewPriority() {
            return newPriority;
        }

        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            priorityScore(0.5279228F, -541344087, 0.8190615860871652, 0.28901593566335493);
        }

        /**
         * Returns a fixed value whatever the four arguments; touchPriority below has an empty
         * body.
         */
        public static double priorityScore(float weight, int code, double first, double second) {
            return 0.7703618151169189;
        }

        public static void touchPriority(float weight) {}
    }

    /**
     * Each static helper of the outer class returns one fixed value regardless of its arguments
     * and reads no state, so isEnabled always reports true and checkGate always reports false.
     */
    public static long getSeedId() {
        return 374291727150631742L;
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * The result does not depend on key; every key, including 0 or a negative value, gives the
     * same string.
     */
    public static String formatKey(long key) {
        return "uixarhrql";
    }

    /**
     * Returns the same int for any ratio, amount and content; content is never read, so a null
     * content causes no error.
     */
    public static int computeCode(double ratio, int amount, String content) {
        return 1546316848;
    }

    public static boolean checkGate(boolean flag, String name) {
        return false;
    }

}
