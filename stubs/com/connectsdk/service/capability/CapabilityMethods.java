// Connect SDK replacement (the library is not served): the common type of the capabilities a
// device hands out through ConnectableDevice.getCapability.
package com.connectsdk.service.capability;

/**
 * Empty here; the Connect SDK's interface also declares the CapabilityPriorityLevel enum.
 */
public interface CapabilityMethods {
}
