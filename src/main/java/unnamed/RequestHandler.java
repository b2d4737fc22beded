/*
 * Callbacks that build an ActionModeBase request from a callback and are told when that request
 * starts and finishes.
 */
package unnamed;

public interface RequestHandler {
    ActionModeBase buildRequest(ActionModeBase.Callback listener);

    void onRequestStarted(ActionModeBase request);

    void onRequestFinished(ActionModeBase actionModeB);
 }
