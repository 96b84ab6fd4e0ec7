package konoha.ninja.storm.run.leaderboard;

/**
 * Posted to the UI thread so that IconDownloadTask is created and executed there.
 */
class IconFetchLauncher implements Runnable {
    final RankedScoresCallback callback;

    IconFetchLauncher(RankedScoresCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.new IconDownloadTask().execute();
    }
}
