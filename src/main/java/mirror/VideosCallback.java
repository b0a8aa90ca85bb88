/*
 * Holds the hub's click listener so the deferred video action can reach its screen.
 */
package mirror;

/**
 * The hub tap that opens the videos once the ad is over (MultiTypeCallback kind 24).
 */
public final class VideosCallback {
    public final MirrorClickListener screen;

    public VideosCallback(MirrorClickListener screen) {
        this.screen = screen;
    }
}
