/*
 * Holds one creation number that subclasses pass up; the field is final.
 */
package core;

/**
 * Base the connection objects were built on; it keeps the number each one was created with.
 */
public abstract class IndexedBase {
    public final int index;

    public IndexedBase(int index) {
        this.index = index;
    }
}
