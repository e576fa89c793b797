package app.vault;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies only; returns false when either file cannot be opened or the copy fails, in which case
 * the target may be left partly written.
 */
public final class FileMover {

    /**
     * Copies a file to its new path and tells whether that worked; the callers delete the source
     * once the copy is there.
     */
    public static boolean move(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            // read gives -1 at end of stream, so an empty source yields an empty target and still
            // returns true.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
