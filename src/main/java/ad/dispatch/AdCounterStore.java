/*
 * Keeps daily ad counters in MMKV's default instance. An expiry time stored under
 * QFQ_AD_INDEX_TIME marks the next local midnight. Once that time has passed, resetAdCounters
 * stores the following midnight and zeroes the video, normal and guide counters. writeInt and
 * readInt read and write that same store.
 */
package ad.dispatch;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ad.config.model.AdConfigBean;

/**
 * 广告次数 广告时间
 */
public class AdCounterStore {
    
    public static boolean isIndexExpired() {
        // A key that was never written decodes as 0, so the first check on a fresh store counts as
        // expired.
        long time = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        return (time - System.currentTimeMillis() <= 0);
    }
    
    public static long getNextDayTimestamp() {
        String today = getTodayString();
        
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        
        String curTime = null;
        
        try {
            // Parsing the date-only string gives midnight at the start of today in the default
            // time zone.
            Date date = formatter.parse(today);
            curTime = String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        // One day is 86,400,000 ms, so the returned value is the start of tomorrow.
        long oneTime = 24 * 60 * 60 * 1000L;
        return Long.parseLong(curTime) + oneTime;
    }
    
    public static String getTodayString() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
    
    public static void saveIndexTime() {
        long time = getNextDayTimestamp();
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", time);
    }
    
    public static void resetAdCounters(AdConfigBean.AdConfigModel configModel) {
        if (configModel == null) {
            return;
        }
        
        if (isIndexExpired()) {
            // The new expiry is written before the counters are zeroed, so later calls today find
            // it unexpired and keep the counts.
            saveIndexTime();
            
            MMKV.defaultMMKV().encode("video_count_4", 0);
            MMKV.defaultMMKV().encode("video_count_5", 0);
            
            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
    }
    
    public static boolean writeInt(String key, int value) {
        return MMKV.defaultMMKV().encode(key, value);
    }
    
    public static int readInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }
}
