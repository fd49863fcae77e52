// Stands in for the newer Umeng push API com.umeng.message.api.UPushRegisterCallback (the served push 6.0.1
// has only IUmengRegisterCallback, which PushAgent.register takes; same members).
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}
