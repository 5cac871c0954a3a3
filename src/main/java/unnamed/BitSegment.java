package unnamed;

/**
 * A fixed-width bit value appended to the output bits
 */
final class BitSegment extends EncodeToken{

    private final short startBit;
    private final short endBit;

    BitSegment(EncodeToken parent, int startBit, int endBit) {
        super(parent);
        this.startBit = (short) startBit;
        this.endBit = (short) endBit;
    }

    @Override
    void applyTo(com.google.zxing.common.BitArray bits,
                 byte[] value) {
        short position = startBit;
        short num =endBit;

        bits.appendBits(position,num);
    }

    @Override
    public String toString(){
        // A leading 1 keeps the zero bits. For startBit 5 and width 4, 5|16 = 10101, shown as
        // <0101>.
        int b = (1 << endBit) - 1;
        int p = 1 << endBit;
        int a = (startBit & b) | p;
        String c = Integer.toBinaryString(a);
        //最高位纠正
        c = c.substring(1);
        return "<" + c + ">";
    }

}
