/*
 * Integer setting stored as its decimal string; parse throws NumberFormatException on text that is
 * not an int, and load passes it on.
 */
package konoha.ninja.storm.run.progress.store;

public class IntPreference extends Preference {


	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public IntPreference(int id) {
		super(id);
	}

	@Override
	public String serialize() {
		return String.valueOf(value);
	}

	@Override
	public void parse(String text) {
		value  = Integer.parseInt(text);
	}




}
