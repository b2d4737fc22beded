package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs shell commands.
 */
public class ShellUtils {

    /**
     * Runs the command and waits for it; returns what it wrote to its standard output. Throws
     * IOException when the command cannot be started.
     */
    public static String execute(String command) throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            in.close();
            process.destroy();
        }
        return out.toString("UTF-8");
    }
}
