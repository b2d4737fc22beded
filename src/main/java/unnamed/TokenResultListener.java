package unnamed;

// Completes the result with the entry's id once the entry reaches one of the checked states.
public class TokenResultListener implements StateListener
{
    public final CompletionSource<String> sink;

    public TokenResultListener(CompletionSource<String> sink)
    {
        this.sink = sink;
    }

    @Override
    public boolean onStateReached(InstallationEntry instanceIdResult)
    {
        if (instanceIdResult.isUnregistered() || instanceIdResult.isRegistered() || instanceIdResult.isErrored()) {
            sink.trySetResult(instanceIdResult.getInstallationId());
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean onException(Exception e)
    {
        return false;
    }
}
