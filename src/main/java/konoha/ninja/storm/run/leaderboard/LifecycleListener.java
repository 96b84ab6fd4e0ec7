/*
 * A pair of callbacks for an object that must react when its owner starts and stops.
 */
package konoha.ninja.storm.run.leaderboard;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
