// Connect SDK replacement (the library is not served): the TV's channels.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface TVControl extends CapabilityMethods {
    /**
     * Only steps channels; the Connect SDK's TVControl also sets and lists them.
     */
    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);
}
