/*
 * Boolean setting stored as "1" or "0"; parsing treats any non-zero integer as true and throws on
 * non-numeric text.
 */
package konoha.ninja.storm.run.progress.store;

public class BoolPreference extends Preference{

	private boolean flag;

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public BoolPreference(int id) {
		super(id);
	}

	@Override
	public String serialize() {
		return flag ? String.valueOf(1) : String.valueOf(0);
	}

	@Override
	public void parse(String text) {
		flag = Integer.parseInt(text) != 0;
	}


}
