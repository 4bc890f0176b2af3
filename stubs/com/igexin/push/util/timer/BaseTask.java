// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.util.timer;

import java.util.TimerTask;

public abstract class BaseTask extends TimerTask {
}
