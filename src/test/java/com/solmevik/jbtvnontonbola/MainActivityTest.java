/*
 * Checks MainActivity's navigation: the action bar title and tab labels, Home shown at start, and
 * the bottom navigation swapping the fragment in R.id.container in both directions. It also checks
 * that the fragment last selected survives recreate().
 */
package com.solmevik.jbtvnontonbola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends DatabaseTest {

    @Test
    public void startsOnHomeSwitchesTabsAndKeepsTheShownOneOnRecreate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("JBTV NONTON BOLA", activity.getSupportActionBar().getTitle());
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        assertEquals("Home", nav.getMenu().findItem(R.id.home).getTitle());
        assertEquals("Berita", nav.getMenu().findItem(R.id.berita).getTitle());
        assertTrue(shown(activity) instanceof Home);

        nav.setSelectedItemId(R.id.berita);
        assertTrue(shown(activity) instanceof Berita);
        nav.setSelectedItemId(R.id.home);
        assertTrue(shown(activity) instanceof Home);

        nav.setSelectedItemId(R.id.berita);
        idle();
        // recreate() rebuilds the activity from its saved state, so the container must come back
        // holding Berita and not the Home shown on a fresh start.
        assertTrue(shown(controller.recreate().get()) instanceof Berita);
    }

    private static Fragment shown(MainActivity activity) {
        // Idles first so that the fragment transaction posted by a tab change has run before the
        // container is read.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
