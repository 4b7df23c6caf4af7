/*
 * Covers search, the settings screen, the push-notification dialog, Firebase messages and the
 * scheduled job. A search result that is a single video starts the YouTube player with one id. A
 * playlist result opens a grid, and Back returns to the same results. The notification choice
 * lives in NotificationPrefs, so the checkbox, the dialog and the stored flag are checked against
 * one another. The messaging services are built directly with Robolectric and their callbacks
 * called by hand; the token and job test launches no activity.
 */
package com.brivara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivara.FCM.FCMIDService;
import com.brivara.FCM.FCMJobService;
import com.brivara.FCM.FCMService;
import com.brivara.dialogs.InteractiveMessageDialog;
import com.brivara.prefs.NotificationPrefs;
import com.brivara.player.YoutubeBasicPlayerActivity;
import com.firebase.jobdispatcher.JobParameters;
import com.google.firebase.messaging.RemoteMessage;

import org.br.aaj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Jobs 9 to 13: search, settings, the push dialog, push messages, the token and the job service. */
@RunWith(RobolectricTestRunner.class)
public class SearchSettingsJobTest extends AppHarness {

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.searchField)).setText(text);
    }

    @Test
    public void searchListsResultsAndOpensThem() {
        launch();
        click(R.id.homeBtn);
        search("bulletin");
        waitUntil("the results", () -> rowCount(activity.findViewById(R.id.listView)) == 4);
        // Row 2 is a single video, while row 0 is a playlist that opens a grid.
        assertEquals("Evening Bulletin Highlights", rowTitle(activity.findViewById(R.id.listView), 2));

        clickRow(activity.findViewById(R.id.listView), 2);
        Intent intent = nextStarted();
        assertEquals(YoutubeBasicPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // A single video starts the player with a list holding only its own id.
        assertEquals(List.of("vidBullHigh01"), intent.getStringArrayListExtra("videoIds"));

        clickRow(activity.findViewById(R.id.listView), 0);
        waitUntil("the playlist", () -> rowCount(activity.findViewById(R.id.gridView)) > 0);
        assertEquals("Evening Bulletin", headerTitle());

        activity.onBackPressed();
        // Back from the playlist shows the same four results again.
        waitUntil("the last results", () -> rowCount(activity.findViewById(R.id.listView)) == 4);
    }

    @Test
    public void tappingAResultWithTheNetworkOffStartsNothing() {
        launch();
        click(R.id.homeBtn);
        search("bulletin");
        waitUntil("the results", () -> rowCount(activity.findViewById(R.id.listView)) == 4);
        networkOff();
        clickRow(activity.findViewById(R.id.listView), 2);
        assertEquals("Network error!\nplease check your internet connection", messageShown());
        assertNull(nextStarted());
    }

    @Test
    public void settingsShowVersionAndToggleNotifications() throws Exception {
        launch();
        // Turned on first, so the checkbox's starting state is known.
        NotificationPrefs.enableNotifications(activity);
        click(R.id.menuBtn);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        CheckBox box = activity.findViewById(R.id.checkbox);
        assertTrue(box.isChecked());
        // Each tap writes the preference at once, off and then on again.
        box.performClick();
        assertFalse(NotificationPrefs.isNotificationsEnabled(activity));
        box.performClick();
        assertTrue(NotificationPrefs.isNotificationsEnabled(activity));

        // The push dialog turns it off; Settings opened again shows that choice and keeps it.
        click(R.id.homeBtn);
        // handleEvent(403) brings up the InteractiveMessageDialog. Its positive button turns the
        // choice off, and Settings opened afterwards shows it unchecked.
        mainController().handleEvent(403);
        InteractiveMessageDialog.instance.positiveButton.performClick();
        click(R.id.menuBtn);
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox)).isChecked());
        assertFalse(NotificationPrefs.isNotificationsEnabled(activity));
    }

    @Test
    public void pushDialogFlipsTheChoiceOnlyWhenConfirmed() throws Exception {
        launch();
        mainController().handleEvent(403);
        InteractiveMessageDialog dialog = InteractiveMessageDialog.instance;
        // The prompt follows the stored state: it offers to enable while notifications are off
        // and, after confirming, to disable.
        assertEquals("Do you want to enable Push Notifications?",
                ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(NotificationPrefs.isNotificationsEnabled(activity));

        mainController().handleEvent(403);
        assertEquals("Do you want to disable Push Notifications?",
                ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // The negative button only closes the dialog; notifications stay enabled.
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(NotificationPrefs.isNotificationsEnabled(activity));
    }

    @Test
    public void pushMessageShowsWhileTheAppIsInFront() {
        launch();
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        // The latest dialog's loadingText carries the message body.
        service.onMessageReceived(new RemoteMessage("news", "Breaking: bridge opens"));
        idleFor(100);
        TextView text = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.loadingText);
        assertEquals("Breaking: bridge opens", text.getText().toString());

        // After pause, a second message leaves the dialog text unchanged.
        controller.pause();
        service.onMessageReceived(new RemoteMessage("news", "Unseen"));
        idleFor(100);
        assertEquals("Breaking: bridge opens", text.getText().toString());
    }

    @Test
    public void tokenRefreshAndScheduledJobLogAndEnd() {
        Robolectric.buildService(FCMIDService.class).create().get().onTokenRefresh();
        FCMJobService job = Robolectric.buildService(FCMJobService.class).create().get();
        // Both return false: onStartJob reports no work still running, and onStopJob asks for no
        // retry.
        assertFalse(job.onStartJob(new JobParameters()));
        assertFalse(job.onStopJob(new JobParameters()));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Only log output is checked: a debug entry under the token service's tag, and the job's
        // fixed line.
        assertTrue(logs.stream().anyMatch(l -> l.tag.equals("MyFirebaseIIDService") && l.type == Log.DEBUG));
        assertTrue(logs.stream().anyMatch(l -> l.msg.equals("Performing long running task in scheduled job")));
    }
}
