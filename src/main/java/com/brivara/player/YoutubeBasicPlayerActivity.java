/*
 * Shows one YouTube video, or a list of video ids starting at a chosen index, full-screen with the
 * screen kept on. onCreate reads the background drawable, the start index and the id list from the
 * intent extras, then starts asynchronous initialization of the YouTubePlayerView. That
 * initialization calls back into onInitializationSuccess or onInitializationFailure on this
 * activity. The id list and index are read only in the success callback, so they must be set
 * before initialize is called, and onDestroy clears them.
 */
package com.brivara.player;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.List;

import org.br.aaj.R;

/**
 * Activity that plays one or more YouTube videos in a YouTubePlayerView.
 */
public class YoutubeBasicPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Filled from the "videoIds" extra in onCreate; onInitializationSuccess reads its size to
     * choose between a single video and a list.
     */
    private List<String> videoIds = null;
    /**
     * Position in videoIds where list playback starts; it is ignored when the list has one entry.
     */
    private int videoIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_basic_player);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View view = findViewById(R.id.youtube_player_background);
        view.setBackgroundResource(getIntent().getExtras().getInt("background"));

        videoIndex = getIntent().getExtras().getInt("videoIdx");
        videoIds = getIntent().getExtras().getStringArrayList("videoIds");

        // Initializing video player with developer key
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        // Initialization finishes later, and the result arrives through the OnInitializedListener
        // methods this class implements.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", YoutubeBasicPlayerActivity.this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only a toast is shown; errorReason is not inspected and no retry happens.
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // With no player there is nothing to load, so the callback returns early.
        if (null == player) return;

        player.setFullscreen(true);
        // With ids [a, b, c] and videoIndex 1, loadVideos starts at b from 0 ms. A one-item list
        // uses loadVideo and ignores videoIndex, and an empty list also takes the loadVideos
        // branch.
        if (videoIds.size() == 1) player.loadVideo(videoIds.get(0));
        else player.loadVideos(videoIds, videoIndex, 0);

        // Every callback here and in the playback listener below is empty, so registering them
        // changes no behaviour.
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onAdStarted() {

            }

            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onVideoEnded() {

            }

            @Override
            public void onLoaded(String videoId) {

            }

            @Override
            public void onError(YouTubePlayer.ErrorReason reason) {

            }
        });

        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onBuffering(boolean isBuffering) {

            }

            @Override
            public void onSeekTo(int newPosition) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoIds.clear();
        videoIds = null;
        videoIndex = 0;
    }

}
