/*
 * Accumulates one run's distance, coins, powerups and smashed items and turns each into a score
 * using the current multiplier. Call reset() before a run: it zeroes every tally and reads the
 * selected mode's icon for the start bonus and the doubled flag. Distance, coin and powerup scores
 * are recomputed from the full totals on each add, so a multiplier change reprices all of them.
 * Item score instead grows per smash at the multiplier of that moment.
 */
package konoha.ninja.storm.run.progress;

import com.ninja.game.fw.core.IntCounter;

import konoha.ninja.storm.run.entity.GameObject;
import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.store.GameData;

public class RunStats implements ScoreProvider {
	
	private IntCounter distanceCounter = new IntCounter();
	private long distanceScore;
	private IntCounter coinCounter = new IntCounter();
	private long coinScore;
	private long powerupScore;
	private long itemScore;
	private IntCounter smashCounter = new IntCounter();
	private IntCounter powerupCounter = new IntCounter();
	private long timedFrom;
	private int level;
	private int bonusMultiplier;
	private boolean timing;
	private static final int POINTS_PER_LEVEL = 1000;
	private boolean doubled;
	private int startBonus;
	
	private float distanceMetres;
	private float pendingFraction;
	
	public int getDistance() {
		return distanceCounter.get();
	}

	public int getCoins() {
		return coinCounter.get();
	}

	/**
	 * The total is capped at 99999999, so parts summing to 100000050 report 99999999.
	 */
	public long getTotalScore() {
		long score = distanceScore +	coinScore + powerupScore + itemScore;
		if (score > 99999999L) {
			score = 99999999L;
		}
		return score;
	}

	public int getSmashCount() {
		return smashCounter.get();
	}

	public int getMultiplier() {
		return StatsTracker.getInstance().getQuestSet().getMultiplier() + 
				bonusMultiplier + startBonus;
	}

	/**
	 * With doubled set, costs run one level behind. Level 0 costs 1000 and level l costs 2^l *
	 * 1000, so level 3 gives 8000, or 4000 when doubled. Doubled at level 0 gives l = -1 and a
	 * cost of 0.
	 */
	public int getNextLevelCost() {
		int l = (doubled ? level - 1 : level);
		return l < 0 ? 
				0: l == 0 ? 
						POINTS_PER_LEVEL :
				(int)Math.pow(2, l)* POINTS_PER_LEVEL;
	}
	
	public int getNextLevel() {
		return level + 1;
	}

	public long getTimedDistance() {
		// Distance covered since startTimer(), never negative, and 0 while no timer runs.
		return timing ? Math.max(getDistance() - timedFrom, 0 ) : 0;
	}

	public int getPowerupCount() {
		return powerupCounter.get();
	}

	public long getItemScore() {
		return this.itemScore;	
	}
       
	public void reset() {
		this.distanceMetres = 0;
		this.distanceCounter.set(0);
		this.coinCounter.set(0);
		this.itemScore = 0;
		this.powerupScore = 0;
		this.coinScore = 0;
		this.distanceScore = 0;
		this.smashCounter.set(0);
		this.powerupCounter.set(0);
		this.bonusMultiplier = 0;
		this.level = 0;
		this.timing = false;
		this.timedFrom = -1;
		this.pendingFraction = 0;
		
		ItemIcon icon = GameData.getInstance().getNinjaModes().getSelectedMode().getIcon();
		this.startBonus = icon.getMultiplierBonus();
		this.doubled = icon.isDoubled();
		
	}

	/**
	 * Metres accumulate as a float and points are derived from the running total, so ten calls of
	 * 25 m give 12 points, not ten truncated 1s.
	 */
	public void addDistance(float metres, float speed) {
		this.distanceMetres += metres;
		this.distanceCounter.set(metresToPoints(distanceMetres));
		this.distanceScore = 
					scoreForDistance(getDistance(),
					getMultiplier());
		
	}
	
	public float getDistanceMetres() {
		return this.distanceMetres;
	}

	public void addCoins(int coins, float chance) {
		// fractional bonus coins accumulate until they add up to whole coins
		this.pendingFraction +=  coins * chance;
		int extraCoins = 0;
		// For example, 3 coins at chance 0.5 add 1.5, giving one extra coin and carrying 0.5 to
		// the next call.
		while (this.pendingFraction >= 1f) {
			this.pendingFraction -= 1;
			extraCoins++;
		}
		coins += extraCoins;
		this.coinCounter.set(getCoins()+ coins );
		
		// The wallet is credited only for a positive amount, extras included.
		if (coins > 0) {
			GameData.getInstance().getCoinWallet().addCoins(coins);
			
		}
		
		this.coinScore = scoreForCoins(getCoins(), getMultiplier());
	}

	public int addItemScore(GameObject obstacle, int combo) {
		this.smashCounter.set(getSmashCount() + 1);
		int multi = getMultiplier();
		BoxType box = 
				BoxType.find(obstacle.getTypeId());
		// Unknown obstacle types fall back to 25 points; 25 at combo 2 with multiplier 3 scores
		// 150.
		int points = box != null ? box.getPoints(): 25;
		int score = points * combo * multi;
		this.itemScore += score;
		return score;
	}
	
	public void addPowerup(int n) {
		this.powerupCounter.set(powerupCounter.get() + n);
		this.powerupScore = 
				scoreForPowerups(powerupCounter.get(), 
						getMultiplier());
	}
	
	public static int metresToPoints(float metres) {
		return (int)(metres * 0.05f);
	}
	
	public static int  pointsToMetres(float points) {
		return (int) (points / 0.05f);
	}

	public void levelUp() {
		level++;
		// Level stops at 8, which caps getNextLevelCost at 256000, or 128000 when doubled.
		if (level > 8) {
			level = 8;
		}
	}

	public void setBonusMultiplier(int bonusMultiplier) {
		this.bonusMultiplier = bonusMultiplier;
	}
	
	public void startTimer() {
		this.timing = true;
		this.timedFrom = getDistance();
	}

	public void stopTimer() {
		this.timing = false;
		this.timedFrom = -1;
	}
	
	private RunStats() {
		
	}
	
	public static RunStats create() {
		return new RunStats();
	}

	public static long scoreForDistance(long distance, int multi) {
		return 2 * distance * multi;
	}
	
	public static long scoreForCoins(int coins, int multi) {
		return coins * 5 * multi;
	}
	
	public static long scoreForPowerups(int count, int multi) {
		return count * 50 * multi;
	}

}
