/*
 * Plain holder for one saved remote. The constructor sets every field except id, which stays 0
 * until assigned. remoteName and name are adjacent string parameters, so their order matters at
 * each call.
 */
package app.model;

/**
 * One saved remote, a row of Room table "remoteModel": the name the user gave it, the TV's own
 * name (name, column tvName: SmartRemote keys its pairing by it), the room, the TV's address and
 * the option picked on SaveRemote (1 to 4).
 */
public final class TvDevice {
    public long id;
    public String remoteName;
    public String name;
    public String room;
    public String ip;
    public int option;

    public TvDevice(String remoteName, String name, String room, String ip, int option) {
        this.remoteName = remoteName;
        this.name = name;
        this.room = room;
        this.ip = ip;
        this.option = option;
    }
}
