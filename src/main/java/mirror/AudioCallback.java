/*
 * Holds the hub's click listener so the deferred audio action can reach its screen.
 */
package mirror;

/**
 * The hub tap that opens the audio list once the ad is over (MultiTypeCallback kind 25).
 */
public final class AudioCallback {
    public final MirrorClickListener screen;

    public AudioCallback(MirrorClickListener screen) {
        this.screen = screen;
    }
}
