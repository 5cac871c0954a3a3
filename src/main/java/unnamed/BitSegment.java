package unnamed;

/**
 * A fixed-width bit value appended to the output bits
 */
final class BitSegment extends EncodeToken{

    private final short value;
    private final short bitCount;

    BitSegment(EncodeToken parent, int value, int bitCount) {
        super(parent);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    void applyTo(com.google.zxing.common.BitArray bits,
                 byte[] text) {
        bits.appendBits(value, bitCount);
    }

    @Override
    public String toString(){
        // A leading 1 keeps the zero bits. For value 5 and bitCount 4, 5|16 = 10101, shown as
        // <0101>.
        int mask = (1 << bitCount) - 1;
        int leadingBit = 1 << bitCount;
        int marked = (value & mask) | leadingBit;
        String c = Integer.toBinaryString(marked);
        //最高位纠正
        c = c.substring(1);
        return "<" + c + ">";
    }

}
