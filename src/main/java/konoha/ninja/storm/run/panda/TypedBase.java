/*
 * Stores the Typed type id, -1 until set; subclasses implement the rest.
 */
package konoha.ninja.storm.run.panda;

public abstract class TypedBase implements Typed {
	protected int typeId = -1;

	@Override
	public int getTypeId() {
		return typeId;
	}

	@Override
	public void setTypeId(int id) {
		typeId = id;
	}
}
