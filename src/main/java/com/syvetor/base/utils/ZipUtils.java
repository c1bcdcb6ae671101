/*
 * Converts strings to and from compressed bytes in two formats: a single-entry zip archive
 * (compress and decompress) and a raw Deflater stream (deflate and inflate). All four methods use
 * the shared charsetName for the text bytes, so each pair must be used together for data to
 * round-trip. Failures are printed and returned as null.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * Used both to encode text before compressing and to decode it after, so changing it breaks
     * reading of data written earlier.
     */
    public static final String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 使用zip进行压缩
     * 字符串压缩为byte[]
     */
    public static byte[] compress(String str) {
        // Null or empty input returns null rather than an empty archive.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ByteArrayOutputStream outputStream = null;
        ZipOutputStream gzip = null;
        try {
            outputStream = new ByteArrayOutputStream();
            gzip = new ZipOutputStream(outputStream);
            gzip.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            gzip.write(str.getBytes(charsetName));
            gzip.closeEntry();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Closing the ZipOutputStream in finally writes the archive's trailing directory, so the
        // bytes are complete only after that point; a closed ByteArrayOutputStream can still be
        // read.
        return outputStream.toByteArray();
    }

    /**
     * 使用zip进行解压缩
     */
    public static String decompress(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Stays null if reading throws an IOException.
        String decompressedStr = null;
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        ZipInputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream();
            bis = new ByteArrayInputStream(bytes);
            // 使用ZipInputStream解压缩
            gzip = new ZipInputStream(bis);
            // Only the first entry is read and its name is ignored; with no entry, the read loop
            // ends at once.
            gzip.getNextEntry();
            // 使用ByteArrayOutputStream收集解压缩后的数据
            byte[] buf = new byte[1024];
            int len;
            while ((len = gzip.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            // 解压完成后将数据转换成new String
            decompressedStr = bos.toString(charsetName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return decompressedStr;
    }

    // deflate
    public static byte[] deflate(String input, int level, boolean nowrap) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        byte[] bytes;
        try {
            byte[] bytesEncoded = input.getBytes(charsetName);
            // 设置合理的压缩输出长度
            int len = bytesEncoded.length + 10 + new Double(
                    Math.ceil(bytesEncoded.length * 0.25f)).intValue();
            // For 100 encoded bytes the buffer is 100 + 10 + 25 = 135 bytes. A single deflate call
            // writes at most that many, so any compressed output beyond it is not collected.
            byte[] out = new byte[len];
            // Setting nowrap to true omits the zlib header and checksum, so inflate must use the
            // same nowrap value to read the result.
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(bytesEncoded);
            // 调用方法，表示压缩参数输入完成
            deflater.finish();
            // out输出压缩后参数数组，返回压缩长度
            int outLenth = deflater.deflate(out);
            // Releases the deflater's native resources before the used prefix of out is copied.
            deflater.end();
            bytes = Arrays.copyOf(out, outLenth);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bytes;
    }

    public static String inflate(byte[] in, int len, boolean nowrap) {
        if (in == null) return null;
        // 解压缩
        String new_String;
        try {
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(in);
            // len is the caller's bound on the decompressed size, and one inflate call fills at
            // most len bytes. Malformed input throws DataFormatException, which the catch below
            // turns into null.
            byte[] out = new byte[len];
            int count = inflater.inflate(out);
            inflater.end();
            byte[] ugzipTxtBytes = Arrays.copyOf(out, count);
            new_String = new String(ugzipTxtBytes, charsetName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return new_String;
    }
}
