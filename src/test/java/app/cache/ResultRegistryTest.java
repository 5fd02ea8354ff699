package app.cache;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-shot result callback by token: the first one registered gets the data, once. */
@RunWith(RobolectricTestRunner.class)
public class ResultRegistryTest {

    @After
    public void forget() {
        ResultRegistry.callbacks.clear();
    }

    @Test
    public void deliversOnceToTheFirstCallbackOfAToken() {
        List<String> got = new ArrayList<>();
        ResultRegistry.register("dlg1", r -> got.add("first " + r));
        ResultRegistry.register("dlg1", r -> got.add("second " + r));
        ResultRegistry.register("", r -> got.add("empty " + r));
        ResultRegistry.dispatch("dlg1", "coin");
        ResultRegistry.dispatch("dlg1", "again");
        ResultRegistry.dispatch("", "none");
        assertEquals(List.of("first coin"), got);

        ResultRegistry.register("dlg1", r -> got.add("next " + r));
        ResultRegistry.dispatch("dlg1", "video");
        assertEquals(List.of("first coin", "next video"), got);
    }
}
