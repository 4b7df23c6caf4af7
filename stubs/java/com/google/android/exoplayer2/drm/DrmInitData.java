// Stand-in for ExoPlayer's DrmInitData.
package com.google.android.exoplayer2.drm;

public class DrmInitData {
}
