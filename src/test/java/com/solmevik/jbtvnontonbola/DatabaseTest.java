/*
 * A base class for the app's Robolectric tests. A test can write its own JSON file and point the
 * system property firebase.database at it with use(). The value captured when the test instance is
 * created is put back after every test, so the next test reads the default database again.
 */
package com.solmevik.jbtvnontonbola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

/** Starts the app against the sample database in stubs/, or against a database that a test writes. */
abstract class DatabaseTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final String sample = System.getProperty("firebase.database");

    @After
    public void useTheSample() {
        System.setProperty("firebase.database", sample);
    }

    void use(String json) throws IOException {
        File file = folder.newFile();
        // The property is set only after the file is written, because the database reads the file
        // each time a listener is added.
        Files.writeString(file.toPath(), json);
        System.setProperty("firebase.database", file.getPath());
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs every task posted to the main looper, which is where database answers are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
