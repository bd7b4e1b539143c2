#!/usr/bin/env bash
# The start command: builds, starts the server stand-in on loopback and the app under Robolectric,
# then reads a person's commands from standard input (see README, "Start").
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test -Dmdep.includeTypes=jar </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED "$@" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.app.bang.RunApp
