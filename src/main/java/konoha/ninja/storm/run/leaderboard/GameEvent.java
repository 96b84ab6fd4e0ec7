/*
 * Carries one leaderboard event (a TYPE_ code, a value, a score and a ScoreEntry) in a single
 * shared object.
 */
package konoha.ninja.storm.run.leaderboard;

public class GameEvent {
	
	public static final int TYPE_PERSONAL_RECORD = 0;
	public static final int TYPE_FRIEND_RECORD = 1;
	public static final int TYPE_WORLD_RECORD_SET = 2;
	public static final int TYPE_WORLD_RECORD = 3;
	public static final int TYPE_TODAY_RECORD_SET = 4;
	public static final int TYPE_TODAY_RECORD = 5;
	
	private int type;
	private long value;
	private long score;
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
	
	public long getScore() {
		return score;
	}
	
	public ScoreEntry getRecord() {
		return record;
	}
	
	/**
	 * Reuses the one shared instance and overwrites its fields, so a GameEvent returned earlier
	 * now shows the new event; read it before the next obtain.
	 */
	public static GameEvent obtain(int type, long value, long score, ScoreEntry record) {
		if (instance == null) {
			instance = new GameEvent();
		}
		instance.type = type;
		instance.value = value;
		instance.score = score;
		instance.record = record;
		return instance;
	}
	
}
