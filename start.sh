#!/usr/bin/env bash
# Starts the app the way Android would, under Robolectric: SplashActivity first, then each screen
# it opens, printed with its texts. Arguments are steps (see src/test/java/launcher/StartApp.java),
# e.g.  ./start.sh wait:12 tap:back_button show png:screen.png
cd "$(dirname "$0")" || exit 1
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dredirect.output=false -Dsteps="$*"
