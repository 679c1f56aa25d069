/*
 * Builds a crash report from a Java throwable. The class name and the toString text are cut to
 * field limits. The stack trace text walks the cause chain: each throwable's text comes first,
 * then its frames as tab-indented "at" lines, and each cause is introduced by a "Caused by: "
 * header. A line budget and a character budget both bound the output, and an overrun of the
 * character budget cuts the text back to the length recorded before the last entry.
 */
package app.crash;

import app.helpers.Logger;

public class ThrowableProcessor implements CrashProcessor {
    private final Throwable throwable;
    private final int maxLines;
    private final int maxLength;
    private final int maxFieldLength;
    private final int maxClassNameLength;

    public ThrowableProcessor(Throwable throwable, int maxLines) {
        // Defaults are 128000 characters overall, 1000 per field and 250 for the class name.
        this(throwable, maxLines, 128000, 1000, 250);
    }

    ThrowableProcessor(Throwable throwable, int maxLines, int maxLength, int maxFieldLength, int maxClassNameLength) {
        this.throwable = throwable;
        this.maxLines = maxLines;
        this.maxLength = maxLength;
        this.maxFieldLength = maxFieldLength;
        this.maxClassNameLength = maxClassNameLength;
    }

    @Override
    public CrashReport process() {
        String type = Logger.truncate(this.throwable.getClass().getName(), this.maxClassNameLength);
        String reason = Logger.truncate(this.throwable.toString(), this.maxFieldLength);
        String stackTrace = buildStackTrace();
        return new CrashReport(type, reason, stackTrace, CrashPlatform.JAVA);
    }

    private String buildStackTrace() {
        StringBuilder stackBuilder = new StringBuilder();
        Throwable t = this.throwable;
        int lineCount = 0;
        int currentLength = 0;
        // length before the last appended entry, used to cut back when the limit is exceeded
        int previousLength = 0;

        while (t != null && lineCount < this.maxLines && currentLength <= this.maxLength) {
            if (lineCount > 0) {
                stackBuilder.append("\nCaused by: ");
                // Counts the 12 characters of the newline plus the "Caused by: " header that were
                // just appended.
                currentLength += 12;
            }

            // The budget left for this text is measured from previousLength, the length before the
            // last appended entry, not from the builder's current length.
            String exceptionText = this.truncate(t.toString(), previousLength, lineCount > 0);
            String[] lines = exceptionText.split("\n");
            if (lines.length <= this.maxLines - lineCount) {
                stackBuilder.append(exceptionText);
                currentLength = stackBuilder.length();
                lineCount += lines.length;
                int builderLength = stackBuilder.length();
                StackTraceElement[] elements = t.getStackTrace();
                if (elements != null) {
                    // Frames fill only the lines left; e.g. maxLines 3 after a one-line header
                    // gives max = min(frames, 2).
                    int max = Math.min(elements.length, this.maxLines - lineCount);
                    int i = 0;
                    while (true) {
                        // Each pass moves the length before the newest frame into previousLength,
                        // so the cut-back at the return can drop that last frame.
                        previousLength = currentLength;
                        currentLength = builderLength;
                        if (i >= max || currentLength >= this.maxLength) {
                            break;
                        }
                        stackBuilder.append("\n");
                        stackBuilder.append("\tat ");
                        stackBuilder.append(elements[i]);
                        builderLength = stackBuilder.length();
                        lineCount++;
                        i++;
                    }
                } else {
                    previousLength = currentLength;
                    currentLength = builderLength;
                }
                t = t.getCause();
                continue;
            }

            // The text has more lines than the budget allows, so only its first remaining lines
            // are written and the walk stops; the index stays in range because lines.length
            // exceeds the lines left.
            int elementCount = 0;
            while (lineCount < this.maxLines) {
                if (elementCount > 0) {
                    stackBuilder.append("\n");
                }
                stackBuilder.append(lines[elementCount]);
                currentLength = stackBuilder.length();
                lineCount++;
                elementCount++;
            }
            break;
        }

        return currentLength > this.maxLength ? stackBuilder.substring(0, previousLength).trim() : stackBuilder.toString().trim();
    }

    private String truncate(String message, int currentLength, boolean hasPreviousEntry) {
        if (message == null) {
            return "";
        } else {
            int offset = hasPreviousEntry ? 12 : 0;
            // E.g. maxLength 100, currentLength 90 and a header offset of 12 give max(0, -2) = 0,
            // so the text becomes empty.
            int remaining = Math.max(0, this.maxLength - currentLength - offset);
            int limit = Math.min(remaining, this.maxFieldLength);
            return message.length() > limit ? message.substring(0, limit) : message;
        }
    }
}
