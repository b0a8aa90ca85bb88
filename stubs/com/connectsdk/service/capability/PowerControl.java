// Connect SDK replacement (the library is not served): the TV's power.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl extends CapabilityMethods {
    /**
     * Has no powerOn, unlike the Connect SDK's PowerControl.
     */
    void powerOff(ResponseListener<Object> listener);
}
