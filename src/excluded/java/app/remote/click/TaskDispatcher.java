// Cut, unchanged, from src/main/java/app/remote/click/TaskDispatcher.java: library code the
// decompiler merged into the class (RecyclerView view bounds, Ed25519 field encoding), used by
// nothing the app runs. Not compiled.

// ---- imports of the members below
import crypto.curve.c_2;
import crypto.curve.d_2;
import d6.a_2;
import v0.O_2;
import v0.p0_2;

// ---- rightBound/leftBound: RecyclerView's view-bounds callback (v0.p0_2) merged in; nothing calls them

  public int rightBound(View view) {
    // kind 0 measures horizontally, and every other value measures vertically, including the 9 set
    // by the no-argument constructor. For right 100, b.right 4 and rightMargin 8 the result is
    // 112.
    switch (kind) {
      case 0: {
        O_2 lp = (O_2) view.getLayoutParams();
        return view.getRight() + ((O_2) view.getLayoutParams()).b.right + lp.rightMargin;
      }
      default: {
        O_2 lp = (O_2) view.getLayoutParams();
        return view.getBottom() + ((O_2) view.getLayoutParams()).b.bottom + lp.bottomMargin;
      }
    }
  }

  /**
   * Mirrors rightBound: the insets and margins are subtracted from the near edge, so left 20,
   * b.left 4 and leftMargin 8 give 8.
   */
  public int leftBound(View view) {
    switch (kind) {
      case 0: {
        O_2 lp = (O_2) view.getLayoutParams();
        return view.getLeft() - ((O_2) view.getLayoutParams()).b.left - lp.leftMargin;
      }
      default: {
        O_2 lp = (O_2) view.getLayoutParams();
        return view.getTop() - ((O_2) view.getLayoutParams()).b.top - lp.topMargin;
      }
    }
  }

// ---- encodeField, readUnsigned24/32, setTarget and the no-argument constructor: Ed25519 field encoding merged in; only crypto/curve/* (Ed25519, out of use) calls them

  // Carries the ten 25/26-bit limbs and packs them into 32 little-endian bytes.
  public static byte[] encodeField(d_2 point) {
    a_2 t = (a_2) point;
    int[] t2 = t.b;
    int h0 = t2[0];
    int h1 = t2[1];
    int h2 = t2[2];
    int h3 = t2[3];
    int h4 = t2[4];
    int h5 = t2[5];
    int h6 = t2[6];
    int h7 = t2[7];
    int h8 = t2[8];
    int h9 = t2[9];
    int q;
    // q comes out 1 when the limbs hold a value of at least 2^255 - 19 and 0 otherwise. Each step
    // adds the previous limb's carry and shifts by that limb's width of 26 or 25 bits.
    q = (19 * h9 + (1 << 24)) >> 25;
    q = (h0 + q) >> 26;
    q = (h1 + q) >> 25;
    q = (h2 + q) >> 26;
    q = (h3 + q) >> 25;
    q = (h4 + q) >> 26;
    q = (h5 + q) >> 25;
    q = (h6 + q) >> 26;
    q = (h7 + q) >> 25;
    q = (h8 + q) >> 26;
    q = (h9 + q) >> 25;

    // Adding 19q here and dropping carry9 below subtracts q times 2^255 - 19, which leaves the
    // value reduced below the prime.
    h0 += 19 * q;

    // Each carry moves a limb's overflow into the next limb. This leaves h0 in 26 bits, h1 in 25,
    // and so on alternately.
    int carry0 = h0 >> 26;
    h1 += carry0;
    h0 -= carry0 << 26;
    int carry1 = h1 >> 25;
    h2 += carry1;
    h1 -= carry1 << 25;
    int carry2 = h2 >> 26;
    h3 += carry2;
    h2 -= carry2 << 26;
    int carry3 = h3 >> 25;
    h4 += carry3;
    h3 -= carry3 << 25;
    int carry4 = h4 >> 26;
    h5 += carry4;
    h4 -= carry4 << 26;
    int carry5 = h5 >> 25;
    h6 += carry5;
    h5 -= carry5 << 25;
    int carry6 = h6 >> 26;
    h7 += carry6;
    h6 -= carry6 << 26;
    int carry7 = h7 >> 25;
    h8 += carry7;
    h7 -= carry7 << 25;
    int carry8 = h8 >> 26;
    h9 += carry8;
    h8 -= carry8 << 26;
    // carry9 is not added anywhere, so bit 255 is discarded.
    int carry9 = h9 >> 25;
    h9 -= carry9 << 25;

    // Limbs start at bits 0, 26, 51, 77 and so on of the 256-bit output, so one byte can join two
    // limbs. Byte 3, for example, holds bits 24 and 25 of h0 and the low six bits of h1.
    return new byte[] {
        (byte) h0,
        (byte) (h0 >> 8),
        (byte) (h0 >> 16),
        (byte) ((h1 << 2) | (h0 >> 24)),
        (byte) (h1 >> 6),
        (byte) (h1 >> 14),
        (byte) ((h2 << 3) | (h1 >> 22)),
        (byte) (h2 >> 5),
        (byte) (h2 >> 13),
        (byte) ((h3 << 5) | (h2 >> 21)),
        (byte) (h3 >> 3),
        (byte) (h3 >> 11),
        (byte) ((h4 << 6) | (h3 >> 19)),
        (byte) (h4 >> 2),
        (byte) (h4 >> 10),
        (byte) (h4 >> 18),
        (byte) (h5),
        (byte) (h5 >> 8),
        (byte) (h5 >> 16),
        (byte) ((h6 << 1) | (h5 >> 24)),
        (byte) (h6 >> 7),
        (byte) (h6 >> 15),
        (byte) ((h7 << 3) | (h6 >> 23)),
        (byte) (h7 >> 5),
        (byte) (h7 >> 13),
        (byte) ((h8 << 4) | (h7 >> 21)),
        (byte) (h8 >> 4),
        (byte) (h8 >> 12),
        (byte) ((h9 << 6) | (h8 >> 20)),
        (byte) (h9 >> 2),
        (byte) (h9 >> 10),
        (byte) (h9 >> 18)
    };
  }

  public static int readUnsigned24(int i, byte[] buff) {
    // Masking each byte with 0xff prevents sign extension; bytes 0x01, 0x02 and 0x03 give
    // 0x030201.
    return ((buff[i] & 0xff) |
        ((buff[i + 1] & 0xff) << 8) |
        ((buff[i + 2] & 0xff) << 16));
  }

  public static long readUnsigned32(int i, byte[] buff) {
    // The top byte is not masked, but the final mask clears its sign extension: a top byte of 0x80
    // yields 0x80000000.
    return ((buff[i] & 0xffL) |
        ((buff[i + 1] & 0xffL) << 8) |
        ((buff[i + 2] & 0xffL) << 16) |
        ((long) buff[i + 3] << 24)) &
        0xffffffffL;
  }

  public synchronized void setTarget(c_2 encodedPoint) {
    // Synchronized so that two racing calls cannot both see null. A second call throws even with
    // the same value, while a null argument leaves the target unset.
    if (this.target != null) {
      throw new IllegalStateException("already set");
    }
    target = encodedPoint;
  }

  public TaskDispatcher() {
    kind = 9;
  }
