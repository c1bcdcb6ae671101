/*
 * Static helpers that turn a file or a string into a hex digest text. md5File hashes a whole file
 * through a read-only memory map and formats the digest with String.format. md5 hashes a string's
 * bytes and renders them through toHex, which builds the text byte by byte with byteToHex and the
 * HEX_DIGITS table. Both hash methods get their MessageDigest from a decoded algorithm name, and
 * they report failures by printing the stack trace instead of throwing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    public static String md5File(File file) {

        String value = null;

        long ts = System.currentTimeMillis();
        FileInputStream in = null;

        try {

            MappedByteBuffer byteBuffer;
            in = new FileInputStream(file);
            FileChannel channel = in.getChannel();
            // The whole file is mapped as one region from offset 0 to its current length;
            // FileChannel.map rejects sizes above Integer.MAX_VALUE, so larger files end in the
            // catch block with a null result.
            byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(byteBuffer);
            // Signum 1 makes the digest read as a non-negative number. The width of two hex
            // characters per digest byte keeps leading zeros: a 16-byte digest gives the pattern
            // %032x, so a digest whose first byte is 0x0A prints starting with 0a rather than a.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%0" + md5.getDigestLength() * 2 + "x", bi);

        } catch (Exception ex) {
            // Any failure, such as a missing file, a mapping error or an unknown algorithm, leaves
            // value null, and null is returned.
            ex.printStackTrace();
        } finally {

            // Closing the stream also closes the channel obtained from it; in is still null here
            // only if opening the file failed.
            if (in != null) {

                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525926L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (value);
    }

    public static String md5(String message) {

        long ts = System.currentTimeMillis();

        String msg = null;
        MessageDigest md5 = null;

        try {
            // If the digest cannot be created, msg keeps this copy of the input, and that copy is
            // returned. A null message throws here, so the method returns null.
            msg = new String(message);
            md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so the same text can hash differently
            // where that default differs.
            msg = toHex(md5.digest(msg.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525926L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (msg);
    }

    public static String toHex(byte[] d) {

        long ts = System.currentTimeMillis();

        StringBuffer sb = new StringBuffer();

        // Each byte adds exactly two table entries, so an empty array gives an empty string.
        for (int i = 0; i < d.length; i++) {
            sb.append(byteToHex(d[i]));
        }

        String ret = sb.toString();

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525926L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (ret);
    }

    /**
     * Sixteen entries indexed by nibble value 0 to 15; byteToHex reads two of them per byte.
     */
    private static final String[] HEX_DIGITS = {
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    private static String byteToHex(byte ib) {

        long ts = System.currentTimeMillis();

        int tmpib = (int) ib;

        // A Java byte is signed, so negative values are shifted into 0 to 255: -1 becomes 255,
        // which splits into top 15 and bot 15.
        if (tmpib < 0) {
            tmpib += 256;
        }

        // Integer division and remainder by 16 give the high and low nibbles; for example, 171
        // gives 10 and 11.
        int top = tmpib / 16;
        int bot = tmpib % 16;
        String ob = HEX_DIGITS[top] + HEX_DIGITS[bot];

        ts = System.currentTimeMillis() - ts;
        if (ts > 1681286525926L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (ob);
    }
}
