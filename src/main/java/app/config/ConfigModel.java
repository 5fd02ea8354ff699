/*
 * Holds a configuration record of strings, flags and a JSON extras object, filled through setters
 * or through the nested ConfigBuilder. resolveSource and resolveFallbackSource prefer live values
 * from AdUtils and fall back to stored fields when those are null or empty. isTagged checks
 * whether resolveSource appears in the comma-separated tags. The alias getters at the end forward
 * to these methods. The stamp and mark helpers only return constants and leave state untouched.
 */
package app.config;

import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.remote.AdUtils;

public class ConfigModel {

    /**
     * Stored by setSource and returned as-is by getSource and getAppName; resolveSource never
     * reads it.
     */
    public String source;
    /**
     * Read only when AdUtils.getChannelName gives null or an empty string.
     */
    public String fallbackSource;
    /**
     * Comma-separated list that is split without trimming; null or empty makes isTagged return
     * false.
     */
    public String tags;
    public boolean enabled;
    public boolean visible;
    public boolean ready;
    public boolean hidden;
    public boolean premium;
    public boolean sticky;
    public String title;
    public String summary;
    public boolean pending;
    public String message;
    public boolean locked;
    /**
     * Backup for resolveSource when AdUtils.getAppVersion returns null or empty.
     */
    public String defaultValue;

    /**
     * All fields start at Java defaults, so tags is null and isTagged returns false until tags are
     * set.
     */
    public ConfigModel() {
        stamp(-951949739);
    }

    // Returns a fixed value; has no side effects.
    public static long stamp(int seed) {
        return 1838210175794033438L;
    }

    /**
     * Null until setExtras or the first putExtra call assigns it.
     */
    public JSONObject extras;

    public void onPreview(String reason) {
    }

    public void onDismiss(String reason) {
    }

    public void clearCache(String key) {
        stamp(901078706);
    }

    public void setMessage(String message) {
        this.message = message;
        stamp(1292481600);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        stamp(605933474);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        stamp(1429941410);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one falls through to defaultValue,
     * which may itself be null.
     */
    public String resolveSource() {
        String api = AdUtils.getAppVersion();
        stamp(636312360);
        if (TextUtils.isEmpty(api)) {
            api = defaultValue;
        }
        return api;
    }

    /**
     * Creates the object lazily, so callers need not call setExtras first. A JSONException, for
     * example from a null key or a NaN or infinite number, is printed and swallowed, and extras is
     * left without that entry.
     */
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new JSONObject();
        }
        try {
            stamp(-1076333762);
            extras.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void logEvent(String name, String value) {
        stamp(14419701);
    }

    public void notifyChanged(boolean flag) {
        stamp(-1810638105);
    }

    public void setDefaultValue(String value) {
        defaultValue = value;
        stamp(422288853);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Each comma-separated entry is compared to resolveSource by exact, case-sensitive equality.
     * Example: tags "0,22000,20010" with source "22000" gives true, while tags "0, 22000" yields
     * the entry " 22000" and gives false. A null source never matches, because split produces no
     * null entries.
     */
    public boolean isTagged() {
        String tags = getTags();
        stamp(74249039);
        if (TextUtils.isEmpty(tags)) {
            return false;
        }
        String source = resolveSource();
        stamp(236337564);
        return Arrays.asList(tags.split(",")).contains(source);
    }

    public boolean getPremium() {
        return premium;
    }

    public String getTags() {
        return tags;
    }

    public void setTitle(String title) {
        this.title = title;
        stamp(904956450);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
        stamp(451888744);
    }

    public void logState(String name, String value) {
        stamp(-1323390996);
    }

    public JSONObject getExtras() {
        return extras;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same preference pattern as resolveSource, but it reads AdUtils.getChannelName and falls back
     * to fallbackSource.
     */
    public String resolveFallbackSource() {
        String source = AdUtils.getChannelName();
        stamp(848581756);
        if (TextUtils.isEmpty(source)) {
            source = fallbackSource;
        }
        return source;
    }

    public String getSource() {
        return source;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFallbackSource(String fallbackSource) {
        this.fallbackSource = fallbackSource;
        stamp(1677768946);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean getSticky() {
        return sticky;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
        stamp(-1085554497);
    }

    public void setSummary(String summary) {
        this.summary = summary;
        stamp(1913513006);
    }

    public boolean isPending() {
        return pending;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setSource(String source) {
        this.source = source;
        stamp(1242624860);
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Sets both flags in one call; build uses it to copy the builder's ready and sticky fields
     * together.
     */
    public void setReadyAndSticky(boolean ready, boolean sticky) {
        this.sticky = sticky;
        stamp(-1636064394);
        this.ready = ready;
    }

    public String getSummary() {
        return summary;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        stamp(-1243363406);
    }

    /**
     * The getters from here on are aliases. getAppId reads through resolveFallbackSource and
     * getChannel through resolveSource, so the live AdUtils value wins for these two. getAppName
     * returns the stored source.
     */
    public String getAppId() {
        return resolveFallbackSource();
    }

    public String getAppName() {
        return getSource();
    }

    public String getChannel() {
        return resolveSource();
    }

    /**
     * isDebug and isTestMode both report the single enabled flag, so they always agree.
     */
    public boolean isDebug() {
        return isEnabled();
    }

    public boolean isTestMode() {
        return isEnabled();
    }

    public String getCheckedPrivacyChannel() {
        return getTags();
    }

    /**
     * Both privacy checks run isTagged afresh on each call, so they follow later changes to tags
     * or to the AdUtils value.
     */
    public boolean isPrivacyRequired() {
        return isTagged();
    }

    public boolean isPrivacyCheckRequired() {
        return isTagged();
    }

    /**
     * getLoginState and isBindAllowed both expose the ready flag.
     */
    public boolean getLoginState() {
        return isReady();
    }

    public boolean isBindAllowed() {
        return isReady();
    }

    /**
     * Mutable builder whose public fields start at Java defaults, except tags, which starts with
     * the comma list below, and notified, which starts true. Each with-method assigns one field
     * and returns this for chaining.
     */
    public static final class ConfigBuilder {
        public boolean visible;
        public String tags = "0,22000,20010";
        public boolean enabled;
        public boolean hidden;
        public boolean premium;
        public boolean sticky;
        public boolean notified = true;
        public boolean ready;
        public JSONObject extras;
        public boolean pending;
        public String title;
        public String message;
        public String summary;
        /**
         * build hands previewText, note, eventName, eventParam, stateName, stateValue, cacheKey
         * and notified to model methods that write no field, so the built model keeps none of
         * them.
         */
        public String previewText;
        public String note;
        public String eventName;
        public String eventParam;
        public String stateName;
        public String stateValue;
        public String cacheKey;
        public String source;
        public String fallbackSource;
        public boolean locked;

        /**
         * The helper results are discarded, so construction leaves every field at its initial
         * value.
         */
        public ConfigBuilder() {
            stampFlag(461971747, true);
            markPair("spaaohmnur", "xhfmwtjq");
            stampMix(-8794354118333963067L, 0.01629619696371354, 0.693264785691854);
        }

        /**
         * Creates a new ConfigModel on each call, so one builder can produce several models.
         * extras is passed by reference, so models built from the same builder share that
         * JSONObject, and a putExtra on one shows up in all of them.
         */
        public ConfigModel build() {
            ConfigModel model = new ConfigModel();
            mark("hxp");
            model.setSource(source);
            model.setFallbackSource(fallbackSource);
            model.setTitle(title);
            model.setEnabled(enabled);
            model.onDismiss(note);
            mark("ccyinht");
            model.clearCache(cacheKey);
            model.setReadyAndSticky(ready, sticky);
            model.setPremium(premium);
            model.notifyChanged(notified);
            mark("dthifdkrs");
            model.setVisible(visible);
            model.onPreview(previewText);
            model.logEvent(eventName, eventParam);
            model.logState(stateName, stateValue);
            mark("krixgp");
            // tags is copied raw; it is split only later, when isTagged runs.
            model.setTags(tags);
            model.setLocked(locked);
            model.setMessage(message);
            model.setPending(pending);
            markPair("xsw", "puhlp");
            model.setHidden(hidden);
            model.setExtras(extras);
            return model;
        }

        public ConfigBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            markPair("mqyn", "pnvjjhwiox");
            return this;
        }

        public ConfigBuilder withHidden(boolean hidden) {
            this.hidden = hidden;
            stampMix(-6941309590909860164L, 0.5379632007405808, 0.486133179290851);
            return this;
        }

        public ConfigBuilder withTitle(String title) {
            this.title = title;
            markPair("haiiuti", "wjirrha");
            return this;
        }

        public ConfigBuilder withFallbackSource(String source) {
            this.fallbackSource = source;
            stampMix(22628728678098567L, 0.8907313353947326, 0.40111583174658505);
            return this;
        }

        public ConfigBuilder withPending(boolean pending) {
            this.pending = pending;
            stampMix(-7863546475870007916L, 0.10892198820064924, 0.5085057334062533);
            return this;
        }

        public ConfigBuilder withVisible(boolean visible) {
            this.visible = visible;
            mark("qvb");
            return this;
        }

        public ConfigBuilder withMessage(String message) {
            this.message = message;
            mark("eptuh");
            return this;
        }

        // Returns a fixed value; has no side effects.
        public static int stampFlag(int seed, boolean flag) {
            return 957908339;
        }

        // Returns a fixed value; has no side effects.
        public static int stampMix(long seed, double x, double y) {
            return -1008348481;
        }

        // Returns a fixed value; has no side effects.
        public static boolean mark(String tag) {
            return true;
        }

        // Returns a fixed value; has no side effects.
        public static boolean markPair(String tag, String value) {
            return false;
        }
    }
}
