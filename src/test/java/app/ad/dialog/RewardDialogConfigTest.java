package app.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reward popup's JSON, as the check-in screens build it. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogConfigTest {

    @Test
    public void rewardModeCarriesRewardTopAndCloseButtons() throws Exception {
        RewardDialogConfig config = new RewardDialogConfig();
        config.setTitle("获得奖励");
        config.setRewardCountText("30");
        config.setAdCode("pop");
        config.setTopButtonText("奖励到账中");
        config.setTopButtonData("收下奖励");
        config.setCloseTime(1);
        config.setNoCache(true);
        config.coinDesc = "1万金币=1元";
        JSONObject json = new JSONObject(config.toString());
        assertEquals("获得奖励 pop 1 1 30 金币 1万金币=1元", json.getString("title") + " " + json.getString("adCode") + " "
                + json.getInt("noCache") + " " + json.getInt("hasReward") + " " + json.getString("rewardCount") + " "
                + json.getString("rewardUnit") + " " + json.getString("coinDesc"));
        JSONObject top = json.getJSONObject("topButtonInfo");
        assertEquals("1 奖励到账中 收下奖励 0", top.getInt("multipleCount") + " " + top.getString("text") + " "
                + top.getString("data") + " " + top.getInt("isVideo"));
        assertFalse(top.has("able"));
        JSONObject close = json.getJSONObject("closeButton");
        assertEquals("0 1 inherit 奖励到账中 收下奖励", close.getInt("visible") + " " + close.getInt("time") + " "
                + close.getString("data") + " " + close.getString("text") + " " + close.getString("text2"));
    }

    @Test
    public void bottomButtonOnlyInModeOneAndTextsOutsideRewardModes() throws Exception {
        RewardDialogConfig config = new RewardDialogConfig();
        config.mode = 1;
        config.hasBottomButton = true;
        config.bottomTime = 5;
        config.setMultipleCount(2);
        config.setUseTopClose(true);
        JSONObject json = new JSONObject(config.toString());
        assertEquals("恭喜获得 0", json.getString("title") + " " + json.getInt("hasReward"));
        assertEquals("{\"text\":\"关闭\",\"hasTimer\":1,\"time\":5,\"data\":\"inherit\"}", json.getJSONObject("bottomButtonInfo").toString());
        assertEquals("3 奖励翻倍", json.getJSONObject("topButtonInfo").getInt("multipleCount") + " "
                + json.getJSONObject("topButtonInfo").getString("text"));
        assertFalse(json.has("closeButton"));
        assertEquals(1, json.getJSONObject("topCloseButton").length() == 5 ? 1 : 0);

        config.mode = 2;
        config.setFirstText("第一行");
        json = new JSONObject(config.toString());
        assertEquals("第一行", json.getString("text1"));
        assertFalse(json.has("text2") || json.has("rewardUnit") || json.has("bottomButtonInfo"));
        assertEquals(0, json.getJSONObject("topButtonInfo").getInt("able"));
    }
}
