// Stand-in for SwipeBackLayout's Utils (me.imid.swipebacklayout, not served): small working replacement.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

public class Utils {

    /** Makes the activity translucent, so the one below shows while it is swiped away. */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            activity.setTranslucent(true);
        } catch (Throwable t) {
            // as the library: a window that can't turn translucent stays opaque
        }
    }
}
