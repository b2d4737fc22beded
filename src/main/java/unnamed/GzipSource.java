/*
 * Decompresses a gzip stream from a wrapped Source in four stages kept in stage: 0 parses the
 * header, 1 inflates the body through inflaterSource while feeding produced bytes into crc, 2
 * checks the trailer against crc and the inflater's output count, and 3 returns -1 thereafter. The
 * Inflater is created in nowrap mode, so it expects raw deflate data and the gzip header and
 * trailer are handled here. Header bytes come from the same buffered source that inflaterSource
 * reads, so the header must be consumed before inflating starts.
 */
package unnamed;

import app.license.StringTable;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public final class GzipSource implements Source {
    public final BufferedSource source;

    public final Inflater inflater;

    public final InflaterSource inflaterSource;

    public int stage = 0;

    public final CRC32 crc = new CRC32();

    public GzipSource(Source source) {
        if (source == null) {
            throw new IllegalArgumentException(StringTable.get(1857));
        }
        this.inflater = new Inflater(true);
        this.source = Okio.d(source);
        this.inflaterSource = new InflaterSource(this.source, inflater);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (byteCount < 0) {
            // Zero requests return 0 before any header is read; negative ones throw.
            throw new IllegalArgumentException(StringTable.get(1864) + byteCount);
        } else if (byteCount == 0) {
            return 0;
        }

        // 1: exhaust header and deflated bytes

        if (stage == 0) {
            readHeader();
            stage = 1;
        }

        if (stage == 1) {
            long offset = sink.b_3;
            long result = inflaterSource.read(sink, byteCount);
            if (result != -1) {
                // Only the bytes this call appended are checksummed, starting at the offset taken
                // from sink.b_3 before the read.
                updateCrc(sink, offset, result);
                return result;
            }
            stage = 2;
        }

        // 2: exhaust trailer bytes

        if (stage == 2) {
            readFooter();
            // stage becomes 3 before the trailing check, so a later read returns -1 even if that
            // check threw.
            stage = 3;
            if (!source.t()) {
                throw new IOException(StringTable.get(1863));
            }
        }

        return -1;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        inflaterSource.close();
    }

    public final void readHeader() throws IOException {
        // Read the 10-byte header. We peek at the flags byte first so we know if we
        // need to CRC the entire header. Then we read the magic ID1ID2 sequence.
        source.u0(10);
        byte flags = source.a().H(3);
        // Flag bits follow the gzip format: bit 1 header CRC, bit 2 extra field, bit 3 name, bit 4
        // comment; for flags 0x0A, fhcrc is true and a name is present.
        boolean fhcrc = ((flags >> 1) & 1) == 1;
        if (fhcrc) updateCrc(source.a(), 0, 10);

        short id1id2 = source.readShort();
        // The short is sign-extended to int; 0x1f8b is positive as a short, so a matching magic
        // compares equal.
        checkValue(StringTable.get(1859), 0x1f8b, id1id2);
        source.skip(8);

        // Skip optional extra fields.

        // FEXTRA
        if (((flags >> 2) & 1) == 1) {
            source.u0(2);
            if (fhcrc) updateCrc(source.a(), 0, 2);

            int xlen = source.a().m0();
            source.u0(xlen);
            if (fhcrc) updateCrc(source.a(), 0, xlen);
            source.skip(xlen);
        }

        // FNAME
        if (((flags >> 3) & 1) == 1) {
            long index = source.z0((byte) 0);
            if (index == -1L) throw new EOFException();
            if (fhcrc) updateCrc(source.a(), 0, index + 1);
            source.skip(index + 1);
        }

        // FCOMMENT
        if (((flags >> 4) & 1) == 1) {
            long index = source.z0((byte) 0);
            if (index == -1L) throw new EOFException();
            if (fhcrc) updateCrc(source.a(), 0, index + 1);
            source.skip(index + 1);
        }

        // FHCRC
        if (fhcrc) {
            short expected = source.m0();
            // Both sides are shorts, so only the low 16 bits of the CRC32 are compared, as gzip
            // defines the header check; crc is then reset so the body checksum excludes the
            // header.
            short actual = (short) crc.getValue();
            checkValue(StringTable.get(1860), expected, actual);
            crc.reset();
        }
    }

    public final void readFooter() throws IOException {
        checkValue(StringTable.get(1861), source.f0(), (int) crc.getValue());
        // getBytesWritten is cast to int, so output of 4 GiB or more is compared modulo 2^32, as
        // the gzip size field stores it.
        checkValue(StringTable.get(1862), source.f0(), (int) inflater.getBytesWritten());
    }

    public final void updateCrc(Buffer buffer, long offset, long byteCount) {
        // Skip segments that we aren't checksumming.
        Segment s = buffer.a;
        // Example: spans s.c - s.b of 5 and 8 with offset 7 skip the first segment and leave
        // offset 2 in the second.
        while (offset >= s.c - s.b) {
            offset -= (s.c - s.b);
            s = s.f;
        }

        // Checksum one segment at a time.
        while (byteCount > 0) {
            int pos = (int) (s.b + offset);
            int toUpdate = (int) Math.min(s.c - pos, byteCount);
            crc.update(s.a, pos, toUpdate);
            byteCount -= toUpdate;
            offset = 0;
            s = s.f;
        }
    }

    public final void checkValue(String name, int expected, int actual) throws IOException {
        if (actual != expected) {
            throw new IOException(String.format(StringTable.get(1858), name, actual, expected));
        }
    }

}
