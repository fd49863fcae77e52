// Stands in for the newer Umeng push API com.umeng.message.api.UPushAliasCallback (the served push 6.0.1
// has only UTrack.ICallBack, which PushAgent.setAlias takes; same members).
package com.umeng.message.api;

import com.umeng.message.UTrack;

public interface UPushAliasCallback extends UTrack.ICallBack {
}
