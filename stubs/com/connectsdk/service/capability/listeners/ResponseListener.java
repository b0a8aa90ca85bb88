// Connect SDK replacement (the library is not served): the answer to one command, delivered on the
// main thread. The app passes null where it does not care.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
