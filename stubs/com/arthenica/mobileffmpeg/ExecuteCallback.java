// Stands in for the mobile-ffmpeg library's ExecuteCallback: told, from a background thread, how an
// FFmpeg.executeAsync run ended.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    /** returnCode is the program's exit code: 0 when it succeeded, 255 after a cancel. */
    void apply(long executionId, int returnCode);
}
