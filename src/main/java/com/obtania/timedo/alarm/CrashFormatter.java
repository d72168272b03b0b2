/*
 * Turns a throwable into its full printed stack trace, including causes, gathered in memory
 * through a StringWriter.
 */
package com.obtania.timedo.alarm;

import java.io.PrintWriter;
import java.io.StringWriter;

/** The text CrashHandler logs for a crash. */
final class CrashFormatter {

    /**
     * The stack trace of the exception, or null when it has no message, which leaves the crash to
     * the previous handler.
     */
    static String format(Throwable ex) {
        // For example, new RuntimeException() has no message and yields null.
        if (ex.getLocalizedMessage() == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
