package unnamed;

/**
 * The OCR screens' name for {@link StackTraces}.
 */
public final class ExceptionFormatter extends StackTraces {

    public static String getStackTrace(Throwable tr) {
        return getStackTraceString(tr);
    }
}
