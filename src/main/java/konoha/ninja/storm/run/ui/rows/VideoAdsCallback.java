/*
 * Lifecycle listener for a VideoAdRow. onStart asks the row for a video. onStop puts the row into
 * a no-video state: it hides the title, subtitle, watch button, spinner and coin badge, and shows
 * a retry button and a message over the background.
 */
package konoha.ninja.storm.run.ui.rows;

import konoha.ninja.storm.run.leaderboard.LifecycleListener;

class VideoAdsCallback implements LifecycleListener {

    final VideoAdRow row;

    VideoAdsCallback(VideoAdRow row) {
        this.row = row;
    }

    @Override
    public void onStart() {
        row.requestVideo();
    }

    @Override
    public void onStop() {
        row.subtitleText.setVisible(false);
        row.backgroundSprite.setVisible(true);
        row.getButton().setVisible(false);
        row.getButton().setEnabled(false);
        row.retryButton.setVisible(true);
        row.retryButton.setEnabled(true);
        row.loadingSpinner.setVisible(false);
        row.badge.setShown(false);
        row.titleText.setVisible(false);

        row.messageText.setVisible(true);
        row.messageText.setText("No video available");
    }
}
