package com.brivara.player;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.b;
import com.google.android.youtube.player.c;
import com.google.android.youtube.player.d;

import java.util.List;

import org.br.aaj.R;

/**
 * Activity that plays one or more YouTube videos in a YouTubePlayerView.
 */
public class YoutubeBasicPlayerActivity extends b implements d.b {

    private List<String> videoIds = null;
    private int videoIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_basic_player);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View view = findViewById(R.id.youtube_player_background);
        view.setBackgroundResource(getIntent().getExtras().getInt("background"));

        // The index is only used when more than one id is passed; with a single id it is ignored.
        videoIndex = getIntent().getExtras().getInt("videoIdx");
        // This list must be non-null, because the player callback calls size() on it. An empty
        // list takes the multi-video branch, not the single-video one.
        videoIds = getIntent().getExtras().getStringArrayList("videoIds");

        // Initializing video player with developer key
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        youTubePlayerView.a("YOUR_YOUTUBE_API_KEY", YoutubeBasicPlayerActivity.this);
    }

    @Override
    public void a(d.e provider, c errorReason) {
        // The same message is shown for every failure; errorReason is not inspected.
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(d.e provider, d player, boolean wasRestored) {
        // A null player ends setup silently: nothing is loaded and no message appears.
        if (null == player) return;

        player.a(true);
        // Exactly one id uses the single-id call. Any other count, including zero, passes the
        // whole list with videoIndex and a start value of 0.
        if (videoIds.size() == 1) player.a(videoIds.get(0));
        else player.a(videoIds, videoIndex, 0);

        // Both listeners below are registered with empty bodies, so their events are received but
        // ignored.
        player.a(new d.d_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void a(String videoId) {

            }

            @Override
            public void a(d.a reason) {

            }
        });

        player.a(new d.c() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void a(boolean isBuffering) {

            }

            @Override
            public void a(int newPosition) {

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
