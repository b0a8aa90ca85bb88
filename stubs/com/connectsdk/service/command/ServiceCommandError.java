// Connect SDK replacement (the library is not served): why a command, the discovery or the
// connection failed.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
