/*
 * Checks the Home fragment that MainActivity shows first. Three date labels and three match lists
 * are filled from the Match and Jadwal nodes, and the loading dialog closes once data or an error
 * arrives. The listeners must be dropped when the user leaves before the answers come. rows()
 * flattens each row into "teamA jam teamB", so one assertion can compare a whole list.
 */
package com.solmevik.jbtvnontonbola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends DatabaseTest {

    @Test
    public void showsTheDatesAndMatchesOfThreeDaysThenClosesTheDialog() {
        MainActivity activity = start();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Load Data", shadowOf(dialog).getTitle());
        assertEquals("Please wait....", shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
        assertEquals("Jumat, 18 Desember 2026", text(activity, R.id.tv_hari));
        assertEquals("Sabtu, 19 Desember 2026", text(activity, R.id.tv_besok));
        assertEquals("Minggu, 20 Desember 2026", text(activity, R.id.tv_lusa));
        assertEquals(List.of("Persija 15:30 Persib", "Arema 19:00 Bali United"), rows(activity, R.id.recyc_hari));
        assertEquals(List.of("PSM Makassar 16:00 Persebaya", "Borneo FC 20:30 PSIS Semarang"), rows(activity, R.id.recyc_besok));
        assertEquals(List.of("Madura United 15:00 Persita", "Dewa United 19:30 RANS Nusantara"), rows(activity, R.id.recyc_lusa));
    }

    @Test
    public void ordersMatchesByKeySkipsUnmappableOnesAndLeavesADayWithoutDateEmpty() throws Exception {
        // Keys 9 and 10 are integers, so the database orders them numerically, 9 before 10, and
        // then orders b as a string. Key x holds a plain string that cannot map to a match, so it
        // is skipped. Entry b uses keys like mTeamA, which reach setters named setmTeamA. Besok
        // has no tanggal and Lusa is absent, so both labels stay empty.
        use("""
            {"Match": {"Hari": {"tanggal": "Senin"}, "Besok": {}},
             "Jadwal": {"b": {"mTeamA": "C", "mTeamB": "c", "mJam": "3"}, "x": "not a match",
                        "10": {"teamA": "B", "teamB": "b", "jam": "2"}, "9": {"teamA": "A", "teamB": "a", "jam": "1"}}}""");
        MainActivity activity = start();
        assertEquals("Senin", text(activity, R.id.tv_hari));
        assertEquals("", text(activity, R.id.tv_besok));
        assertEquals("", text(activity, R.id.tv_lusa));
        assertEquals(List.of("A 1 a", "B 2 b", "C 3 c"), rows(activity, R.id.recyc_hari));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closesTheDialogWhenTheDatabaseCannotBeRead() throws Exception {
        // Text that is not JSON makes the parse throw, so the listener is cancelled and no rows
        // appear.
        use("not json");
        MainActivity activity = start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(), rows(activity, R.id.recyc_hari));
    }

    @Test
    public void leavingHomeBeforeTheAnswersArriveRemovesItsListenersAndDialogWithoutACrash() {
        // Only create and start run before the switch to Berita, and the test then checks that
        // Home, once replaced, has no adapters and that its dialog is not showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().get();
        Home home = (Home) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.berita);
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Berita);
        assertNull(home.getRecyclerView().getAdapter());
        assertNull(home.getRecyclerView2().getAdapter());
        assertNull(home.getRecyclerView3().getAdapter());
        assertFalse(home.getMProgressBar().isShowing());
    }

    static List<String> rows(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        // Only rows laid out as children are read, which is enough for the short lists used here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_teamA)).getText() + " " + ((TextView) row.findViewById(R.id.tv_jam)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_teamB)).getText());
        }
        return rows;
    }
}
