package com.brivara.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g.b.e;
import com.google.android.exoplayer2.g.d;
import com.google.android.exoplayer2.i.a;
import com.google.android.exoplayer2.i.c;
import com.google.android.exoplayer2.j.k;
import com.google.android.exoplayer2.j.m;
import com.google.android.exoplayer2.p;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.br.aaj.R;

/**
 * Plays one stream named by the "url" extra over a "background" resource. Both extras are read
 * through getExtras(), which returns null when the intent carries no extras at all.
 */
public class ExoPlayerActivity extends Activity {
    private p player;
    private SimpleExoPlayerView playerView;
    private d mediaSource;
    /**
     * Only the error callback does anything; the other callbacks are deliberately empty.
     */
    private e_2.a eventListener = new e_2.a() {
        @Override
        public void a(q timeline, Object manifest) {
        }

        @Override
        public void a(boolean isLoading) {
        }

        @Override
        public void a() {
        }

        @Override
        public void a(boolean playWhenReady, int playbackState) {
        }

        // This handler reuses the mediaSource field. That field is assigned in onCreate before
        // this listener is attached, so it is set whenever an error can arrive.
        @Override
        public void a(d_2 error) {
            // restart playback from the same source after an error
            player.d();
            player.a(mediaSource);
            player.a(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        // Keeps the display on while this window is visible, so there is no wake lock to release
        // later.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View view = findViewById(R.id.exoplayerBackground);
        // getInt returns 0 when the key is absent, and setBackgroundResource(0) removes the
        // background.
        view.setBackgroundResource(getIntent().getExtras().getInt("background"));

        String characterUrl = getIntent().getExtras().getString("url");
        Handler mainHandler = new Handler();
        k bandwidthMeter = new k();
        a.a_2 videoTrackSelectionFactory =
                new a.a_2(bandwidthMeter);

        c trackSelector = new c(mainHandler, videoTrackSelectionFactory);
        c_2 loadControl = new c_2();
        player = f_2.a(this, trackSelector, loadControl);

        // bind the player to the view.
        playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        // No on-screen playback controls are shown.
        playerView.setUseController(false);
        playerView.requestFocus();
        playerView.setPlayer(player);

        // Measures bandwidth during playback.
        k defaultBandwidthMeter = new k();
        // Produces DataSource instances through which media data is loaded.
        m mediaDataSourceFactory = new m(ExoPlayerActivity.this,
                com.google.android.exoplayer2.k.q.a(ExoPlayerActivity.this, getApplicationInfo().packageName), defaultBandwidthMeter);
        // This is the MediaSource representing the media to be played.
        e videoSource = new e(Uri.parse(characterUrl), mediaDataSourceFactory, 1, null, null);

        // Kept in a field so the error callback can pass the same source to the player again.
        mediaSource = new d(videoSource);
        // Prepare the player with the source.
        player.a(mediaSource);

        player.a(eventListener);
        player.a(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.e();
        // onPause and onResume check this field for null before using it.
        player = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            if (player.b()) {
                player.a(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            if (!player.b()) {
                player.a(true);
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
