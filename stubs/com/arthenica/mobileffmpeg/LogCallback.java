// Stands in for the mobile-ffmpeg library's LogCallback: gets each log line of a run, from a background
// thread.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
