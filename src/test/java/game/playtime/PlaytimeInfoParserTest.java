package game.playtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import authentic.result.AuthResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Anti-addiction game-login/game-echo reply mapped onto AuthResult. */
@RunWith(RobolectricTestRunner.class)
public class PlaytimeInfoParserTest {

    @Test
    public void mapsTheDataObjectAndToleratesItsAbsence() throws Exception {
        AuthResult result = (AuthResult) new PlaytimeInfoParser().parse(new JSONObject(
                "{\"code\":0,\"data\":{\"accountType\":2,\"timeAvailable\":3600,\"quitWarnPrompt\":\"该下线了\","
                        + "\"uuid\":\"u-1\",\"interval\":300,\"gameType\":1}}"));
        assertEquals(2, result.getStatus());
        assertEquals(3600, result.getCount());
        assertEquals("该下线了", result.getMessage());
        assertEquals("u-1", result.getToken());
        assertEquals(300, result.getLimit());

        AuthResult empty = (AuthResult) new PlaytimeInfoParser().parse(new JSONObject("{\"code\":1}"));
        assertEquals(0, empty.getCount());
        assertNull(empty.getToken());
    }
}
