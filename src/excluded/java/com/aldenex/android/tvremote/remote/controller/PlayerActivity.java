// ExoPlayer internals PlayerActivity reached into (builder fields, the playback thread's seek
// message, the audio focus manager), cut unchanged; PlayerActivity now calls ExoPlayer's public
// API in their place. Fragments of loadMedia, pausePlayback and resumePlayback, in that order.
            PlayerEngineBuilder builder = new PlayerEngineBuilder(this);
            /**
             * playerListener is wrapped in an InstanceSupplier with a 0 argument and becomes the
             * builder's renderer supplier.
             */
            RendererFactory listener = playerListener;
            // The builder can be used only once: both checks fail after built is set, and built
            // must be true before PlayerEngine receives it.
            Preconditions.checkState(!builder.built);
            builder.rendererSupplier = new InstanceSupplier(listener, 0);
            Preconditions.checkState(!builder.built);
            builder.built = true;
            player = new PlayerEngine(builder);
            // A null preset falls back to DEFAULT, and the playback thread is messaged only when
            // the settings actually change.
            SeekSettings repeatMode = SeekSettings.PRESET;
            /**
             * checkThread guards the read and write of seekSettings that follow.
             */
            player.checkThread();
            if (repeatMode == null) {
                repeatMode = SeekSettings.DEFAULT;
            }
            /**
             * Example: if the player already holds PRESET, equals is true and nothing is sent;
             * otherwise the field is updated first and the same object goes into the message.
             */
            if (!player.seekSettings.equals(repeatMode)) {
                player.seekSettings = repeatMode;
                // message 5 hands the new seek settings to the playback thread
                player.internalPlayer.handler.obtainMessage(5, repeatMode).sendToTarget();
            }
            player2.checkThread();
            /**
             * player2 is thread-checked before the seek listener is added to the time bar's B
             * collection.
             */
            defaultTimeBar.B.add(playerSeekListener);
     * play-when-ready is cleared after the audio focus manager is told playback should not
     * continue.
                player.checkThread();
                /**
                 * The last argument is always 1 here, whatever focus result updateAudioFocus
                 * returns.
                 */
                player.updatePlayWhenReady(false, player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), false), 1);
     * The counterpart of pausePlayback. The focus result is passed through and also selects the
     * last argument: 1 when the result is 1, and 2 otherwise.
                player.checkThread();
                int focusResult = player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), true);
                /**
                 * Example: a focus result of 1 gives (true, 1, 1); a result of 0 gives (true, 0,
                 * 2).
                 */
                player.updatePlayWhenReady(true, focusResult, focusResult == 1 ? 1 : 2);
                /**
                 * refreshPlayback runs only after play-when-ready has been set.
                 */
                player.refreshPlayback();
