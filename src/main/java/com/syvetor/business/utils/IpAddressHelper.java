/*
 * Walks the network interfaces to find the first IPv4 address that is not loopback. It returns an
 * empty string when none is found or enumeration fails.
 */
package com.syvetor.business.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机 IP 地址
 */
public class IpAddressHelper {

    private IpAddressHelper() {
    }

    /**
     * 本机第一个非回环 IPv4 地址，取不到时为空串
     */
    public static String getDeviceIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped, and the enumeration order of
                // the rest decides which address wins.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a SocketException from the enumeration, is printed and ends
            // the search with the empty-string result.
            e.printStackTrace();
        }
        return "";
    }
}
