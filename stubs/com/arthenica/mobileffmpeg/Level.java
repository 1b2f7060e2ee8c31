// Stands in for the mobile-ffmpeg library's Level: ffmpeg's log levels, handed to the program as -loglevel.
package com.arthenica.mobileffmpeg;

public enum Level {
    AV_LOG_QUIET(-8), AV_LOG_PANIC(0), AV_LOG_FATAL(8), AV_LOG_ERROR(16), AV_LOG_WARNING(24), AV_LOG_INFO(32),
    AV_LOG_VERBOSE(40), AV_LOG_DEBUG(48), AV_LOG_TRACE(56);

    final int value;

    Level(int value) {
        this.value = value;
    }

    /** The most detailed level not above value, as ffmpeg reads a numeric level; AV_LOG_QUIET below them all. */
    public static Level from(int value) {
        Level found = AV_LOG_QUIET;
        for (Level l : values())
            if (l.value <= value)
                found = l;
        return found;
    }
}
