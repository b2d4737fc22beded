package unnamed;

import java.io.File;

/**
 * A download: the answer is saved to a file and onRequestResult receives that file's absolute
 * path as UTF-8 bytes. Without a target the file goes to the app's cache directory, named after the
 * last segment of the URL.
 */
public abstract class AppRequest extends RequestTask {

    public File target;

    public AppRequest(String url, int method) {
        super(url, method);
    }

    /** Where the answer is saved; null lets RequestSender choose. */
    public File getTarget() {
        return target;
    }

    public void setTarget(File target) {
        this.target = target;
    }
}
