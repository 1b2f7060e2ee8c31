// Stands in for the mobile-ffmpeg library's StatisticsCallback: gets each progress report of a run, from a
// background thread.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
