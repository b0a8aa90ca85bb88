/*
 * Subclasses supply getPath and getMethod; baseUrl is a public untyped field set by assignment,
 * not by a constructor.
 */
package app.request;

/**
 * One ECP request as DeviceSessionHelper.sendRequest reads it: the device's base URL, the path
 * after it and the method ("GET", "POST" or "DISCOVERY").
 */
public abstract class HttpCall {
    public Object baseUrl;

    public abstract String getPath();

    public abstract String getMethod();
}
