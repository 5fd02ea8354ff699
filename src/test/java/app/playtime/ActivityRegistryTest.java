package app.playtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finishing every activity registered for one package, and only those. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRegistryTest {

    @Test
    public void finishesTheRegisteredActivitiesOfOnePackage() {
        ActivityRegistry registry = new ActivityRegistry();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Activity left = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(registry.register("com.game", game));
        assertTrue(registry.register("com.game", left));
        assertTrue(registry.register("com.other", other));
        assertFalse(registry.register("", other));
        assertTrue(registry.unregister("com.game", left));

        registry.finishAll("com.game");
        assertTrue(game.isFinishing());
        assertFalse(left.isFinishing());
        assertFalse(other.isFinishing());
        assertTrue(registry.activitiesByKey.get("com.game").isEmpty());
    }
}
