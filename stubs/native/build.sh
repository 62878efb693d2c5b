#!/bin/sh
# Builds the native core's stand-in: build.sh <output folder> (default: target/native).
# Needs gcc and a JDK (JAVA_HOME, or the javac on the PATH).
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/native}
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libbradetix_native.so" "$here/bradetix_native.c"
