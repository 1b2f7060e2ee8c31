// Stands in for the mobile-ffmpeg library's AbiDetect: the host's processor as an Android ABI name (the
// ffmpeg program runs on the host); libffmpeg's stand-in names the device's architecture through it.
package com.arthenica.mobileffmpeg;

public class AbiDetect {
    public static String getAbi() {
        String arch = System.getProperty("os.arch");
        switch (arch) {
            case "amd64":
            case "x86_64":
                return "x86_64";
            case "aarch64":
            case "arm64":
                return "arm64-v8a";
            case "x86":
            case "i386":
            case "i686":
                return "x86";
            case "arm":
                return "armeabi-v7a";
            default:
                return arch;
        }
    }
}
