/*
 * Holds the crash notification id, which CrashReportDialog cancels, and a default channel string.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {
	public static final int notificationId = 1008;
	public static final String defaultChannel = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
}
