/*
 * Turns an ad request, given as a position code and a numeric load type, into an AdRecord holding
 * the ad unit code, channel and render type to load. loadAd is the main path: a VIVO slot first,
 * then the backup platform when switchTo is 1, then the matching position's top_un/csj_un fields
 * or its own weighted channel. With no matching position it uses the global top_un/csj_un switches
 * and then the per-type priority rules. A channel comes either from a round-robin list
 * (takeNextPriority) or from a weighted random draw (buildChannelWeights feeding
 * pickWeightedChannel), and pickAdCode then rotates through comma-separated codes. Every lookup
 * reads the configuration held by AdSdkManager; rotation counters live in AdCounterStore and video
 * counts in the default MMKV store.
 */
package ad.dispatch;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import adsdk.init.AdSdkManager;
import ad.config.model.AdConfigBean;
import ad.config.model.AdRecord;
import ad.config.model.AdSlotConfig;

/**
 * 广告调度器
 */
public class AdDispatcher {

    /**
     * 获取激励视频/全屏视频的已观看次数
     */
    public static int getVideoCount(int type) {
        // Only reward (4) and full-screen (5) video keep a count, under "video_count_" plus the
        // type, e.g. "video_count_4", the same key incrementVideoCount writes; any other type
        // gives -1.
        if (type == 5 || type == 4) {
            String key = "video_count_" + type;
            return MMKV.defaultMMKV().decodeInt(key);
        }
        return -1;
    }

    // ==================== VIVO 广告 ====================

    /**
     * 构建 VIVO 广告对象（仅 splash / reward 类型）
     */
    public static AdRecord buildVivoAd(int loadType) {
        // With no VIVO config this returns null, and loadAd then moves on to the regular
        // configuration.
        AdSlotConfig vivo = AdSdkManager.getInstance().getVivoConfig();
        if (vivo == null) {
            return null;
        }

        AdRecord ad = null;
        // Only splash (1) and reward (4) map to a VIVO unit, and the load type itself is passed as
        // the third constructor argument; every other type yields null.
        if (loadType == 1) {
            ad = new AdRecord(vivo.getSplash(), "vivo", 1);
        } else if (loadType == 4) {
            ad = new AdRecord(vivo.getReward(), "vivo", 4);
        }
        return ad;
    }

    // ==================== 开关检查 ====================

    /**
     * 检查某种广告类型在配置中是否开启
     */
    public static boolean isSlotEnabled(int loadType, AdConfigBean.UnitedEnable enable) {
        // 0 信息流, 1 开屏, 2 横幅, 3 插屏, 4 激励视频, 5 全屏视频, 7 全屏插屏
        switch (loadType) {
            // enable must not be null. A flag counts as on only when above zero, so 0 and negative
            // values both disable the slot; type 6, types above 7 and negative types fall to
            // default and are treated as off.
            case 1:
                return enable.getSplashEnable() > 0;
            case 0:
                return enable.getFeedEnable() > 0;
            case 4:
                return enable.getRewardEnable() > 0;
            case 2:
                return enable.getBannerEnable() > 0;
            case 3:
                return enable.getInteractionEnable() > 0;
            case 5:
                return enable.getFullscreenEnable() > 0;
            case 7:
                return enable.getInteractionfullEnable() > 0;
            default:
                return false;
        }
    }

    // ==================== 加权渠道选择 ====================

    /**
     * 根据渠道权重随机选取一个渠道
     */
    public static String pickWeightedChannel(Map<String, String> channelWeights) {
        String channel = null;
        // An empty map yields null, which callers treat as no channel chosen.
        if (channelWeights.size() > 0) {
            Set<String> set = channelWeights.keySet();
            List<String> list = new ArrayList<>();
            for (String key : set) {
                // Weights are parsed from strings, so a non-numeric value throws
                // NumberFormatException.
                int weight = Integer.valueOf(channelWeights.get(key));
                // Each key is added weight+1 times, so its chance is (weight+1) over the list
                // size: for csj=3 and gdt=1 the list holds four csj and two gdt entries, so csj
                // wins 4 times in 6. A weight of 0 still gets one entry, a negative weight adds
                // none, and if the list stays empty nextInt(0) throws.
                for (int i = 0; i <= weight; i++) {
                    list.add(key);
                }
            }
            int rand = new Random().nextInt(list.size());
            channel = list.get(rand);
        }
        return channel;
    }

    /**
     * 根据 PriorityBean 构建渠道权重 Map
     */
    public static HashMap<String, String> buildChannelWeights(AdConfigBean.PriorityBean bean) {
        HashMap<String, String> channelMap = new HashMap<>();
        // When any channel has a positive weight, those weights are used as given and only
        // channels above zero enter the map.
        if (bean.getCsj() > 0 || bean.getGdt() > 0 || bean.getDk() > 0
                || bean.getOfficial() > 0 || bean.getTo() > 0
                || bean.getKs() > 0 || bean.getOw() > 0) {
            if (bean.getCsj() > 0) {
                channelMap.put("csj", bean.getCsj() + "");
            }
            if (bean.getGdt() > 0) {
                channelMap.put("gdt", bean.getGdt() + "");
            }
            if (bean.getDk() > 0) {
                channelMap.put("dk", bean.getDk() + "");
            }
            if (bean.getOfficial() > 0) {
                channelMap.put("official", bean.getOfficial() + "");
            }
            if (bean.getTo() > 0) {
                channelMap.put("to", bean.getTo() + "");
            }
            if (bean.getKs() > 0) {
                channelMap.put("ks", bean.getKs() + "");
            }
            if (bean.getOw() > 0) {
                channelMap.put("ow", bean.getOw() + "");
            }
        } else {
            // When no channel is positive, every channel at zero or above gets an equal weight of
            // 10, so an all-zero config spreads the draw evenly over all seven. Channels below
            // zero are left out; if all seven are negative the map is empty and
            // pickWeightedChannel returns null.
            if (bean.getCsj() >= 0) {
                channelMap.put("csj", "10");
            }
            if (bean.getGdt() >= 0) {
                channelMap.put("gdt", "10");
            }
            if (bean.getDk() >= 0) {
                channelMap.put("dk", "10");
            }
            if (bean.getOfficial() >= 0) {
                channelMap.put("official", "10");
            }
            if (bean.getTo() >= 0) {
                channelMap.put("to", "10");
            }
            if (bean.getKs() >= 0) {
                channelMap.put("ks", "10");
            }
            if (bean.getOw() >= 0) {
                channelMap.put("ow", "10");
            }
        }
        return channelMap;
    }

    // ==================== 统一的加载流程 ====================

    /**
     * 激励视频/全屏视频计数 +1
     */
    public static void incrementVideoCount(int loadType) {
        // Reads through getVideoCount so the same key is used; a stored 5 becomes 6. Types other
        // than 4 and 5 are never written.
        if (loadType == 5 || loadType == 4) {
            String key = "video_count_" + loadType;
            int count = getVideoCount(loadType);
            if (count >= 0) {
                count++;
            }
            MMKV.defaultMMKV().encode(key, count);
        }
    }

    /**
     * 基于 PositionBean 的统一广告构建入口
     */
    public static AdRecord buildPositionAd(AdConfigBean.PositionBean position, int loadType) {
        AdRecord ad = null;
        // A position with a priority2020 block picks its own channel by weight; without one, the
        // type-wide rules in buildPriorityAd decide.
        AdConfigBean.PriorityBean priority = position.getPriority2020();
        if (priority != null) {
            Map<String, String> channelWeights = buildChannelWeights(priority);
            String channel = pickWeightedChannel(channelWeights);

            String adCode = null;
            int renderType = 0;
            // Each channel takes its code from the position's matching field through pickAdCode,
            // which may rotate a comma list, plus that channel's render type. "dk" and "to" have
            // no branch here, so for them adCode stays null and renderType 0.
            if (channel != null) {
                if (channel.equals("csj")) {
                    adCode = pickAdCode(channel, position.getCsj(), loadType);
                    renderType = position.getCsjRenderType();
                } else if (channel.equals("gdt")) {
                    adCode = pickAdCode(channel, position.getGdt(), loadType);
                    renderType = position.getGdtRenderType();
                } else if (channel.equals("official")) {
                    adCode = pickAdCode(channel, position.getOfficial(), loadType);
                    renderType = position.getOfficialRenderType();
                } else if (channel.equals("ks")) {
                    adCode = pickAdCode(channel, position.getKs(), loadType);
                    renderType = position.getKsRenderType();
                } else if (channel.equals("ow")) {
                    adCode = pickAdCode(channel, position.getOw(), loadType);
                    renderType = position.getOwRenderType();
                }
            }

            // "dk" and "to" records are built straight from what the branches left, skipping the
            // platform lookup. For other channels a null code, from a blank field or no channel
            // drawn, falls back to that channel's platform-wide unit via buildPlatformAd.
            if (channel != null && (channel.equals("dk") || channel.equals("to"))) {
                ad = new AdRecord(adCode, channel, renderType);
            } else {
                if (adCode == null) {
                    ad = buildPlatformAd(channel, loadType);
                } else {
                    ad = new AdRecord(adCode, channel, renderType);
                }
            }
        } else {
            ad = buildPriorityAd(loadType);
        }

        // 附加广告位信息（仅在 boardName 非空时）
        if (!AppUtils.isBlankString(position.getBoardName()) && ad != null) {
            if (!AppUtils.isBlankString(position.getBoardName())) {
                ad.setAdModuleName(position.getBoardName());
            }
            if (!AppUtils.isBlankString(position.getBoardToken())) {
                ad.setAdModule(position.getBoardToken());
            }
            if (!AppUtils.isBlankString(position.getDesc())) {
                ad.setDesc(position.getDesc());
            }
        }
        return ad;
    }

    /**
     * 轮询计数器取号
     */
    public static int getRotationIndex(String channel, int loadType) {
        int index = 0;
        // A blank channel always reads index 0, so pickAdCode then starts from the first code. The
        // key joins channel and type, e.g. "opr_gdt0" for gdt feed.
        if (!AppUtils.isBlankString(channel)) {
            String key = "opr_" + channel + loadType;
            index = AdCounterStore.readInt(key);
        }
        return index;
    }

    // ==================== 原生广告构建 ====================

    /**
     * 根据具体渠道构建 AdRecord（用于指定渠道加载）
     */
    public static AdRecord buildPlatformAd(String channel, int loadType) {
        AdRecord ad = null;
        // The configuration must already be loaded before this is called, since getAdConfig() is
        // dereferenced directly.
        List<AdConfigBean.PlatformBean> platformList = AdSdkManager.getInstance().getAdConfig().getPlatform();
        if (platformList != null && platformList.size() > 0) {
            AdConfigBean.PlatformBean platform = null;
            // The first platform whose channel equals the argument is used; a null channel matches
            // none and yields null.
            for (AdConfigBean.PlatformBean p : platformList) {
                if (p.getChannel().equals(channel)) {
                    platform = p;
                    break;
                }
            }
            if (platform != null) {
                // Each load type reads its own code field, passed through pickAdCode so comma
                // lists rotate, and its own render type; an unlisted type such as 6 leaves the
                // result null.
                switch (loadType) {
                    case 1:
                        ad = new AdRecord(pickAdCode(channel, platform.getSplash(), loadType), channel, platform.getSplashRenderType());
                        break;
                    case 0:
                        ad = new AdRecord(pickAdCode(channel, platform.getFeed(), loadType), channel, platform.getFeedRenderType());
                        break;
                    case 2:
                        ad = new AdRecord(pickAdCode(channel, platform.getBanner(), loadType), channel, platform.getBannerRenderType());
                        break;
                    case 3:
                        ad = new AdRecord(pickAdCode(channel, platform.getInteraction(), loadType), channel, platform.getInteractionRenderType());
                        break;
                    case 4:
                        ad = new AdRecord(pickAdCode(channel, platform.getReward(), loadType), channel, platform.getRewardRenderType());
                        break;
                    case 5:
                        ad = new AdRecord(pickAdCode(channel, platform.getFullscreen(), loadType), channel, platform.getFullscreenRenderType());
                        break;
                    case 7:
                        ad = new AdRecord(pickAdCode(channel, platform.getInteractionfull(), loadType), channel, platform.getInteractionfullRenderType());
                        break;
                }
            }
        }
        return ad;
    }

    /**
     * 基于 PositionBean 构建具体渠道广告（用于指定渠道加载）
     */
    public static AdRecord buildAdForChannel(AdConfigBean.PositionBean position, String channel, int loadType) {
        AdRecord ad = null;
        String adCode = null;
        int renderType = 0;
        // Unlike buildPositionAd, "dk" is handled here and takes the position's dk code with
        // render type 0; "to" and unknown channels give null. channel must not be null.
        if (channel.equals("csj")) {
            adCode = pickAdCode(channel, position.getCsj(), loadType);
            renderType = position.getCsjRenderType();
        } else if (channel.equals("gdt")) {
            adCode = pickAdCode(channel, position.getGdt(), loadType);
            renderType = position.getGdtRenderType();
        } else if (channel.equals("dk")) {
            adCode = pickAdCode(channel, position.getDk(), loadType);
        } else if (channel.equals("official")) {
            adCode = pickAdCode(channel, position.getOfficial(), loadType);
            renderType = position.getOfficialRenderType();
        } else if (channel.equals("ks")) {
            adCode = pickAdCode(channel, position.getKs(), loadType);
            renderType = position.getKsRenderType();
        } else if (channel.equals("ow")) {
            adCode = pickAdCode(channel, position.getOw(), loadType);
            renderType = position.getOwRenderType();
        }
        // A record is made only when a code was found; board name, token and description are then
        // copied one by one, each only if non-blank.
        if (adCode != null) {
            ad = new AdRecord(adCode, channel, renderType);
            if (!AppUtils.isBlankString(position.getBoardName())) {
                ad.setAdModuleName(position.getBoardName());
            }
            if (!AppUtils.isBlankString(position.getBoardToken())) {
                ad.setAdModule(position.getBoardToken());
            }
            if (!AppUtils.isBlankString(position.getDesc())) {
                ad.setDesc(position.getDesc());
            }
        }
        return ad;
    }

    // ==================== 高级调度逻辑 ====================

    /**
     * 按广告位调度加载广告
     */
    public static AdRecord loadAd(String adCode, int loadType) {
        // VIVO 优先
        AdRecord ad = buildVivoAd(loadType);
        // Whenever a VIVO config exists and the type is splash or reward, this record wins over
        // every rule below.
        if (ad != null) {
            return ad;
        }
        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (adConfig == null) {
            return null;
        }

        // switchTo 开启时优先使用备份广告
        if (adConfig.getSwitchTo() == 1) {
            // When the backup platform has no usable code, buildBackupAd returns null and the
            // normal rules below still run.
            ad = buildBackupAd(loadType);
            if (ad != null) {
                ad.setSource("switchTo");
                return ad;
            }
        }

        AdConfigBean.PositionBean position = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), adCode);
        if (position != null) {
            // The position's own top_un flag outranks csj_un, and either one replaces the channel
            // draw; if the chosen field is blank the result is null with no further fallback.
            if (position.getTop_unEnable() > 0) {
                ad = buildUnAdFromField(position, "top_un");
            } else if (position.getCsj_unEnable() > 0) {
                ad = buildUnAdFromField(position, "csj_un");
            } else {
                ad = buildPositionAd(position, loadType);
            }
        } else {
            // Only one global switch is consulted: when a top_un switch block exists, csj_un is
            // not looked at even if the top_un slot for this type is off.
            if (AdSdkManager.getInstance().getAdConfig() != null
                    && AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
                if (isSlotEnabled(loadType, AdSdkManager.getInstance().getAdConfig().getTop_unEnable())) {
                    ad = buildChannelAd(loadType, "top_un");
                }
            } else if (AdSdkManager.getInstance().getAdConfig() != null
                    && AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
                if (isSlotEnabled(loadType, AdSdkManager.getInstance().getAdConfig().getCsj_unEnable())) {
                    ad = buildChannelAd(loadType, "csj_un");
                }
            }
            // The priority-based pick is the last fallback, and it is reached only when no
            // position matches the adCode.
            if (ad == null) {
                ad = buildPriorityAd(loadType);
            }
        }
        return ad;
    }

    /**
     * 按广告位和指定渠道加载广告
     */
    public static AdRecord loadAdForChannel(String adCode, String channel, int loadType) {
        AdRecord ad = null;
        // Like loadAd but the caller fixes the channel: a matching position supplies the code,
        // otherwise the platform-wide entry for that channel does.
        AdConfigBean.PositionBean position = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), adCode);
        if (position != null) {
            ad = buildAdForChannel(position, channel, loadType);
        } else {
            ad = buildPlatformAd(channel, loadType);
        }
        return ad;
    }

    /**
     * 基于优先级策略（newPriority 轮询 / 加权随机）的广告构建
     */
    public static AdRecord buildPriorityAd(int loadType) {
        AdRecord ad = null;
        List<AdConfigBean.PriorityBean> priorityList = AdSdkManager.getInstance().getAdConfig().getPriority();
        // The first priority entry whose type equals loadType applies; with none the result is
        // null.
        AdConfigBean.PriorityBean priority = findPriorityByType(priorityList, loadType);
        if (priority != null) {
            // The round-robin counter is kept per type under "type" plus the type, e.g. "type4".
            // Once the newPriority list has been walked through, takeNextPriority returns null and
            // the weighted draw decides from then on.
            String channel = takeNextPriority(priority, "type" + loadType);
            if (channel == null) {
                Map<String, String> channelWeights = buildChannelWeights(priority);
                channel = pickWeightedChannel(channelWeights);
            }
            // A null or empty channel leaves the result null rather than calling buildPlatformAd.
            if (channel != null && !channel.equals("")) {
                ad = buildPlatformAd(channel, loadType);
            }
        }
        return ad;
    }

    // ==================== 备份广告 / 独立位 ====================

    /**
     * 从平台配置的 backup 渠道构建备份广告（用于 switchTo 切换）
     */
    public static AdRecord buildBackupAd(int loadType) {
        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (adConfig == null) {
            return null;
        }

        List<AdConfigBean.PlatformBean> platformList = adConfig.getPlatform();
        if (platformList == null || platformList.isEmpty()) {
            return null;
        }

        AdRecord ad = null;
        // Only the first platform whose channel is "backup" is read, and the loop stops there. The
        // record is labeled "top_un" and its codes rotate under the "opr_top_un" counters, e.g.
        // "opr_top_un4".
        for (AdConfigBean.PlatformBean platform : platformList) {
            if ("backup".equals(platform.getChannel())) {
                if (loadType == 0) {
                    ad = new AdRecord(pickAdCode("top_un", platform.getFeed(), loadType), "top_un", platform.getFeedRenderType());
                } else if (loadType == 1) {
                    ad = new AdRecord(pickAdCode("top_un", platform.getSplash(), loadType), "top_un", platform.getSplashRenderType());
                } else if (loadType == 2) {
                    ad = new AdRecord(pickAdCode("top_un", platform.getBanner(), loadType), "top_un", platform.getBannerRenderType());
                } else if (loadType == 3) {
                    ad = new AdRecord(pickAdCode("top_un", platform.getInteraction(), loadType), "top_un", platform.getInteractionRenderType());
                } else if (loadType == 4) {
                    ad = new AdRecord(pickAdCode("top_un", platform.getReward(), loadType), "top_un", platform.getRewardRenderType());
                } else if (loadType == 5) {
                    ad = new AdRecord(pickAdCode("top_un", platform.getFullscreen(), loadType), "top_un", platform.getFullscreenRenderType());
                } else if (loadType == 7) {
                    ad = new AdRecord(pickAdCode("top_un", platform.getInteractionfull(), loadType), "top_un", platform.getInteractionfullRenderType());
                }
                break;
            }
        }
        // The "backup" source marks records from this method. loadAd replaces it with "switchTo".
        // Fault mended: a backup entry with no code for this type gave a record without an id,
        // which stopped loadAd's switchTo and the factory's fallback lookups; now it gives null.
        if (!AppUtils.hasAdId(ad)) {
            return null;
        }
        ad.setSource("backup");
        return ad;
    }

    /**
     * 从 PositionBean 的 top_un / csj_un 字段构建广告
     */
    public static AdRecord buildUnAdFromField(AdConfigBean.PositionBean position, String unField) {
        AdRecord ad = null;
        // unField also becomes the record's channel and must be "top_un" or "csj_un"; any other
        // value gives null. Render type is always 0.
        if (AppUtils.isBlankString(unField)) {
            return null;
        }
        String adCode = null;
        if (unField.equals("top_un")) {
            adCode = position.getTop_un();
        } else if (unField.equals("csj_un")) {
            adCode = position.getCsj_un();
        }
        if (!AppUtils.isBlankString(adCode)) {
            ad = new AdRecord(adCode, unField, 0);
            if (!AppUtils.isBlankString(position.getBoardName())) {
                ad.setAdModuleName(position.getBoardName());
            }
            if (!AppUtils.isBlankString(position.getBoardToken())) {
                ad.setAdModule(position.getBoardToken());
            }
            if (!AppUtils.isBlankString(position.getDesc())) {
                ad.setDesc(position.getDesc());
            }
        }
        return ad;
    }

    /**
     * 构建 top_un / 独立位广告
     */
    public static AdRecord buildChannelAd(int type, String position) {
        AdConfigBean.PlatformBean platform = null;
        // The first platform whose channel equals the position argument supplies the codes.
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getPlatform() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (AdConfigBean.PlatformBean p : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                    if (p.getChannel().equals(position)) {
                        platform = p;
                        break;
                    }
                }
            }
        }
        AdRecord ad = null;
        if (platform != null) {
            // The field is used whole, without pickAdCode rotation, so a comma-separated value is
            // passed on as one string. A blank field or an unlisted type yields null, and render
            // type is fixed at 0.
            if (type == 4) {
                if (!AppUtils.isBlankString(platform.getReward())) {
                    ad = new AdRecord(platform.getReward(), position, 0);
                }
            } else if (type == 0) {
                if (!AppUtils.isBlankString(platform.getFeed())) {
                    ad = new AdRecord(platform.getFeed(), position, 0);
                }
            } else if (type == 3) {
                if (!AppUtils.isBlankString(platform.getInteraction())) {
                    ad = new AdRecord(platform.getInteraction(), position, 0);
                }
            } else if (type == 5) {
                if (!AppUtils.isBlankString(platform.getFullscreen())) {
                    ad = new AdRecord(platform.getFullscreen(), position, 0);
                }
            } else if (type == 1) {
                if (!AppUtils.isBlankString(platform.getSplash())) {
                    ad = new AdRecord(platform.getSplash(), position, 0);
                }
            } else if (type == 2) {
                if (!AppUtils.isBlankString(platform.getBanner())) {
                    ad = new AdRecord(platform.getBanner(), position, 0);
                }
            } else if (type == 7) {
                if (!AppUtils.isBlankString(platform.getInteractionfull())) {
                    ad = new AdRecord(platform.getInteractionfull(), position, 0);
                }
            }
        }
        return ad;
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 随机选取一个可替换渠道
     */
    public static String pickRandomChannel(String excludeChannel) {
        String channel;
        // A blank channel to exclude gives null before any list is built.
        if (AppUtils.isBlankString(excludeChannel)) {
            return null;
        }
        // Candidates are limited to csj, ks and gdt; with none left the result is null, so
        // randomPick is never reached with an empty list.
        List<String> channelList = listOtherChannels(excludeChannel);
        if (channelList.size() == 0) {
            return null;
        }
        channel = randomPick(channelList);
        return channel;
    }

    /**
     * 从列表中随机选取一个元素
     */
    public static String randomPick(List<String> items) {
        String channel = null;
        // items must not be empty, since nextInt(0) throws; a single item is returned without
        // drawing.
        if (items.size() == 1) {
            channel = items.get(0);
        } else {
            int random = new Random().nextInt(items.size());
            if (random < items.size()) {
                channel = items.get(random);
            }
        }
        return channel;
    }

    /**
     * 列出除 excludeChannel 外的其他可用渠道
     */
    public static List<String> listOtherChannels(String excludeChannel) {
        List<String> channelList = new ArrayList<>();
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null) {
                if (AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                    for (AdConfigBean.PlatformBean platform : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                        // Each platform entry is added once per appearance, so a channel listed
                        // twice is twice as likely to be picked by pickRandomChannel.
                        if (platform.getChannel().equals(excludeChannel)) {
                            continue;
                        }
                        if (platform.getChannel().equals("csj") || platform.getChannel().equals("ks") ||
                                platform.getChannel().equals("gdt")) {
                            channelList.add(platform.getChannel());
                        }
                    }
                }
            }
        }
        return channelList;
    }

    /**
     * 根据渠道名称获取 channelId
     */
    public static String getPlatformId(String channelName) {
        String channelId = null;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null) {
                if (AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                    // The first entry with a matching name wins; with no config or no match the
                    // result is null.
                    for (AdConfigBean.PlatformBean platform : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                        if (platform.getChannel().equals(channelName)) {
                            channelId = platform.getId();
                            break;
                        }
                    }
                }
            }
        }
        return channelId;
    }

    /**
     * 按轮询策略取出下一个渠道
     */
    public static String takeNextPriority(AdConfigBean.PriorityBean priority, String key) {
        String channel = null;
        // A null or empty newPriority list means no round-robin, so null is returned and the
        // caller draws by weight.
        if (priority.getNewPriority() != null && priority.getNewPriority().length > 0) {
            int priorityLength = priority.getNewPriority().length;
            int index = AdCounterStore.readInt(key);
            // The counter only grows here, so each list entry is handed out once, in order; after
            // the last one the call returns null without writing. An entry with no known mapping
            // still advances the counter but yields null for that call.
            if (index < priorityLength) {
                channel = channelNameForType(priority.getNewPriority()[index]);
                index++;
                AdCounterStore.writeInt(key, index);
            }
        }
        return channel;
    }

    /**
     * 渠道类型整数到字符串的映射
     */
    public static String channelNameForType(int type) {
        String channelType = null;
        // Values with no case here yield null.
        switch (type) {
            case 1:
                channelType = "official";
                break;
            case 2:
                channelType = "csj";
                break;
            case 3:
                channelType = "gdt";
                break;
            case 4:
                channelType = "dk";
                break;
            case 5:
                channelType = "to";
                break;
            case 8:
                channelType = "ks";
                break;
            case 10:
                channelType = "ow";
                break;
        }
        return channelType;
    }

    /**
     * 从配置列表中按 loadType 匹配 PriorityBean
     */
    public static AdConfigBean.PriorityBean findPriorityByType(List<AdConfigBean.PriorityBean> priorityList, int loadType) {
        if (priorityList != null && priorityList.size() > 0) {
            for (AdConfigBean.PriorityBean p : priorityList) {
                // First match by type wins; a null or empty list yields null.
                if (p.getType() == loadType) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * 从逗号分隔的 AdCode 列表中按轮询计数器选取
     */
    public static String pickAdCode(String channel, String rawStr, int loadType) {
        String ad = null;
        // A blank list yields null and leaves the counter untouched.
        if (AppUtils.isBlankString(rawStr)) {
            return ad;
        }
        // A single code is returned as is and does not move the counter.
        if (!rawStr.contains(",")) {
            return rawStr;
        }
        // Parts are not trimmed, so "a, b" yields " b"; String.split drops trailing empty parts,
        // so "a,b," holds two codes, while ",a" has an empty first code.
        List<String> appid_List = Arrays.asList(rawStr.split(","));
        if (appid_List != null && appid_List.size() > 0) {
            // The rotation counter lives under "opr_" + channel + loadType, for example
            // "opr_csj4". Below zero becomes 0, and past the end sticks to the last code. For
            // "a,b,c" with counter 5, the result is "c". Each pick moves it on to the next code,
            // wrapping after the last, so "a,b" alternates.
            int index = getRotationIndex(channel, loadType);
            if (index < 0) {
                index = 0;
            }
            if (index >= appid_List.size()) {
                ad = appid_List.get(appid_List.size() - 1);
            } else {
                ad = appid_List.get(index);
            }
            if (!AppUtils.isBlankString(channel)) {
                // With a blank channel nothing is written, so the first code is picked on every
                // call.
                AdCounterStore.writeInt("opr_" + channel + loadType, (Math.min(index, appid_List.size() - 1) + 1) % appid_List.size());
            }
        }
        return ad;
    }

    /**
     * 从配置列表中按 adCode 查找 PositionBean
     */
    public static AdConfigBean.PositionBean findPositionByCode(List<AdConfigBean.PositionBean> positionList, String adCode) {
        AdConfigBean.PositionBean matched = null;
        if (positionList != null && positionList.size() > 0) {
            // The first position whose code equals adCode wins.
            for (AdConfigBean.PositionBean p : positionList) {
                // The match is exact and case-sensitive; a null adCode matches no entry.
                if (p.getCode().equals(adCode)) {
                    matched = p;
                    break;
                }
            }
        }
        return matched;
    }

    // ==================== csj_un 专属与原生广告选取 ====================

    /**
     * csj_un 通道的专属广告加载
     */
    public static AdRecord loadCsjUnAd(String adCode, int loadType) {
        // 仅信息流类型（0）支持
        if (loadType != 0) {
            return null;
        }

        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        if (adConfig == null) {
            return null;
        }

        AdConfigBean.PositionBean position = findPositionByCode(adConfig.getPosition(), adCode);
        // The matched position must itself be feed type 0 as well; the record then comes from its
        // csj_un field with board details attached.
        if (position != null && position.getType() == 0) {
            return buildUnAdFromField(position, "csj_un");
        }
        return null;
    }

    /**
     * 根据渠道配置的概率返回原生广告样式
     */
    public static int getOriginalityStyle(String adCode, String channel) {
        // The configuration must already be loaded; with no matching position the style is 0.
        AdConfigBean.PositionBean position = findPositionByCode(AdSdkManager.getInstance().getAdConfig().getPosition(), adCode);
        int style = 0;
        if (position != null) {
            int probability = 0;
            if (channel != null) {
                // Each channel supplies a style and a percent chance from the position's
                // originalities block; an unknown or null channel leaves both at 0.
                if (channel.equals("csj")) {
                    style = position.getOriginalities().getCsjStyle();
                    probability = position.getOriginalities().getCsj();
                } else if (channel.equals("gdt")) {
                    style = position.getOriginalities().getGdtStyle();
                    probability = position.getOriginalities().getGdt();
                } else if (channel.equals("dk")) {
                    style = position.getOriginalities().getDkStyle();
                    probability = position.getOriginalities().getDk();
                } else if (channel.equals("official")) {
                    style = position.getOriginalities().getOfficialStyle();
                    probability = position.getOriginalities().getOfficial();
                } else if (channel.equals("to")) {
                    style = position.getOriginalities().getToStyle();
                    probability = position.getOriginalities().getTo();
                } else if (channel.equals("ks")) {
                    style = position.getOriginalities().getKsStyle();
                    probability = position.getOriginalities().getKs();
                } else if (channel.equals("ow")) {
                    style = position.getOriginalities().getOwStyle();
                    probability = position.getOriginalities().getOw();
                }
            }
            // Math.random()*100 truncates to 0–99, so a probability of 30 returns the style when
            // the draw is 0–29, 30 times in 100; 100 or above always returns it, and 0 or below
            // always gives 0.
            if (probability > 0 && probability > ((int) (Math.random() * 100))) {
                return style;
            } else {
                style = 0;
            }
        }
        return style;
    }
}
