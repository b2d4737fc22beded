/*
 * Callback that receives a result bean together with its status code and error message.
 */
package com.galtenex.handle;

import com.galtenex.vccard.bean.YESsafeResultBean;

public interface CallBackResult {

	void returnYESsafeResultBean(YESsafeResultBean yesSafeResultBean, int statuscode,
			CharSequence yesSafeErrorMessage);
}
