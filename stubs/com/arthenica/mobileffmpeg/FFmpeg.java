// Stands in for the mobile-ffmpeg library's FFmpeg: runs Debian's ffmpeg program (/usr/bin/ffmpeg, or the
// path in the system property "ffmpeg.path") with ProcessBuilder. Its output is read on a background thread,
// which hands each line to Config's log or statistics callback.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong ids = new AtomicLong();
    private static final Map<Long, Process> running = new ConcurrentHashMap<Long, Process>();

    /** Runs the program with these arguments (its name not among them) and returns its exit code. */
    public static int execute(String[] arguments) {
        Run run = new Run(ids.incrementAndGet(), arguments);
        Thread reader = background(run);
        try {
            reader.join();
        } catch (InterruptedException e) {
            cancel(run.id);
            Thread.currentThread().interrupt();
        }
        return run.returnCode;
    }

    /** Starts the program and returns the run's id; callback is told its exit code when it ends. */
    public static long executeAsync(String[] arguments, final ExecuteCallback callback) {
        final Run run = new Run(ids.incrementAndGet(), arguments);
        background(() -> {
            run.run();
            callback.apply(run.id, run.returnCode);
        });
        return run.id;
    }

    /** Stops the run with this id, if it is still going; it then ends with 255. */
    public static void cancel(long executionId) {
        Process p = running.get(executionId);
        if (p != null)
            p.toHandle().destroy();
    }

    private static Thread background(Runnable job) {
        Thread t = new Thread(job, "mobile-ffmpeg");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** One run; the program is started at once, so that cancel finds it as soon as the id is known. */
    private static class Run implements Runnable {
        final long id;
        final StringBuilder output = new StringBuilder();
        Process process;
        int returnCode = 1;

        Run(long id, String[] arguments) {
            this.id = id;
            ArrayList<String> args = new ArrayList<String>();
            args.add(System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg"));
            args.addAll(Arrays.asList("-nostdin", "-loglevel", String.valueOf(Config.logLevel.value)));
            args.addAll(Arrays.asList(arguments));
            try {
                process = new ProcessBuilder(args).redirectErrorStream(true).start();
                running.put(id, process);
            } catch (IOException e) {
                output.append(e).append('\n');
            }
        }

        @Override
        public void run() {
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    uk.evnotia.libffmpeg.FFmpeg.readLines(new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)), this::take);
                    returnCode = process.waitFor();
                } catch (IOException | InterruptedException e) {
                    process.destroy();
                    output.append(e).append('\n');
                } finally {
                    running.remove(id);
                }
            }
            Config.lastCommandOutput = output.toString();
        }

        private void take(String line) {
            output.append(line).append('\n');
            if (Statistics.isReport(line)) {
                StatisticsCallback s = Config.statisticsCallback;
                if (s != null)
                    s.apply(new Statistics(line));
            } else {
                LogCallback l = Config.logCallback;
                if (l != null)
                    l.apply(new LogMessage(line));
            }
        }
    }
}
