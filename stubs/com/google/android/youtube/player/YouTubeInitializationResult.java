// Stand-in for the YouTube Android Player API, whose service can't run here: initialization always
// succeeds, so no result of a failure is ever given.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
