package com.nokia.maps.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * A {@link PullParser} over a JSON document, read as UTF-8 while it streams in. Objects and arrays
 * give '&gt;' and '&lt;', strings, numbers, true, false and null give ':'. The name of a token is
 * its object member name; array elements and '&lt;' have none. The root's '&lt;' is followed by
 * '-'. For example <code>{"a":[1,{}]}</code> gives '&gt;' (the root), '&gt;' named a, ':' with
 * the value "1", '&gt;', '&lt;', '&lt;', '&lt;', '-'.
 */
public final class JSONPullParser implements PullParser {
    private final Reader reader;
    private final char[] buffer = new char[1024];
    private int bufferPos;
    private int bufferLen;

    /** true for an object, false for an array, per open level. */
    private boolean[] objects = new boolean[16];
    /** Whether the open level has read a member already, so the next needs a ','. */
    private boolean[] started = new boolean[16];
    private int depth;
    /**
     * False until the root value is read; the root needs no ',' or member name.
     */
    private boolean begun;
    /**
     * Set once '-' is returned; any later next() throws.
     */
    private boolean ended;

    private int current;
    private String name;
    private String value;

    /**
     * @param in the JSON document, UTF-8
     * @throws IOException when UTF-8 is not supported
     */
    public JSONPullParser(InputStream in) throws IOException {
        this.reader = new InputStreamReader(in, "UTF-8");
    }

    public int next() throws IOException {
        if (ended) {
            throw new IOException("Read past the end of the document");
        }
        // Cleared for every token, so '<' and array elements never show the name or value of the
        // previous token.
        name = null;
        value = null;
        int c = skipSpace();
        if (!begun) {
            begun = true;
            // A byte order mark is skipped, and only before the root value.
            if (c == 0xFEFF) {
                read();
                c = skipSpace();
            }
            // A root that is a plain value gives ':' and leaves depth at 0, so the next call gives
            // '-'.
            return current = readValue();
        }
        if (depth == 0) {
            // Once the root is closed, only the end of input may follow. Trailing text is a syntax
            // error.
            if (c != -1) {
                throw syntaxError(c);
            }
            ended = true;
            return current = '-';
        }
        boolean object = objects[depth - 1];
        // Only the bracket matching the innermost level closes it. A ']' inside an object is read
        // as a member and fails.
        if (c == (object ? '}' : ']')) {
            read();
            depth--;
            return current = '<';
        }
        if (started[depth - 1]) {
            // After a ',' the next thing must be a member: "[1,]" and "{"a":1,}" both fail.
            expect(',');
            c = skipSpace();
        }
        // Set before the value is read, so the next member of this level needs a ','.
        started[depth - 1] = true;
        if (object) {
            if (c != '"') {
                throw syntaxError(c);
            }
            read();
            name = readString();
            skipSpace();
            expect(':');
            skipSpace();
        }
        return current = readValue();
    }

    public int current() {
        return current;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIntValue() throws IOException {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // For text that is not a whole number: "1.5" gives 1, "-2.7" gives -2, "1e3" gives
            // 1000. A null value makes getDoubleValue throw.
            return (int) getDoubleValue();
        }
    }

    public double getDoubleValue() throws IOException {
        if (value != null) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // reported below
            }
        }
        throw new IOException("Not a number: " + value + " (" + name + ")");
    }

    public void assertNext(int code) throws IOException {
        int got = next();
        if (got != code) {
            throw new IOException("Expected token '" + (char) code + "' but read '" + (char) got + "'");
        }
    }

    public void skipCurrentElem() throws IOException {
        // Reads until depth falls below its value before the call. After a '>' that raised depth
        // to 3, it stops at the '<' that brings depth to 2. It also stops at the end of the
        // document.
        int target = depth - 1;
        while (depth > target && !ended) {
            next();
        }
    }

    /**
     * Reads the value starting at the next character: opens a level for an object or array.
     */
    private int readValue() throws IOException {
        int c = read();
        if (c == '{' || c == '[') {
            // Grows both arrays together.
            if (depth == objects.length) {
                objects = grow(objects);
                started = grow(started);
            }
            objects[depth] = c == '{';
            started[depth] = false;
            depth++;
            return '>';
        }
        if (c == '"') {
            value = readString();
        } else if (c == '-' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {
            StringBuffer sb = new StringBuffer();
            sb.append((char) c);
            while (true) {
                c = peek();
                // Any character at or below ' ' ends a literal, control characters included.
                if (c == -1 || c == ',' || c == '}' || c == ']' || c <= ' ') {
                    break;
                }
                sb.append((char) read());
            }
            value = sb.toString();
            char first = value.charAt(0);
            // null keeps the ':' code but gives a null value.
            if ("null".equals(value)) {
                value = null;
            } else if (first >= 'a' && !"true".equals(value) && !"false".equals(value)) {
                throw new IOException("Unknown literal: " + value);
            }
        } else {
            throw syntaxError(c);
        }
        return ':';
    }

    /**
     * Reads a string whose opening quote has been read.
     */
    private String readString() throws IOException {
        StringBuffer sb = new StringBuffer();
        while (true) {
            int c = read();
            if (c == '"') {
                return sb.toString();
            } else if (c == -1) {
                throw syntaxError(c);
            } else if (c != '\\') {
                // Unescaped characters, control characters included, are taken as they are.
                sb.append((char) c);
                continue;
            }
            c = read();
            switch (c) {
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    int code = 0;
                    for (int i = 0; i < 4; i++) {
                        int digit = Character.digit((char) read(), 16);
                        if (digit < 0) {
                            throw new IOException("Bad \\u escape");
                        }
                        code = code * 16 + digit;
                    }
                    sb.append((char) code);
                    break;
                case '"': case '\\': case '/':
                    sb.append((char) c);
                    break;
                default:
                    throw syntaxError(c);
            }
        }
    }

    private void expect(int expected) throws IOException {
        int c = read();
        if (c != expected) {
            throw syntaxError(c);
        }
    }

    private IOException syntaxError(int c) {
        return new IOException(c == -1 ? "Unexpected end of JSON" : "Unexpected '" + (char) c + "' in JSON");
    }

    /**
     * Skips white space and gives the next character without reading it, -1 at the end.
     */
    private int skipSpace() throws IOException {
        int c = peek();
        // Only these four characters count as space between tokens.
        while (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
            read();
            c = peek();
        }
        return c;
    }

    private int peek() throws IOException {
        // Refills the 1024-char buffer when it is used up. At the end it gives -1 and asks the
        // reader again on each later call.
        if (bufferPos == bufferLen) {
            bufferLen = reader.read(buffer, 0, buffer.length);
            bufferPos = 0;
            if (bufferLen <= 0) {
                bufferLen = 0;
                return -1;
            }
        }
        return buffer[bufferPos];
    }

    private int read() throws IOException {
        int c = peek();
        // Never moves past the end, so repeated reads there keep giving -1.
        if (c != -1) {
            bufferPos++;
        }
        return c;
    }

    private static boolean[] grow(boolean[] array) {
        // Doubles: 16, 32, 64 levels.
        boolean[] bigger = new boolean[array.length * 2];
        System.arraycopy(array, 0, bigger, 0, array.length);
        return bigger;
    }
}
