package konoha.ninja.storm.run.leaderboard;

/**
 * Posted to the UI thread so that AvatarDownloadTask is created and executed there.
 */
class AllScoresIconLauncher implements Runnable {
    final AllScoresCallback callback;

    AllScoresIconLauncher(AllScoresCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.new AvatarDownloadTask().execute();
    }
}
