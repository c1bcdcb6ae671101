/*
 * Thin pass-through that returns the GZIP bytes produced by CompressUtils.compress at the given
 * level.
 */
package com.syvetor.base.utils;

/**
 * 数据编码：按给定级别做 GZIP 压缩（与 {@link CompressUtils#compress(byte[], int)} 相同），结果由调用方再做 Base64。
 */
public class EncodeUtils {

    private EncodeUtils() {
    }

    public static byte[] encode(byte[] data, int level) {
        return CompressUtils.compress(data, level);
    }
}
