/*
 * Gives HttpCall a path and a method for each kind through getPath and getMethod. Only kind 3 uses
 * the id field. Example: kind 3 with id "12" gives POST "/launch/12".
 */
package app.ecp;

import app.request.HttpCall;

/**
 * The ECP queries other than key presses; kind picks the request. Kind 0 is the SSDP search, sent
 * to baseUrl itself (the multicast address, or the one the roku.ssdp property names).
 */
public final class EcpCall extends HttpCall {
    public final int kind;
    /** The channel a launch (kind 3) opens. */
    public String id;

    public EcpCall(String baseUrl, int kind) {
        this.baseUrl = baseUrl;
        this.kind = kind;
    }

    @Override
    public String getPath() {
        switch (kind) {
            case 0: // SSDP search
                return "";
            case 1: // the installed channels
                return "/query/apps";
            case 2: // name, model and serial number
                return "/query/device-info";
            case 3: // open a channel
                return "/launch/" + id;
            default: // a full URL, such as a channel icon
                return "";
        }
    }

    @Override
    public String getMethod() {
        // Kinds 1, 2 and any unlisted kind all fall to GET.
        switch (kind) {
            case 0:
                return "DISCOVERY";
            case 3:
                return "POST";
            default:
                return "GET";
        }
    }
}
