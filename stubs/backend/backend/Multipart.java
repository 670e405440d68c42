// Stand-in for the app's backend (test and local use only): splits a multipart/form-data body into its parts.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    /** One part: its form name, the file name for file parts (null for text parts) and its bytes. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Multipart() {
    }

    /** Returns null when the content type names no boundary. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.startsWith("multipart/")) return null;
        Matcher m = BOUNDARY.matcher(contentType);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Parts sit between "--boundary" lines; the body ends at "--boundary--". Each part is a header
     * block, an empty line, then the content up to the CRLF before the next delimiter.
     */
    static List<Part> parse(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<Part>();
        // The first delimiter has no CRLF before it, so search as if the body started with one.
        int pos = indexOf(body, delimiter, 0, 2);
        if (pos < 0) throw new IllegalArgumentException("no multipart boundary in body");
        pos += delimiter.length - 2;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersStart = pos + 2; // skip the CRLF ending the delimiter line
            int headersEnd = indexOf(body, headerEnd, headersStart, 0);
            if (headersEnd < 0) throw new IllegalArgumentException("multipart part without headers");
            int contentStart = headersEnd + headerEnd.length;
            int next = indexOf(body, delimiter, contentStart, 0);
            if (next < 0) throw new IllegalArgumentException("unterminated multipart part");
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] data = new byte[next - contentStart];
            System.arraycopy(body, contentStart, data, 0, data.length);
            parts.add(new Part(header(headers, NAME), header(headers, FILENAME), data));
            pos = next + delimiter.length;
        }
        return parts;
    }

    private static String header(String headers, Pattern pattern) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            Matcher m = pattern.matcher(line);
            if (m.find()) return m.group(1);
        }
        return null;
    }

    /** Index of needle in hay from start; skip ignores that many leading bytes of the needle. */
    private static int indexOf(byte[] hay, byte[] needle, int start, int skip) {
        outer:
        for (int i = start; i + needle.length - skip <= hay.length; i++) {
            for (int j = skip; j < needle.length; j++) {
                if (hay[i + j - skip] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
