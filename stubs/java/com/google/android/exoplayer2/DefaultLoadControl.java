// Stand-in for ExoPlayer's DefaultLoadControl: nothing to control in a plain player.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
