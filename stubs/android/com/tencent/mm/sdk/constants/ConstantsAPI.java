/*
 * Stand-in for the WeChat SDK's ConstantsAPI (com.tencent.mm.sdk.constants): the command types a
 * request or response carries (BaseResp.getType(), intent extra "_wxapi_command_type").
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_PAY_BY_WX = 5;
}
