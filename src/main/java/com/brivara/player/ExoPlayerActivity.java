/*
 * Plays an HLS stream full-screen in a loop, taking the stream URL and a background drawable from
 * the launching intent's extras. onCreate builds the player, binds it to the view with controls
 * hidden, wraps the HLS source in a LoopingMediaSource and starts playback. The error listener
 * reuses the same mediaSource field to prepare the player again after a playback error. onPause
 * and onResume toggle playWhenReady on the shared player field, and onDestroy releases the player
 * and sets the field to null, which is why the pause and resume handlers check for null.
 */
package com.brivara.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import org.br.aaj.R;

public class ExoPlayerActivity extends Activity {
    private SimpleExoPlayer player;
    private SimpleExoPlayerView playerView;
    /**
     * Kept as a field so onPlayerError can prepare the player again with the same looping source
     * after stopping it.
     */
    private LoopingMediaSource mediaSource;
    /**
     * Only onPlayerError acts; the other callbacks are empty. It is registered in onCreate after
     * the first prepare call.
     */
    private ExoPlayer.EventListener eventListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPositionDiscontinuity() {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // restart playback from the same source after an error
            player.stop();
            // stop leaves the player idle, so prepare has to run again before setPlayWhenReady can
            // start playback.
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View view = findViewById(R.id.exoplayerBackground);
        // The "background" extra is used as a drawable resource id, and the "url" extra below is
        // parsed as the HLS playlist URI.
        view.setBackgroundResource(getIntent().getExtras().getInt("background"));

        String streamUrl = getIntent().getExtras().getString("url");
        Handler mainHandler = new Handler();
        // This meter feeds AdaptiveTrackSelection so it can choose among stream variants by
        // measured bandwidth; a second meter is created later for the data sources.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mainHandler, videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);

        // bind the player to the view.
        playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        // With no on-screen controls, playback is started and paused only by the code in this
        // class.
        playerView.setUseController(false);
        playerView.requestFocus();
        playerView.setPlayer(player);

        // Measures bandwidth during playback.
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(ExoPlayerActivity.this,
                Util.getUserAgent(ExoPlayerActivity.this, getApplicationInfo().packageName), defaultBandwidthMeter);
        // This is the MediaSource representing the media to be played.
        HlsMediaSource videoSource = new HlsMediaSource(Uri.parse(streamUrl), mediaDataSourceFactory, 1, null, null);

        // Wrapping the HLS source repeats it when it ends, so playback keeps going until the
        // activity pauses or is destroyed.
        mediaSource = new LoopingMediaSource(videoSource);
        // Prepare the player with the source.
        player.prepare(mediaSource);

        player.addListener(eventListener);
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's decoders and loads; the field is then nulled so onPause and
        // onResume skip it.
        player.release();
        player = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // Clearing playWhenReady pauses without releasing the player, so onResume can continue
            // from the same point.
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            if (!player.getPlayWhenReady()) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
