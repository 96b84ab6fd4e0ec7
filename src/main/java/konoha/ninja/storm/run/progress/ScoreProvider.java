/*
 * Read-only contract for a run's results: the total score is a long, while distance and coins are
 * ints.
 */
package konoha.ninja.storm.run.progress;

/**
 * What a run's statistics report: the total score, the distance in metres and the coins picked
 * up. RunStats implements it.
 */
public interface ScoreProvider {
	long getTotalScore();

	int getDistance();

	int getCoins();
}
