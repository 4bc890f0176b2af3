// Stand-in for Vitamio's LibsChecker (video decoding libraries): the stand-in decoder needs no native libraries.
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
