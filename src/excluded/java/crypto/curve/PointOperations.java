/*
 * Declares operations that a subclass performs on a value bound to an EncodedPoint, each returning
 * a FieldElement; the constructor rejects a null point, so every subclass can rely on point being
 * set.
 */
package crypto.curve;

import java.io.Serializable;

import crypto.field.FieldElement;

public abstract class PointOperations implements Serializable {
    public final EncodedPoint point;

    public PointOperations(EncodedPoint point) {
        if (point == null) {
            throw new IllegalArgumentException("field cannot be null");
        }
        this.point = point;
    }

    public abstract FieldElement add(PointOperations base);

    public abstract FieldElement toElement();

    public abstract FieldElement negate();

    public abstract FieldElement subtract(PointOperations base);

    public abstract FieldElement multiply(PointOperations base);

    public abstract FieldElement doubleTimes(PointOperations reducer, int numReductions);
}
