/*
 * Reads and writes the 42-byte Theora identification header. The DataSource constructor takes the
 * bytes from the superclass through getData(), rejects any major version other than 3, and unpacks
 * the fixed-offset fields into the fields below. Setters let a caller change values, and write()
 * lays the fields back out at the same offsets, passes the array to setData and returns the
 * superclass's write() result. The no-argument constructor starts at version 3.2.1 with the other
 * fields zero, so a header can be built entirely through setters.
 */
package com.obretra.bradetix;

public class IdentificationHeaderDecoder extends AbstractStreamFactory implements StreamDecoder {

    private int versionMajor;

    private int versionMinor;

    private int versionRevision;

    private int frameWidthMb;

    private int frameHeightMb;

    private long reservedA;

    private long reservedB;

    private long reservedC;

    private long pictureWidth;

    private long pictureHeight;

    private int pictureX;

    private int pictureY;

    private long frameRateNumerator;

    private long frameRateDenominator;

    private long pixelAspectNumerator;

    private long pixelAspectDenominator;

    private int colorSpace;

    private int pixelFormat;

    private long nominalBitrate;

    private int quality;

    private int keyFrameGranuleShift;

    public IdentificationHeaderDecoder() {
        this.versionMajor = 3;
        this.versionMinor = 2;
        this.versionRevision = 1;
    }

    public IdentificationHeaderDecoder(DataSource dataSource) {
        super(dataSource);
        // The reads below reach index 41, so the packet must hold at least 42 bytes, or an
        // ArrayIndexOutOfBoundsException escapes.
        byte[] data = getData();
        this.versionMajor = data[7];
        this.versionMinor = data[8];
        this.versionRevision = data[9];
        // The version bytes are stored before this check so toVersionString() can report the
        // rejected version, e.g. "Unsupported Theora version 2.1.0"; no later field is parsed when
        // it throws.
        if (this.versionMajor != 3) {
            throw new IllegalArgumentException("Unsupported Theora version " + toVersionString() + " detected");
        }
        // Frame dimensions are counted in 16-pixel macroblocks; getFrameWidth() and
        // getFrameHeight() scale them to pixels.
        this.frameWidthMb = ByteCodec.readUint16(data, 10);
        this.frameHeightMb = ByteCodec.readUint16(data, 12);
        this.pictureWidth = ByteCodec.readUint24(data, 14);
        this.pictureHeight = ByteCodec.readUint24(data, 17);
        this.pictureX = data[20];
        this.pictureY = data[21];
        this.frameRateNumerator = ByteCodec.readUint32(data, 22);
        this.frameRateDenominator = ByteCodec.readUint32(data, 26);
        this.pixelAspectNumerator = ByteCodec.readUint24(data, 30);
        this.pixelAspectDenominator = ByteCodec.readUint24(data, 33);
        this.colorSpace = data[36];
        this.nominalBitrate = ByteCodec.readUint24(data, 37);
        // Packed 16 bits: quality (6), keyframe granule shift (5), pixel format (2), then 3 unused bits
        int i = ByteCodec.readUint16(data, 40);
        // Quality takes the top six bits. For i = 41152 this gives 41152 >> 10 = 40, then (i >> 5)
        // & 31 = 6 for the shift and (i >> 3) & 3 = 0 for the format.
        this.quality = i >> 10;
        this.keyFrameGranuleShift = (i >> 5) & 31;
        this.pixelFormat = (i >> 3) & 3;
    }

    @Override
    public DataSource write() {
        // Forty-two bytes reach the last field, the packed word at offsets 40–41; the field writes
        // start at offset 7, after the leading bytes passed to writeHeader.
        byte[] bArr = new byte[42];
        TheoraPacketFactory.writeHeader(bArr, 128, bArr.length);
        bArr[7] = ByteCodec.toByte(this.versionMajor);
        bArr[8] = ByteCodec.toByte(this.versionMinor);
        bArr[9] = ByteCodec.toByte(this.versionRevision);
        ByteCodec.writeUint16(bArr, 10, this.frameWidthMb);
        ByteCodec.writeUint16(bArr, 12, this.frameHeightMb);
        ByteCodec.writeUint24(bArr, 14, this.pictureWidth);
        ByteCodec.writeUint24(bArr, 17, this.pictureHeight);
        bArr[20] = ByteCodec.toByte(this.pictureX);
        bArr[21] = ByteCodec.toByte(this.pictureY);
        ByteCodec.writeUint32(bArr, 22, this.frameRateNumerator);
        ByteCodec.writeUint32(bArr, 26, this.frameRateDenominator);
        ByteCodec.writeUint24(bArr, 30, this.pixelAspectNumerator);
        ByteCodec.writeUint24(bArr, 33, this.pixelAspectDenominator);
        bArr[36] = ByteCodec.toByte(this.colorSpace);
        ByteCodec.writeUint24(bArr, 37, this.nominalBitrate);
        // Rebuilds the packed word the constructor splits. Quality 40, shift 6 and format 0 give
        // (40 << 5) + 6 = 1286, then << 2 = 5144, then << 3 = 41152. Nothing is masked, so a
        // quality above 63, a shift above 31 or a format above 3 carries into the neighbouring
        // bits.
        ByteCodec.writeUint16(bArr, 40, (((((this.quality << 5) + this.keyFrameGranuleShift) << 2) + this.pixelFormat) << 3));
        setData(bArr);
        return super.write();
    }

    public String toVersionString() {
        return this.versionMajor + "." + this.versionMinor + "." + this.versionRevision;
    }

    public int getVersionMajor() {
        return this.versionMajor;
    }

    public int getVersionMinor() {
        return this.versionMinor;
    }

    public int getVersionRevision() {
        return this.versionRevision;
    }

    /**
     * Converts macroblocks to pixels by multiplying by 16, so 40 macroblocks give 640 pixels;
     * getFrameHeight() does the same for the height.
     */
    public int getFrameWidth() {
        return this.frameWidthMb << 4;
    }

    public int getFrameHeight() {
        return this.frameHeightMb << 4;
    }

    public int getFrameWidthMb() {
        return this.frameWidthMb;
    }

    /**
     * Only the macroblock counts can be set; the pixel frame size always follows from them.
     */
    public void setFrameWidthMb(int i) {
        this.frameWidthMb = i;
    }

    public int getFrameHeightMb() {
        return this.frameHeightMb;
    }

    public void setFrameHeightMb(int i) {
        this.frameHeightMb = i;
    }

    public long getReservedA() {
        return this.reservedA;
    }

    public void setReservedA(long j) {
        this.reservedA = j;
    }

    public long getReservedB() {
        return this.reservedB;
    }

    public void setReservedB(long j) {
        this.reservedB = j;
    }

    public long getReservedC() {
        return this.reservedC;
    }

    public void setReservedC(long j) {
        this.reservedC = j;
    }

    public long getPictureWidth() {
        return this.pictureWidth;
    }

    public void setPictureWidth(long j) {
        this.pictureWidth = j;
    }

    public long getPictureHeight() {
        return this.pictureHeight;
    }

    public void setPictureHeight(long j) {
        this.pictureHeight = j;
    }

    public int getPictureX() {
        return this.pictureX;
    }

    public void setPictureX(int i) {
        this.pictureX = i;
    }

    public int getPictureY() {
        return this.pictureY;
    }

    public void setPictureY(int i) {
        this.pictureY = i;
    }

    public long getFrameRateNumerator() {
        return this.frameRateNumerator;
    }

    public void setFrameRateNumerator(long j) {
        this.frameRateNumerator = j;
    }

    public long getFrameRateDenominator() {
        return this.frameRateDenominator;
    }

    public void setFrameRateDenominator(long j) {
        this.frameRateDenominator = j;
    }

    public long getPixelAspectNumerator() {
        return this.pixelAspectNumerator;
    }

    public void setPixelAspectNumerator(long j) {
        this.pixelAspectNumerator = j;
    }

    public long getPixelAspectDenominator() {
        return this.pixelAspectDenominator;
    }

    public void setPixelAspectDenominator(long j) {
        this.pixelAspectDenominator = j;
    }

    public int getColorSpace() {
        return this.colorSpace;
    }

    public void setColorSpace(int i) {
        this.colorSpace = i;
    }

    public int getPixelFormat() {
        return this.pixelFormat;
    }

    public void setPixelFormat(int i) {
        this.pixelFormat = i;
    }

    public long getNominalBitrate() {
        return this.nominalBitrate;
    }

    public void setNominalBitrate(long j) {
        this.nominalBitrate = j;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int i) {
        this.quality = i;
    }

    public int getKeyFrameGranuleShift() {
        return this.keyFrameGranuleShift;
    }

    public void setKeyFrameGranuleShift(int i) {
        this.keyFrameGranuleShift = i;
    }
}
