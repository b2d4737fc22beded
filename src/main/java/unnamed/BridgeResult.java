package unnamed;

/**
 * Result codes of bridge calls as XLWebView names them: the constants of
 * {@link PluginDispatcher.ResultCode}.
 */
public class BridgeResult {

    /** The codes XLWebView reports, taken from PluginDispatcher.ResultCode. */
    public static final class ResultCode {
        public static final PluginDispatcher.ResultCode RESULT_INIT_FAILD = PluginDispatcher.ResultCode.RESULT_INIT_FAILD;
        public static final PluginDispatcher.ResultCode RESULT_PARAM_FAILD = PluginDispatcher.ResultCode.RESULT_PARAM_FAILD;

        private ResultCode() {
        }
    }
}
