/*
 * Holds the minimum level the crash-report Logger will print. It starts at 100, so nothing in the
 * 2–7 range passes, and is lowered only when a decoded setting matches one of six strings.
 * isLoggable compares a caller's level against that threshold.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {
    private final int defaultLevel;
    private int level;
    private final boolean debugOnly;
    private final boolean productionMode;

    final boolean isLoggable(int level) {
        // Worked: with level 5, isLoggable(6) is true and isLoggable(4) is false.
        return level >= this.level;
    }

    LogLevelConfig() {
        this.defaultLevel = 100;
        this.level = 100;
        this.debugOnly = false;
        this.productionMode = true;
        this.loadLevel();
    }

    private synchronized void loadLevel() {
        // A null value leaves the threshold at 100, and so does a value matching none of the six
        // strings.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (value != null) {
            if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 7;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 6;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 5;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 4;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 3;
            } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.level = 2;
            }

        }
    }

    final boolean isDebugBuild() {
        // Constant, so Logger.isDebugEnabled always reports false.
        return false;
    }

    final boolean isReleaseBuild() {
        return true;
    }
}
