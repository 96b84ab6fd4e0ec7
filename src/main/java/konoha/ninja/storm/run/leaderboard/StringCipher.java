/*
 * Wraps a TextCipher, keyed by a fixed char array, as a singleton that encrypts and decrypts
 * strings. init must run before getInstance returns anything but null. Failures are logged, not
 * thrown.
 */
package konoha.ninja.storm.run.leaderboard;

import com.ninja.game.fw.utils.GameLog;
import com.ninja.game.fw.utils.TextCipher;

public class StringCipher {

	// ////////////////////////////////////////////////////
	// singleton period
	// ////////////////////////////////////////////////////
	private static StringCipher instance;

	// ////////////////////////////////////////////////////
	// private members
	// ////////////////////////////////////////////////////
	private TextCipher cipher;

	// ////////////////////////////////////////////////////
	// class life cycle
	// ////////////////////////////////////////////////////
	private StringCipher() {
		char[] chars = new char[] { 'C', 'H', 'A', 'N', 'G', 'E', '_', 'M', 'E' };
		cipher = new TextCipher(chars);
	}

	public static void init() {
		instance = new StringCipher();
	}

	// ////////////////////////////////////////////////////
	// public interfaces
	// ////////////////////////////////////////////////////
	public static StringCipher getInstance() {
		return instance;
	}

	public String decrypt(String str) {
		try {
			// On failure the error is logged and null is returned.
			return cipher.decrypt(str);
		} catch (Exception e) {
			GameLog.error(e.getMessage());
			return null;
		}
	}

	public String encrypt(String str) {
		try {
			// String.valueOf turns a null input into the text "null" before encryption. On failure
			// that same text is returned unencrypted.
			return cipher.encrypt(String.valueOf(str));
		} catch (Exception e) {
			GameLog.error(e.getMessage());
			return String.valueOf(str);
		}
	}
}
