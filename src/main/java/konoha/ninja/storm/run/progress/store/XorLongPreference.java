/*
 * Long setting held in memory XOR-ed with a fixed mask and written through StringCipher. Serialize
 * and parse work on the masked field, so the stored text holds the masked number, which getValue
 * unmasks.
 */
package konoha.ninja.storm.run.progress.store;

import konoha.ninja.storm.run.leaderboard.StringCipher;

public class XorLongPreference extends Preference {

	private static final int DEFAULT_MASK = 0xB;
	// kept XOR-masked in memory
	private long value;

	public long getValue() {
		return value ^ DEFAULT_MASK ;
	}

	public void setValue(long value) {
		this.value = DEFAULT_MASK ^ value;
	}

	public XorLongPreference(int id) {
		super(id);
		this.setValue(0);
	}

	@Override
	public String serialize() {
		StringCipher cipher = StringCipher.getInstance();
		return cipher.encrypt(String.valueOf(value)); 
	}

	@Override
	public void parse(String text) {
		StringCipher cipher = StringCipher.getInstance();
		String s =  cipher.decrypt(text);
		value = Long.parseLong(s);
	}

}
