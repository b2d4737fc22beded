/*
 * Runs on the UI thread after a token arrives. Depending on requestToken, it either chains into
 * requestPhoneCode with that token or hands the token itself to the caller.
 */
package unnamed;

public class TokenDispatch implements Runnable {

    public final TokenFetchCallback owner;

    public TokenDispatch(TokenFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.requestToken) {
            // Continue to fetch verification code using obtained token
            owner.loginFlow.requestPhoneCode(owner.activity, TokenFetchCallback.getToken(owner), owner.showProgress, owner.callback);
        } else {
            owner.callback.onSuccess(TokenFetchCallback.getToken(owner));
        }
    }
}
