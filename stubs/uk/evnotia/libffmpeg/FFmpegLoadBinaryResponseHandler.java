// Stands in for the libffmpeg library's FFmpegLoadBinaryResponseHandler: what FFmpeg.loadBinary reports,
// from a background thread.
package uk.evnotia.libffmpeg;

public interface FFmpegLoadBinaryResponseHandler {
    void onStart();

    void onSuccess();

    /** Why the program could not be run. */
    void onFailure(String message);

    void onFinish();
}
