// Stands in for the libffmpeg library's FFmpegExecuteResponseHandler: what FFmpeg.execute reports, from a
// background thread, while Debian's ffmpeg program runs.
package uk.evnotia.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    void onStart();

    /** One line the program printed. */
    void onProgress(String message);

    /** All that the program printed, after it exited with 0. */
    void onSuccess(String message);

    /** All that the program printed, after it exited otherwise; or why it could not be started. */
    void onFailure(String message);

    void onFinish();
}
