/*
 * Builds the HTTP request for one Roku key press from the caller's base URL and a path made from
 * the key name, and always sends it as POST.
 */
package commands;

import app.request.HttpCall;

/**
 * ECP key press: POST {device}/keypress/{key}. The key is a Roku key name, "Lit_" plus a character,
 * or "Backspace". baseUrl is the connected Roku's ECP base URL (ConnectionState.getDeviceIp).
 */
public final class KeyCommand extends HttpCall {
    public final String key;

    public KeyCommand(String baseUrl, String key, int kind) {
        this.baseUrl = baseUrl;
        this.key = key;
    }

    @Override
    public String getPath() {
        // The key is appended as given, so key "Home" gives the path "/keypress/Home".
        return "/keypress/" + key;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
