/*
 * Hashes files and strings and turns digest bytes into text. getFileDigest maps a whole file into
 * memory, hashes it and returns fixed-width lowercase hex. getStringDigest hashes a string's
 * default-charset bytes and passes them to bytesToString, which uses byteToString to map each byte
 * to two entries of the nibbleSymbols table. getStringMd5 stands alone and always uses MD5 over
 * UTF-8. Exceptions are caught and printed, not thrown.
 */
package com.syvetor.base.utils;

import static com.syvetor.vipgift.StringDecoder.decode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    // 按半字节（0-15）查表使用的字符
    private final static String[] nibbleSymbols = {decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}),
            decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}),
            decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}),
            decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}),
            decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}),
            decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}),
            decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}),
            decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})};

    /**
     * 获取文件的摘要值
     *
     * @param file 文件
     * @return 摘要值，失败时为 null
     */
    public static String getFileDigest(File file) {
        FileInputStream in = null;
        String value = null;
        try {
            in = new FileInputStream(file);
            // The mapping runs from offset 0 to file.length(), so the whole file goes to the
            // digest in one update call.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 reads the digest as non-negative, so a first byte of 0x80 or more gives no
            // minus sign.
            BigInteger bi = new BigInteger(1, digest.digest());
            // The width is twice the digest length, with zero padding, so leading zero bytes
            // survive; for a 16-byte digest the format is "%032x".
            value = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // in stays null if the stream constructor threw, and then close is skipped.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }


    /**
     * 获取字符串的摘要值
     *
     * @param s 字符串
     * @return 摘要值，失败时为 null
     */
    public static String getStringDigest(String s) {
        String mdString = null;
        try {
            mdString = new String(s);
            MessageDigest md = MessageDigest.getInstance(decode(new byte[]{}, new byte[]{}));

            // getBytes() uses the platform default charset, so non-ASCII text may hash differently
            // from one platform to another.
            byte[] data = md.digest(mdString.getBytes());//摘要后的字节数组
            mdString = bytesToString(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mdString;
    }

    /**
     * 按半字节查表将字节数组转换为字符串
     *
     * @param b 字节数组
     * @return 转换后的字符串
     */
    public static String bytesToString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        // Each byte becomes two symbols, high nibble first; an empty array gives an empty string.
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToString(b[i]));
        }
        return resultSb.toString();
    }

    /**
     * 字符串的 MD5（小写十六进制），失败时为 null
     */
    public static String getStringMd5(String s) {
        try {
            // Unlike getStringDigest, this uses UTF-8; a null s throws inside the try and so
            // returns null.
            byte[] data = MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte value : data) {
                // Masking with 0xff maps a negative byte into 0-255, so -1 prints "ff", and %02x
                // pads 10 to "0a".
                sb.append(String.format("%02x", value & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String byteToString(byte b) {
        int n = b;
        // Java bytes are signed; adding 256 moves -128..-1 to 128..255, which keeps both indices
        // below within 0-15.
        if (n < 0) {
            n += 256;
        }
        // For example 0xAB (171): 171/16 = 10 and 171%16 = 11 pick the table entries at 10 and 11.
        int d1 = n / 16;
        int d2 = n % 16;
        return nibbleSymbols[d1] + nibbleSymbols[d2];
    }
}
