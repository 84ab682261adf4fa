/*
 * Maps an image URL string to the API call that stores it as the user's head image. The URL goes
 * in the headImg parameter, and the call is made through the user model's controller.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.core.ApiClient;

import java.util.HashMap;

import rx.functions.Func1;

final class ModifyHeadImgFunc implements Func1 {

	final MyDetailFragment fragment; 
	
	ModifyHeadImgFunc(MyDetailFragment f) {
		fragment=f;
	}
	
	@Override
	public final Object call(Object t) {
        String url = (String)t;
        UserModel userModel = fragment.model;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("headImg", url);
        // The value returned is whatever fetchUserDetail builds.
        return ApiClient.fetchUserDetail(userModel.controller, "/sys/modifyUserHeadImg", params);
	}
	
}
