package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Backend JSON and parcelled models: the check-in countdown rule and a task's trip through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void countdownTakesCountdownThenNpCountdownElseEight() {
        Gson gson = new Gson();
        assertEquals(3, gson.fromJson("{\"countdown\":3,\"npCountdown\":5}", ActivityConfig.class).getCountdown());
        assertEquals(5, gson.fromJson("{\"countdown\":0,\"npCountdown\":5}", ActivityConfig.class).getCountdown());
        assertEquals(8, gson.fromJson("{\"countdown\":-1}", ActivityConfig.class).getCountdown());
    }

    private static VideoTask throughParcel(VideoTask task) {
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return VideoTask.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void videoTaskKeepsItsFieldsAndAnUnsetCheckThroughAParcel() {
        VideoTask task = new Gson().fromJson("{\"todayViewCount\":1,\"ischeck\":false,\"ismultiple\":true,"
                + "\"message\":\"再看2个\",\"viewcount\":2,\"needviewcount\":4,\"loginday\":3,\"needlogindays\":7}",
                VideoTask.class);
        VideoTask back = throughParcel(task);
        assertEquals(Boolean.FALSE, back.isCheck);
        assertEquals(true, back.isMultiple);
        assertFalse(back.isMeetViewCount);
        assertEquals("再看2个 1 2 4 3 7", back.message + " " + back.todayViewCount + " " + back.viewCount + " "
                + back.needViewCount + " " + back.loginDay + " " + back.needLoginDays);
        task.isCheck = null;
        assertNull(throughParcel(task).isCheck);
    }
}
