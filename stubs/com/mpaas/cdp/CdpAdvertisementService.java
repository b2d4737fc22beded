// Stand-in for mPaaS's com.mpaas.cdp.CdpAdvertisementService (the mPaaS advertising service, not
// served by a registry): only the members the app calls. No implementation is registered here.
package com.mpaas.cdp;

/**
 * The mPaaS content-delivery (advertising) service.
 */
public interface CdpAdvertisementService {

    /** Told of the result of a space lookup. */
    interface IAdGetSingleSpaceInfoCallBack {
    }

    /** Looks up the advertising space with the code and tells the callback. */
    void getSpaceInfoByCode(String spaceCode, IAdGetSingleSpaceInfoCallBack callBack);
}
