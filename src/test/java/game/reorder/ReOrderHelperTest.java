package game.reorder;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import app.push.PayResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unfinished orders from the service's JSON go back to the game, all or none. */
@RunWith(RobolectricTestRunner.class)
public class ReOrderHelperTest {

    @Test
    public void handsEveryOrderToTheGameOrNoneOnBadJson() {
        List<String> got = new ArrayList<>();
        ReOrderHelper helper = new ReOrderHelper(ApplicationProvider.getApplicationContext(), orders -> {
            for (PayResult order : orders) {
                got.add(order.getOrderNo());
            }
        });
        helper.reorderOrders("[{\"cpOrderNumber\":\"C1\",\"orderNumber\":\"A1\"},"
                + "{\"cpOrderNumber\":\"C2\",\"orderNumber\":\"A2\"}]");
        assertEquals(List.of("A1", "A2"), got);

        helper.reorderOrders("[{\"cpOrderNumber\":\"C3\",\"orderNumber\":\"A3\"},{\"cpOrderNumber\":\"C4\"}]");
        helper.reorderOrders("[]");
        helper.reorderOrders("");
        assertEquals(List.of("A1", "A2"), got);
    }
}
