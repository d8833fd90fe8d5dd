/*
 * Rewrites an apk in place. Each entry is read whole into the shared little-endian buffer b.
 * resources.arsc goes through table(), compiled XML goes through xml(), and every entry is written
 * to a temporary zip that then replaces the input. Both walks end in ref(), which exchanges type
 * 0x01 and 0x02 in ids of package 0x7f, reached directly or through value() for typed values.
 * table() also exchanges the first two type-name strings and the ids of type and type-spec chunks,
 * while entries() walks the entries of each type chunk.
 */
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Swaps resource types 0x01 and 0x02 of the app's package in an apk that aapt v1 made, so that anim
 * gets type 0x01 as the committed R.java has it (aapt v1 insists on attr there). Rewrites the type
 * names, the type chunks' ids and every reference in resources.arsc and in the compiled XML files.
 * Usage: java SwapTypes.java resources.apk
 */
public class SwapTypes {
    /**
     * Set by main before each entry is parsed; every helper reads and writes it at absolute
     * offsets, so they act only on the current entry and cannot run before main assigns it.
     */
    static ByteBuffer b;

    public static void main(String[] args) throws Exception {
        // Output goes to a sibling .tmp file and only replaces the apk after all entries are
        // written, so an exception while parsing leaves the input apk unchanged.
        Path apk = Path.of(args[0]), out = Path.of(args[0] + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : java.util.Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) table();
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 3) xml();
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // STORED entries need size, compressed size and CRC before putNextEntry or
                // ZipOutputStream throws; they come from data after the rewrite, as the old CRC no
                // longer matches, while deflated entries get them from the stream.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zip.putNextEntry(n);
                zip.write(data);
            }
        }
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void ref(int at) {
        int v = b.getInt(at);
        // The XOR flips the type byte between 01 and 02: 0x7f010005 becomes 0x7f020005 and back,
        // while ids of other types or packages stay as they are.
        if (v >>> 16 == 0x7f01 || v >>> 16 == 0x7f02) b.putInt(at, v ^ 0x00030000);
    }

    /** A Res_value: references and attribute references (plain or dynamic) carry an id. */
    static void value(int at) {
        int type = b.get(at + 3);
        if (type == 1 || type == 2 || type == 7 || type == 8) ref(at + 4);
    }

    static void xml() {
        // Starts after the outer chunk's header, whose size is the short at offset 2, and steps by
        // each chunk's 32-bit size at c+4.
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            int type = b.getShort(c), header = b.getShort(c + 2);
            if (type == 0x0180) for (int i = c + 8; i < c + b.getInt(c + 4); i += 4) ref(i);
            if (type == 0x0102) {
                int ext = c + header, size = b.getShort(ext + 10), count = b.getShort(ext + 12);
                // Attributes begin at the offset stored at ext+8 and are size bytes apart; the
                // typed value sits 12 bytes into each.
                for (int i = 0; i < count; i++) value(ext + b.getShort(ext + 8) + i * size + 12);
            }
        }
    }

    static void table() {
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            if (b.getShort(c) != 0x0200 || b.getInt(c + 8) != 0x7f) continue;
            // The type-name pool is at the offset held at c+268 and its string offset array
            // follows the pool header, so swapping the first two words swaps the names of types 1
            // and 2 without moving string data.
            int pool = c + b.getInt(c + 268), offsets = pool + b.getShort(pool + 2);
            int first = b.getInt(offsets);
            b.putInt(offsets, b.getInt(offsets + 4));
            b.putInt(offsets + 4, first);
            for (int t = c + b.getShort(c + 2); t < c + b.getInt(c + 4); t += b.getInt(t + 4)) {
                int type = b.getShort(t);
                if (type != 0x0201 && type != 0x0202) continue;
                // 3 - id maps 1 to 2 and 2 to 1 in both type-spec and type chunks; other ids stay.
                if (b.get(t + 8) == 1 || b.get(t + 8) == 2) b.put(t + 8, (byte) (3 - b.get(t + 8)));
                if (type == 0x0201) entries(t);
            }
        }
    }

    static void entries(int t) {
        int count = b.getInt(t + 12), start = t + b.getInt(t + 16), header = b.getShort(t + 2);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(t + header + i * 4);
            // -1 marks a slot with no entry in this chunk.
            if (offset == -1) continue;
            int e = start + offset, size = b.getShort(e);
            // Flag bit 1 clear means one value follows the entry header; set means a parent id at
            // e+8, a count at e+12, then 12-byte items of attribute id and value.
            if ((b.getShort(e + 2) & 1) == 0) {
                value(e + size);
                continue;
            }
            ref(e + 8);
            for (int m = 0, at = e + size; m < b.getInt(e + 12); m++, at += 12) {
                ref(at);
                value(at + 4);
            }
        }
    }
}
