/*
 * Holds one leaderboard row with a display name, player id, score count, rank and highlight flag,
 * with chained setters and two factory methods.
 */
package konoha.ninja.storm.run.leaderboard;

import com.ninja.game.fw.util.LongHolder;

public class ScoreEntry {
	
	private String name;
	private String playerId;
	private LongHolder counter;
	private long rank;
	private boolean highlighted;
	/**
	 * Shared by every entry; setMaxLength on any instance changes the limit that setName applies
	 * to all of them.
	 */
	private static int maxLength = 30;
	
	private ScoreEntry() {
		counter = new LongHolder();
		highlighted = false;
	}
	
	public ScoreEntry setName(String name) {
		if (name.length() > maxLength) {
			this.name = name.substring(0, maxLength);			
		} else {
			this.name = name;
		}
		return this;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPlayerId() {
		return playerId;
	}
	
	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	/**
	 * Names within maxLength are returned whole; longer ones are cut to the first word, then to
	 * maxLength. For example, with 5, "Red Fox" gives "Red" and "Shadowfang" gives "Shado".
	 */
	public String getTruncatedName(int maxLength) {
		String name;
      	if (this.name.length() <= maxLength) {
      		name = this.name;
      	} else {
      		int index = this.name.indexOf(" ");
      		if (index > 0) {
	      		name = this.name.substring(0, this.name.indexOf(" "));
	      		if (name.length() > maxLength) {
	      			name = name.substring(0, maxLength);
	      		}
      		} else {
      			name = this.name.substring(0, maxLength);
      		}
      	}
		return name;
	}
	
	public ScoreEntry setCount(long value) {
		counter.set(value);
		return this;
	}
	
	public long getCount() {
		return counter.get();
	}
	
	public ScoreEntry setRank(long rank) {
		this.rank = rank;
		return this;
	}
	
	public long getRank() {
		return rank;
	}
	
	public ScoreEntry setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		return this;
	}
	
	public boolean isHighlighted() {
		return highlighted;
	}
	
	public void setMaxLength(int max) {
		maxLength = max;
	}

	/**
	 * Assigns the name as given, without the maxLength cut that setName applies.
	 */
	public void update(String name, String playerId, long count, long rank, boolean highlighted) {
		this.name = name;
		counter.set(count);
		this.rank = rank;
		this.highlighted = highlighted;
		this.playerId = playerId;
	}
	
	public static ScoreEntry create(String name, String playerId, long count, long rank) {
		ScoreEntry entry = new ScoreEntry();
		entry.setPlayerId(playerId);
		entry.setName(name);
		entry.setCount(count);
		entry.setRank(rank);
		return entry;
	}
	
	/**
	 * Leaves name and player id unset, so setName or update should run before the name is read.
	 */
	public static ScoreEntry createEmpty() {
		return new ScoreEntry();
	}
	
}
