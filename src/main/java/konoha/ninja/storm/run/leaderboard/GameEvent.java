package konoha.ninja.storm.run.leaderboard;

public class GameEvent {
	
	public static final int EVENT_KIND_0 = 0;
	public static final int EVENT_KIND_1 = 1;
	public static final int EVENT_KIND_2 = 2;
	public static final int EVENT_KIND_3 = 3;
	public static final int EVENT_KIND_4 = 4;
	public static final int EVENT_KIND_5 = 5;
	
	private int type;
	private long value;
	private long timestamp;
	private ScoreEntry record;
	
	private static GameEvent instance;
	
	private GameEvent() {
	}
	
	public int getType() {
		return type;
	}
	
	public long getValue() {
		return value;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public ScoreEntry getRecord() {
		return record;
	}
	
	/**
	 * Always returns the same shared object with its fields overwritten, so an event held from an
	 * earlier call shows the latest values.
	 */
	public static GameEvent obtain(int type, long value, long timestamp, ScoreEntry record) {
		if (instance == null) {
			instance = new GameEvent();
		}
		instance.type = type;
		instance.value = value;
		instance.timestamp = timestamp;
		instance.record = record;
		return instance;
	}
	
}
