package com.nokia.maps.core;

/**
 * Writes log lines. Level 1 is an error and goes to System.err; every other level is a trace
 * and goes to System.out.
 */
public final class Log {

    private Log() {
    }

    /**
     * @param level 1 for an error, another number for a trace
     * @param message the line
     */
    public static void log(int level, String message) {
        log(level, message, null);
    }

    /**
     * @param level 1 for an error, another number for a trace
     * @param message the line
     * @param detail written after the message when not null
     */
    public static void log(int level, String message, String detail) {
        // A null detail writes the message alone.
        String line = detail == null ? message : message + " " + detail;
        // Only level 1 goes to System.err. Levels such as 0 or 2 are traces on System.out. Every
        // line starts with "[maps]".
        if (level == 1) {
            System.err.println("[maps] " + line);
        } else {
            System.out.println("[maps] " + line);
        }
    }
}
