package com.zalbefen.utils;

/**
 * Flags shared between screens for the life of the process.
 */
public final class App {
    /**
     * These are static, so they start as false in every new process.
     */
    public static boolean fromRecent;
    public static boolean restorePosition;
}
