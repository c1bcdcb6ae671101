/*
 * Writes log entries as separate text files under a per-day directory on external storage.
 * logEvent and logJson drop senders whose extracted tag is in ignoredTags and check
 * ClientInfoProvider.isEnabled. They then format a line and pass it to logMessage or logWarning,
 * which give writeLogAsync a level string. Each write runs on a background thread: it names the
 * file from a formatted line plus the time of day, ensures the date directory exists while pruning
 * old entries, and writes the message as the file body. One shared instance is reached through
 * getInstance.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ServerTime;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.ClientInfoProvider;

public class CrashLogWriter {
	
	/**
	 * Tags whose senders logEvent and logJson drop. The set is filled once at class load with
	 * three fixed strings, and duplicates collapse.
	 */
	private static final Set<String> ignoredTags = new HashSet<String>();
	static{
		ignoredTags.add(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		ignoredTags.add(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		ignoredTags.add(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
	}

	/**
	 * Minimum level, read from the event JSON, that logEvent needs before it writes anything: 499
	 * is dropped and 500 is logged.
	 */
	public final static int logLevelThreshold = 500;
	
	public void logEvent(String sender, String tag, JSONObject jsonData){
		if(ignoredTags.contains(extractTag(sender))) return;
		// optInt returns 0 when the key is missing or not numeric, so such events stay below the
		// threshold and are dropped.
		int level = jsonData.optInt(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		if(level >= logLevelThreshold && ClientInfoProvider.isEnabled())
			
			logMessage(sender, String.format(StringDecoder.decode(new byte[] {}, 
					new byte[] {}), sender, tag, level));
	}
	
	public void logJson(String sender, String tag, JSONObject json){
		if(ignoredTags.contains(extractTag(sender))) return;
		// Unlike logEvent there is no level check here; the whole JSON object is serialized into
		// the message.
		if(ClientInfoProvider.isEnabled())
			logWarning(sender, String.format(StringDecoder.decode(new byte[] {}, 
					new byte[] {}), sender, tag, json.toString()));
	}
	
	/**
	 * logMessage and logWarning differ only in the level string they pass to writeLogAsync.
	 */
	public void logMessage(String sender, String message){
		writeLogAsync(StringDecoder.decode(new byte[] {}, 
				new byte[] {}), sender, message);
	}
	
	public void logWarning(String sender, String message){
		writeLogAsync(StringDecoder.decode(new byte[] {}, 
				new byte[] {}), sender, message);
	}
	
	/**
	 * Takes the text that begins 6 characters after the first start marker and ends where a third
	 * search string first occurs. The endPos check requires the second marker at least 6
	 * characters past the start: with start 2 and end 10 it passes, with end 7 it returns null.
	 */
	private String extractTag(String tag){
		int startPos = tag.indexOf(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		int endPos = tag.indexOf(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		if(startPos != -1 && endPos >= startPos + 6) return tag.substring(startPos + 6, tag.indexOf(StringDecoder.decode(new byte[] {}, 
				new byte[] {})));
		else
			return null;
	}
	
	/**
	 * If both markers occur, keeps the text from 5 characters past the start marker up to another
	 * search string. Otherwise the whole input is kept. The result is prefixed with the first
	 * argument and a separator string.
	 */
	private String formatLogLine(String sender, String message){
		String tag = message;
		int startPos = tag.indexOf(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		int endPos = tag.indexOf(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		if(startPos != -1 && endPos != -1) tag = tag.substring(startPos + 5, tag.indexOf(StringDecoder.decode(new byte[] {}, 
				new byte[] {})));
		return sender + StringDecoder.decode(new byte[] {}, 
				new byte[] {}) + tag;
	}
	
	/**
	 * Writes the message to a file in today's log directory on a background thread.
	 * @param level
	 * @param sender
	 * @param message
	 */
	private void writeLogAsync(final String level, final String sender, final String message){
		// Each call creates a new cached pool and submits one task, so writes leave the caller's
		// thread and need not finish in call order.
		Executors.newCachedThreadPool().execute(new Runnable(){
			public void run() {
				String logLine = formatLogLine(level, sender);
				// The directory date comes from ServerTime, while the time of day in the file name
				// comes from System.currentTimeMillis.
				String dateString = DateHelper.formatDateWithStyle(new Date(ServerTime.getInstance().now()), DateStyle.YYYY_MM_DD);
				String logDirPath = prepareLogDir(dateString);
				// prepareLogDir returns null only when the parent directory cannot be listed, and
				// then nothing is written.
				if(logDirPath != null){
					logLine = String.format(StringDecoder.decode(new byte[] {}, 
							new byte[] {}), logLine, DateHelper.formatDateWithStyle(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
					String logFilePath = String.format(StringDecoder.decode(new byte[] {}, 
							new byte[] {}), logDirPath, sanitize(logLine));
					FileUtils2.writeTextFile(logFilePath, message, false);
				}
			}
		});
	}
	
	/**
	 * Replaces every match of a regular expression; its only caller applies it to the text used as
	 * the file name.
	 */
	private String sanitize(String string){
		return string.replaceAll(StringDecoder.decode(new byte[] {}, 
				new byte[] {}), StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
	}
	
	/**
	 * Returns the log directory for the given date, creating it if needed.
	 * @param dateString
	 * @return
	 */
	private String prepareLogDir(String dateString){
		String dirTemplate = StringDecoder.decode(new byte[] {}, 
				new byte[] {});
		// The template is formatted with the external storage root to give the parent log
		// directory.
		String dir = String.format(dirTemplate, Environment.getExternalStorageDirectory());
		File dirFile = new File(dir);
		if(!dirFile.exists()) dirFile.mkdirs();
		File[] files = dirFile.listFiles();
		// listFiles returns null when the path is not a readable directory.
		if(files == null) return null;
		// oldest first
        Arrays.sort(files, new Comparator() {
            public int compare(Object arg0, Object arg1) {
                return compareByModified((File) arg0, (File) arg1);
            }
            public int compareByModified(File file0, File file1) {
                long diff = file0.lastModified() - file1.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }
        });
        // keep only the three most recently modified entries
        int logDirCount = files.length;
        // With 5 entries c is 2, so files[0] and files[1], the two oldest, are deleted. Pruning
        // runs before today's directory is created, so up to four entries can then exist.
        if(logDirCount > 3){
        	for(int i = 0, c = logDirCount - 3; i < c; i++){
        		FileUtils2.deleteFile(files[i].getAbsolutePath());
        	}
        }
        // The date directory is a child of the parent, joined by a separator string.
        String logDirPath = dir + StringDecoder.decode(new byte[] {}, 
				new byte[] {}) + dateString;
        dirFile = new File(logDirPath);
        if(!dirFile.exists() && dirFile.mkdirs()){ 
        	return dirFile.getAbsolutePath();
        }
        return dirFile.getAbsolutePath();
	}
	
	/**
	 * The JVM initialises this holder class once, on the first getInstance call, so one instance
	 * is created lazily without locking.
	 */
	private static class SingletonHolder{
		
		private static final CrashLogWriter instance = new CrashLogWriter();
		
	}
	
	private CrashLogWriter(){}
	
	public static CrashLogWriter getInstance(){
		return SingletonHolder.instance;
	}

}
