/*
 * Adds no fields, so it carries only what BaseResult declares.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

public class MemberCodeBean extends BaseResult {

}
