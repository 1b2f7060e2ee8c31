// Stands in for the mobile-ffmpeg library's Config: the callbacks and log level of FFmpeg's runs, and the
// output of the last one.
package com.arthenica.mobileffmpeg;

public class Config {
    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;
    static volatile Level logLevel = Level.AV_LOG_INFO;
    static volatile String lastCommandOutput = "";

    /** null stops the log lines. */
    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    /** null stops the progress reports. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** All that the last finished run printed, one line each. */
    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /** Applies to the runs started after it. */
    public static void setLogLevel(Level level) {
        logLevel = level;
    }
}
