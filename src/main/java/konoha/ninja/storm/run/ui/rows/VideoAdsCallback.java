package konoha.ninja.storm.run.ui.rows;

import konoha.ninja.storm.run.leaderboard.LifecycleListener;

/**
 * Lifecycle hooks for a VideoAdRow. onStart requests a video. onStop puts the row into its
 * no-video state: retry shown and enabled, buy button hidden and disabled, message shown.
 */
class VideoAdsCallback implements LifecycleListener {

    final VideoAdRow screen;

    VideoAdsCallback(VideoAdRow screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
        screen.requestVideo();
    }

    @Override
    public void onStop() {
        screen.subtitleText.setVisible(false);
        screen.backgroundSprite.setVisible(true);
        screen.getButton().setVisible(false);
        screen.getButton().setEnabled(false);
        screen.retryButton.setVisible(true);
        screen.retryButton.setEnabled(true);
        screen.loadingSpinner.setVisible(false);
        screen.badge.setShown(false);
        screen.titleText.setVisible(false);

        screen.messageText.setVisible(true);
        screen.messageText.setText("No video available");
    }
}
