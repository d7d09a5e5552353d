package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * No screen in the app reads this response's data yet, so only code and msg are mapped.
 */
public class MemberRechargeActListBean extends BaseResult {

}
