/*
 * Combines an EncodedPoint, a y coordinate decoded through that point along with its square, and a
 * representation element, then builds four PointTables from the point's zero and one elements. The
 * tables are built last and receive this object, after point and the y values are assigned.
 * tableFor picks one of them by the bit index that BitUtil computes from a type value.
 */
package crypto.curve;

import java.io.Serializable;
import java.util.Arrays;

import app.util.BitUtil;
import crypto.field.FieldElement;

public final class PublicKeyData implements Serializable {

    public final EncodedPoint point;
    public final FieldElement yCoordinate;
    public final FieldElement yCoordinateSquared;

    public final PointOperations representation;
    public final PointTable baseTable;
    public final PointTable tableA;
    public final PointTable tableB;
    public final PointTable tableC;

    public PublicKeyData(EncodedPoint point, byte[] yCoordinate,
                         FieldElement repres) {
        this.point = point;
        this.yCoordinate = point.decode(yCoordinate);
        this.yCoordinateSquared = this.yCoordinate.multiply(this.yCoordinate);

        this.representation = repres;

        FieldElement zero = point.zero;
        FieldElement one = point.one;
        baseTable = PointTable.create(this, zero, one, one);
        tableA = new PointTable(this, 2, zero, one, one, zero, false);
        tableB = new PointTable(this, 2, zero, one, one, zero, true);
        tableC = PointTable.createAlt(this, one, one, zero);
    }

    public final PointTable tableFor(int arrayType) {
        // Bit indexes 0, 1, 2 and 4 have tables; index 3 and any other index return null, which
        // callers must handle.
        switch (BitUtil.bitIndex(arrayType)) {
            case 0: {
                return this.baseTable;
            }
            case 1: {
                return this.tableA;
            }
            case 2: {
                return this.tableB;
            }
            case 4: {
                return this.tableC;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublicKeyData)) {
            return false;
        }
        PublicKeyData that = ((PublicKeyData) other);
        // yCoordinateSquared and the four tables are not compared; the constructor derives them
        // from the compared fields.
        return this.point.equals(that.point)
                && this.yCoordinate.equals(that.yCoordinate)
                && this.representation.equals(that.representation);
    }

    @Override
    public final int hashCode() {
        // The cast to FieldElement holds because the constructor only accepts a FieldElement as
        // representation.
        return (this.point.hashCode()
                ^ Arrays.hashCode(this.yCoordinate.limbs) ^ Arrays
                .hashCode(((FieldElement) this.representation).limbs));
    }
}
