/*
 * Declares an empty BaseRequest subclass with no request methods.
 */
package com.ixtavio.homestay.network.request;

import com.ixtavio.homestay.network.request.base.BaseRequest;

public class HomeRequest extends BaseRequest {

}
