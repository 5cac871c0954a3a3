package com.calrero.fwk.utils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The device's memory.
 */
public class MemoryUtils {

    /**
     * Total RAM in bytes, from the MemTotal line of /proc/meminfo; 0 if it cannot be read.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // "MemTotal:        8052892 kB"
                    String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
                    return Long.parseLong(kb) * 1024;
                }
            }
        } catch (Exception e) {
            LogUtils.w("MemoryUtils", "meminfo: ", e);
        }
        return 0;
    }
}
