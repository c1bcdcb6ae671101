/*
 * Wraps the ByteTransform byte-level encode and decode, and adds string entry points that turn
 * text into bytes using a charset name from StringDecoder, pass them through the byte methods, and
 * carry the result as Base64 text. Each method records a start time, computes elapsed milliseconds
 * after its work, and prints only when that count exceeds a fixed constant. The string methods
 * return null when the charset name is rejected.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherCodec {
	public static byte[] encrypt(byte[] data) {
		long l = System.currentTimeMillis();
		data = ByteTransform.encode(data, 1);
		// From here l holds elapsed milliseconds, not the start time.
		l = System.currentTimeMillis() - l;
		if (l > 1681286525812L)
			System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return data;
	}
	
	public static byte[] decrypt(byte[] data) {
		long l = System.currentTimeMillis();
		data = ByteTransform.decode(data);
		l = System.currentTimeMillis() - l;
		if (l > 1681286525812L)
			System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return data;
	}
	
	public static String encryptToBase64(String content) {
		long l = System.currentTimeMillis();
		try {
			// Base64.DEFAULT inserts line breaks, which Base64.decode in decryptFromBase64 accepts
			// back.
			content = Base64.encodeToString(encrypt(content.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// The failure path does the same timing check before returning null, so callers must
			// handle null.
			l = System.currentTimeMillis() - l;
			if (l > 1681286525812L)
				System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		l = System.currentTimeMillis() - l;
		if (l > 1681286525812L)
			System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return content;
	}
	
	public static String decryptFromBase64(String content) {
		long l = System.currentTimeMillis();
		try {
			// Malformed Base64 throws IllegalArgumentException, which this catch does not handle.
			byte[] desData = decrypt(Base64.decode(content, Base64.DEFAULT));
			// The same charset call as in encryptToBase64 lets a round trip restore the original
			// text.
			content = new String(desData, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			l = System.currentTimeMillis() - l;
			if (l > 1681286525812L)
				System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		l = System.currentTimeMillis() - l;
		if (l > 1681286525812L)
			System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return content;
	}
	
	/**
	 * The args parameter is ignored; if decoding fails, println prints the word null.
	 */
	public static void printSecret(String[] args) {
		long l = System.currentTimeMillis();
		String s = StringDecoder.decode(new byte[]{}, new byte[]{});
		System.out.println(decryptFromBase64(s));
		l = System.currentTimeMillis() - l;
		if (l > 1681286525812L)
			System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
}
