/*
 * Checks that the streaming panel and the second match row of each day's list all start Stream.
 * Stream, built from the panel's intent, must hide the status and navigation bars with sticky
 * immersive flags and start playing the stream_url resource in its VideoView. The default database
 * must give each day at least two matches.
 */
package com.solmevik.jbtvnontonbola;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class StreamTest extends DatabaseTest {

    @Test
    public void thePanelAndEachDaysMatchesOpenStreamWhichPlaysTheStreamFullScreen() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.streaming).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Stream.class.getName(), intent.getComponent().getClassName());
        for (int id : new int[] {R.id.recyc_hari, R.id.recyc_besok, R.id.recyc_lusa}) {
            ((RecyclerView) activity.findViewById(id)).getChildAt(1).performClick();
            assertEquals(Stream.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        Stream stream = Robolectric.buildActivity(Stream.class, intent).setup().get();
        // The flags must equal exactly these three combined, so any other flag that is set fails
        // the check.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                stream.getWindow().getDecorView().getSystemUiVisibility());
        ShadowVideoView video = shadowOf((VideoView) stream.findViewById(R.id.videoView));
        assertEquals(stream.getString(R.string.stream_url), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
