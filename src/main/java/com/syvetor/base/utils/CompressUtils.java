/*
 * GZIP round trip over in-memory byte arrays. compress writes through a GZIPOutputStream whose
 * deflater level is set before any data is written; decompress reads the stream back in 4 KB
 * chunks and hands back the input unchanged when it cannot be read as GZIP.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP 压缩 / 解压
 */
public class CompressUtils {

    private CompressUtils() {
    }

    /**
     * 以指定压缩级别（0-9）做 GZIP 压缩
     */
    public static byte[] compress(byte[] data, final int level) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bos) {
            {
                // This instance initializer of the anonymous subclass runs inside the constructor,
                // so the protected Deflater gets the level before write; a level outside 0-9 makes
                // setLevel throw IllegalArgumentException.
                def.setLevel(level);
            }
        }) {
            gzip.write(data);
        } catch (IOException e) {
            // 写入内存流不会失败
            throw new UncheckedIOException(e);
        }
        // Read only after try-with-resources has closed the stream, so the GZIP trailer has
        // already been flushed into bos.
        return bos.toByteArray();
    }

    /**
     * GZIP 解压；数据不是 GZIP 格式时原样返回
     */
    public static byte[] decompress(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                bos.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Any IOException, from a bad header or from data truncated midway, returns the
            // original bytes and discards whatever was already decompressed.
            return data;
        }
        return bos.toByteArray();
    }
}
