/*
 * Drives the news tab of MainActivity against JSON databases that the tests write, and checks four
 * things. News items must be listed newest first, and tapping one must open DetailBerita with that
 * item. A database that cannot be read must still close the loading dialog. Leaving the tab before
 * the answer arrives must detach the listener. Database answers are posted to the main looper, so
 * a test runs idle() after selecting the tab and before it asserts on the list or the dialog.
 */
package com.solmevik.jbtvnontonbola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BeritaTest extends DatabaseTest {

    @Test
    public void listsTheNewsNewestFirstAndATapOpensItsDetail() throws Exception {
        // An 8x8 PNG is written so that the gambar field points at a real file Glide can decode,
        // and the %1$s placeholder puts its path into both items.
        File image = folder.newFile("gambar.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        use("""
            {"Berita": {"-a": {"judul": "Lama", "tanggal": "1 Des", "content": "Isi lama", "gambar": "%1$s"},
                        "-b": {"judul": "Baru", "tanggal": "2 Des", "content": "Isi baru", "gambar": "%1$s"}}}""".formatted(image));
        MainActivity activity = showBerita();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Load Data", shadowOf(dialog).getTitle());
        assertEquals("Please wait....", shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
        RecyclerView list = activity.findViewById(R.id.beritarecyc);
        assertEquals(2, list.getChildCount());
        // text() finds the first view with the id, which is the row at position 0.
        assertEquals("Baru", text(activity, R.id.judul_berita));
        assertEquals("2 Des", text(activity, R.id.tanggal_berita));
        // The database hands over children in key order, with -a before -b, so Baru at position 0
        // and Lama at position 1 show that the list reverses that order.
        assertEquals("Lama", ((TextView) list.getChildAt(1).findViewById(R.id.judul_berita)).getText().toString());
        loaded(list.getChildAt(0).findViewById(R.id.gambar_berita));

        // The captured intent is used to build DetailBerita, so whatever the click put into it
        // reaches the detail screen.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DetailBerita detail = Robolectric.buildActivity(DetailBerita.class, intent).setup().get();
        assertEquals(" Detail Berita", detail.getTitle().toString());
        assertEquals("Baru", text(detail, R.id.judul));
        assertEquals("2 Des", text(detail, R.id.tanggal));
        assertEquals("Isi baru", text(detail, R.id.content));
        assertEquals("Ad", text(detail, R.id.adsView));
        loaded(detail.findViewById(R.id.gambar));
    }

    @Test
    public void closesTheDialogWhenTheDatabaseCannotBeRead() throws Exception {
        // The named file does not exist, so the read throws and the listener gets onCancelled
        // instead of data.
        System.setProperty("firebase.database", folder.getRoot() + "/missing.json");
        MainActivity activity = showBerita();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.beritarecyc)).getChildCount());
    }

    @Test
    public void leavingBeforeTheAnswerArrivesRemovesTheListenerAndTheDialog() {
        MainActivity activity = start();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.berita);
        activity.getSupportFragmentManager().executePendingTransactions();
        Berita berita = (Berita) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // No idle() runs between opening the tab and switching back, so the news answer is still
        // queued when Home replaces Berita. Once idle() runs, the answer must be dropped, which
        // leaves no adapter set.
        nav.setSelectedItemId(R.id.home);
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertNull(berita.getRecyclerView().getAdapter());
        assertFalse(berita.getMProgressBar().isShowing());
    }

    private static MainActivity showBerita() {
        MainActivity activity = start();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.berita);
        idle();
        return activity;
    }

    /** Glide decodes on its own threads, then sets the image on the main thread. */
    private static void loaded(ImageView view) throws InterruptedException {
        // Polls at most 200 times with 10 ms sleeps, about two seconds, and idles the main looper
        // on each pass so that the posted image can be applied.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(view.getDrawable());
    }
}
