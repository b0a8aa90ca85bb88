// Connect SDK replacement (the library is not served): the TV's sound.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl extends CapabilityMethods {
    /**
     * Has no setVolume or getMute, unlike the Connect SDK's VolumeControl.
     */
    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    void setMute(boolean isMute, ResponseListener<Object> listener);
}
