package unnamed;

/**
 * The OCR camera's log of a failed frame: a debug line through {@link Logger3}.
 */
public final class LogUtils2 {

    public static void log(String tag, String msg) {
        Logger3.debug(tag, msg);
    }
}
