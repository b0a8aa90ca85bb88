/*
 * Immutable request description. The two-argument form keeps the given mode and a null body. The
 * one-argument form fixes mode 2 with an empty string as body, so a non-null body marks that form.
 */
package app.net;

/**
 * How sendRequest sends one URL: mode 0 is the SSDP search, 1 a GET, and the one-argument form a
 * POST with an empty body.
 */
public final class RequestSpec {
    public final int mode;
    public final Object url;
    public final Object body;

    public RequestSpec(String url, int mode) {
        this.url = url;
        this.mode = mode;
        this.body = null;
    }

    public RequestSpec(String url) {
        this.url = url;
        this.mode = 2;
        this.body = "";
    }
}
