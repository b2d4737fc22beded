package unnamed;

/**
 * Result codes of requests. RequestManager.ResultCode and RequestTask.ResultCode name this same
 * enum. Its ordinal is the numeric code sent to pages, so RESULT_SUCCESS, ordinal 0, must stay
 * first.
 */
public interface RequestResult {

    enum ResultCode {
        /** The request completed and its data is valid. */
        RESULT_SUCCESS,
        /** The request could not be formed: bad address, bad parameters or unreadable answer. */
        RESULT_PARAM_ERROR,
        /** No connection was made within the connect timeout. */
        RESULT_CONNECT_TIMEOUT,
        /** The request was sent but no answer came within the read or write timeout. */
        RESULT_SEND_TIMEOUT,
        /** Reading or writing the data failed. */
        RESULT_IO_ERROR,
        /** The server could not be reached or answered with an error status. */
        RESULT_COMMU_ERROR,
        /** A certificate needed for the connection could not be loaded. */
        RESULT_LOAD_CERT_ERROR,
        /** The request was aborted on the client side. */
        RESULT_ABORT,
        /** The request was cancelled by its owner. */
        RESULT_CANCELED,
        /** Any other failure. */
        RESULT_OTHER_ERROR
    }
}
