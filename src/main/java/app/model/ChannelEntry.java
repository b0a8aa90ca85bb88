/*
 * Plain holder; all four values, id and version included, are kept as strings and start null.
 */
package app.model;

/**
 * One channel of /query/apps: &lt;app id="..." type="..." version="..."&gt;name&lt;/app&gt;.
 */
public final class ChannelEntry {
    public String id;
    public String name;
    public String type;
    public String version;
}
