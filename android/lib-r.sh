#!/bin/sh
# The R classes of the other packages (com.renmetix.settv.vidol, com.facebook.ads and each library's), as
# subclasses of the app's R: the same ids, without 100 copies of the same fields for javac to read.
# Inherited static fields resolve as the library's own (field resolution searches superclasses) and stay
# compile-time constants for a switch. $1 = the folder aapt wrote R.java into, $2 = packages joined by ':'.
set -e
app="$1/com/renmetix/settv/R.java"
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$app"
kinds=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$app")
for pkg in $(echo "$2" | tr ':' ' ' | tr ' ' '\n' | sort -u); do
  dir="$1/$(echo "$pkg" | tr . /)"
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for kind in $kinds; do echo "    public static final class $kind extends com.renmetix.settv.R.$kind {}"; done
    echo "}"
  } > "$dir/R.java"
done
