package unnamed;

/**
 * Turns a face engine result code into an SDK result code.
 */
public final class ErrorCodeMapper {

    /** SDK code of a face that the engine did not accept. */
    public static final int FACE_FAILED = -10604;

    private ErrorCodeMapper() {
    }

    /**
     * 0 stays 0 and a code already in the SDK's range (-10000 or below) is kept; any other engine
     * code becomes {@link #FACE_FAILED}.
     */
    public static int toErrorCode(int engineCode) {
        if (engineCode == 0 || engineCode <= -10000) {
            return engineCode;
        }
        return FACE_FAILED;
    }
}
