// Stands in for the libffmpeg library's FFmpeg: runs Debian's ffmpeg program (/usr/bin/ffmpeg, or the
// path in the system property "ffmpeg.path") with ProcessBuilder, in the app's files folder, and reports
// through the handlers from a background thread.
package uk.evnotia.libffmpeg;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FFmpeg {
    private static FFmpeg instance;
    private final File workDir;
    private final Set<Process> running = Collections.synchronizedSet(new HashSet<Process>());
    private volatile boolean loaded;

    private FFmpeg(Context context) {
        workDir = context.getFilesDir();
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null)
            instance = new FFmpeg(context);
        return instance;
    }

    private static String program() {
        return System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg");
    }

    /** Checks in the background that the program runs. Debian's one program serves every binary
     *  variant; without force an earlier successful check stands. */
    public void loadBinary(final boolean force, int binaryVariant, final FFmpegLoadBinaryResponseHandler handler) {
        background(() -> {
            handler.onStart();
            if (force || !loaded)
                loaded = !programVersion().isEmpty();
            if (loaded)
                handler.onSuccess();
            else
                handler.onFailure(program() + " could not be run");
            handler.onFinish();
        });
    }

    /** Runs the program with these arguments (the program's name not among them). */
    public void execute(final String[] command, final FFmpegExecuteResponseHandler handler) {
        background(() -> {
            handler.onStart();
            StringBuilder output = new StringBuilder();
            Process process = null;
            try {
                ArrayList<String> args = new ArrayList<String>();
                args.add(program());
                args.add("-nostdin");
                args.addAll(Arrays.asList(command));
                process = new ProcessBuilder(args).directory(workDir).redirectErrorStream(true).start();
                running.add(process);
                process.getOutputStream().close();
                readLines(new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)), line -> {
                    output.append(line).append('\n');
                    handler.onProgress(line);
                });
                if (process.waitFor() == 0)
                    handler.onSuccess(output.toString());
                else
                    handler.onFailure(output.toString());
            } catch (IOException | InterruptedException e) {
                handler.onFailure(output + e.toString());
            } finally {
                if (process != null)
                    running.remove(process);
            }
            handler.onFinish();
        });
    }

    /** Stops every command still running; true when there was one. */
    public boolean killRunningProcesses() {
        Process[] processes;
        synchronized (running) {
            processes = running.toArray(new Process[0]);
        }
        for (Process p : processes)
            p.toHandle().destroy();
        return processes.length > 0;
    }

    public boolean isFFmpegCommandRunning() {
        synchronized (running) {
            for (Process p : running)
                if (p.isAlive())
                    return true;
        }
        return false;
    }

    /** The version the program reports ("" when it cannot be run): it is the library's binary. */
    public String getLibraryFFmpegVersion() {
        return programVersion();
    }

    /** The version the program reports ("" when it cannot be run): it is the binary on this device. */
    public String getDeviceFFmpegVersion() {
        return programVersion();
    }

    public String getDeviceArch() {
        return getDeviceArchLabels()[0];
    }

    /** The host's processor as Android ABI names. */
    public String[] getDeviceArchLabels() {
        return new String[]{com.arthenica.mobileffmpeg.AbiDetect.getAbi()};
    }

    /** The word after "ffmpeg version" in the program's -version output. */
    private String programVersion() {
        try {
            Process p = new ProcessBuilder(program(), "-version").redirectErrorStream(true).start();
            p.getOutputStream().close();
            StringBuilder out = new StringBuilder();
            readLines(new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)), line -> out.append(line).append('\n'));
            String[] words = out.toString().split("\\s+");
            if (p.waitFor() != 0 || words.length < 3 || !words[1].equals("version"))
                return "";
            return words[2];
        } catch (IOException | InterruptedException e) {
            return "";
        }
    }

    public interface LineSink {
        void line(String line);
    }

    /** Hands on each line, ended by \n or by the \r that ffmpeg ends its progress lines with (mobile-ffmpeg's
     *  stand-in reads through it too). */
    public static void readLines(Reader in, LineSink sink) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c != '\n' && c != '\r') {
                line.append((char) c);
            } else if (line.length() > 0) {
                sink.line(line.toString());
                line.setLength(0);
            }
        }
        if (line.length() > 0)
            sink.line(line.toString());
        in.close();
    }

    private static void background(Runnable job) {
        Thread t = new Thread(job, "ffmpeg");
        t.setDaemon(true);
        t.start();
    }
}
