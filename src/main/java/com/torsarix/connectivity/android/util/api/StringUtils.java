package com.torsarix.connectivity.android.util.api;

import android.support.annotation.Nullable;

import java.util.regex.Pattern;

public class StringUtils {

	// Not allowed to instantiate from other classes, so, PRIVATE constructor.
	private StringUtils() { }

	/**
	 * Removes white spaces from a source String.
	 * A <CODE>null</CODE> string input will return a <CODE>null</CODE> string output.
	 * A <CODE>empty</CODE> string ("") input will return a <CODE>empty</CODE> string ("") output.
	 *
	 * <pre>
	 * StringUtils.deleteWhitespace(null)         = null
	 * StringUtils.deleteWhitespace("")           = ""
	 * StringUtils.deleteWhitespace("abc")        = "abc"
	 * StringUtils.deleteWhitespace("   ab  c  ") = "abc"
	 * </pre>
	 *
	 * @param str  the source String to be processed
	 * @return str without whitespaces, <CODE>null</CODE> if str input is <CODE>null</CODE>
	 */
	public static String deleteWhitespace(String str) {
		if (str == null) {
			return null;
		}
		if (str.isEmpty()) {
			return str;
		}
		int sz = str.length();
		char[] chs = new char[sz];
		int count = 0;
		for (int i = 0; i < sz; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				chs[count++] = str.charAt(i);
			}
		}
		if (count == sz) {
			return str;
		}
		return new String(chs, 0, count);
	}

	/**
	 * Removes single and double quotes from a source String.
	 *
	 * @param str the source String to be processed
	 * @return str without quotes, or str itself if it is <CODE>null</CODE> or empty
	 */
	@Nullable
	public static String replaceLiteral(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		str = str.replaceAll(Pattern.quote("'"), "");
		str = str.replaceAll(Pattern.quote("\""), "");
		return str;
	}

}
