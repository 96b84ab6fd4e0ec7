/*
 * Long setting stored as its decimal string; parse throws NumberFormatException on malformed text,
 * which propagates out of load.
 */
package konoha.ninja.storm.run.progress.store;

public class LongPreference extends Preference {

	
	private long value;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public LongPreference(int id) {
		super(id);
	}

	@Override
	public String serialize() {
		return String.valueOf(value);
	}

	@Override
	public void parse(String text) {
		value  = Long.parseLong(text);
	}


}
