/*
 * Covers the video screens. Entertainment's drama list opens a playlist grid, and watch live
 * starts ExoPlayerActivity with the channel's stream. That player is taken through pause, resume,
 * an error and release. Other cases cover a server error while fetching the stream, another tab's
 * watch-live screen, and a playlist shown as a list whose rows start the YouTube player. Player
 * activities are built from the intents the app started, so what they show comes from those
 * extras.
 */
package com.brivara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.brivara.cache.NewsItem;
import com.brivara.player.ExoPlayerActivity;
import com.brivara.player.YoutubeBasicPlayerActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;

import org.br.aaj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** Jobs 4, 8, 16 and 17: Entertainment, watching live, the watch-live screen and a video list. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest extends AppHarness {

    @Test
    public void entertainmentListsDramasAndOpensAPlaylist() {
        launch();
        click(R.id.aajEntBtn);
        waitUntil("the dramas", () -> rowCount(activity.findViewById(R.id.listView)) == 2);
        assertEquals("DRAMAS", headerTitle());
        // Entertainment's list has no ticker bar.
        assertFalse("no ticker bar", activity.findViewById(R.id.ticker).isShown());
        assertEquals("The Long Road Home", rowTitle(activity.findViewById(R.id.listView), 1));

        clickRow(activity.findViewById(R.id.listView), 0);
        waitUntil("the playlist's videos", () -> rowCount(activity.findViewById(R.id.gridView)) == 3);
        // The header takes the tapped playlist's title.
        assertEquals("River of Stars", headerTitle());
    }

    private TextView playerView(ActivityController<ExoPlayerActivity> player) {
        return player.get().findViewById(R.id.player_view);
    }

    @Test
    public void watchLivePlaysTheChannelStream() throws Exception {
        launch();
        click(R.id.brivaRaBtn);
        waitUntil("the headline videos", () -> rowCount(activity.findViewById(R.id.gridView)) == 25);
        click(R.id.homeBtn);
        // Array holder so the lambda can keep the intent; nextStarted consumes it, so it must be
        // stored when first found.
        Intent[] started = new Intent[1];
        waitUntil("the player", () -> (started[0] = nextStarted()) != null);
        assertEquals(ExoPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        // The intent carries a background drawable id for the player.
        assertEquals(R.drawable.aaj_news_bg, started[0].getIntExtra("background", 0));

        ActivityController<ExoPlayerActivity> player = Robolectric.buildActivity(ExoPlayerActivity.class, started[0]).setup();
        String stream = "http://stream.example/brivara/index.m3u8";
        // The player view's text reports state and stream URL, and pause and resume switch it.
        assertEquals("Playing " + stream, playerView(player).getText().toString());
        player.pause();
        assertEquals("Paused " + stream, playerView(player).getText().toString());
        player.resume();
        assertEquals("Playing " + stream, playerView(player).getText().toString());

        player.pause();
        // The listener is private, so it is read by reflection and given an error while paused;
        // afterwards the view reads Playing again.
        Field listener = ExoPlayerActivity.class.getDeclaredField("eventListener");
        listener.setAccessible(true);
        ((ExoPlayer.EventListener) listener.get(player.get())).onPlayerError(new ExoPlaybackException());
        assertEquals("Playing " + stream, playerView(player).getText().toString());

        // Kept before destroy so the released view can still be read.
        TextView view = playerView(player);
        player.pause().stop().destroy();
        assertEquals("Released", view.getText().toString());
    }

    @Test
    public void watchLiveServerErrorShowsDialog() {
        launch();
        click(R.id.brivaRaBtn);
        waitUntil("the headline videos", () -> rowCount(activity.findViewById(R.id.gridView)) == 25);
        // The tab's videos loaded first, so only the stream request meets the dead port.
        serverDown();
        click(R.id.homeBtn);
        waitUntil("the error", () -> messageShown() != null);
        assertEquals("Unable to retrieve information from Server, please try again later", messageShown());
    }

    @Test
    public void watchLiveScreenPlaysItsTabsChannel() throws Exception {
        launch();
        // showFragment(604, "AAJ_ENT", null) opens the screen checked here; its play button starts
        // the player with that section's URL.
        navigator().showFragment(604, "AAJ_ENT", null);
        idleFor(100);
        assertEquals("Channel Two", headerTitle());

        click(R.id.play);
        Intent[] started = new Intent[1];
        waitUntil("the player", () -> (started[0] = nextStarted()) != null);
        assertEquals("http://stream.example/aajent/index.m3u8", started[0].getStringExtra("url"));
    }

    @Test
    public void videoListPlaysTheTappedVideo() throws Exception {
        launch();
        NewsItem item = new NewsItem();
        // handleEvent(602) with this PLAYLIST_VIEW item shows its videos in listView rather than a
        // grid.
        item.setDetails("drama", "DRAMA VIDEOS", "PLAYLIST_VIEW", null, "AAJ_ENT", null);
        mainController().handleEvent(602, item);
        waitUntil("the videos", () -> rowCount(activity.findViewById(R.id.listView)) == 2);
        assertEquals("Drama Night Recap", rowTitle(activity.findViewById(R.id.listView), 1));

        clickRow(activity.findViewById(R.id.listView), 1);
        Intent intent = nextStarted();
        assertEquals(YoutubeBasicPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(List.of("vidDramaRec01"), intent.getStringArrayListExtra("videoIds"));
        YoutubeBasicPlayerActivity player = Robolectric.buildActivity(YoutubeBasicPlayerActivity.class, intent).setup().get();
        assertEquals("Playing vidDramaRec01",
                ((TextView) player.findViewById(R.id.youtube_player_view)).getText().toString());
    }
}
