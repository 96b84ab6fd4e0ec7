/*
 * Modifier listener that looks for a video when an entity modifier finishes. When offline, it
 * reports a stop through the row's ad listener if one is set. When online, it posts a
 * VideoFetchTask to the UI thread, and the task reads this listener's row. The start hook does
 * nothing.
 */
package konoha.ninja.storm.run.ui.rows;

import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.util.NetworkUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class VideoFetchListener implements IEntityModifier.IEntityModifierListener {

    final VideoAdRow row;

    VideoFetchListener(VideoAdRow row) {
        this.row = row;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
        fetchAd(modifier, item);
    }

    public void fetchAd(IModifier<IEntity> modifier, IEntity item) {
        if (!NetworkUtils.isOnline(RGame.getContext())) {
            if (row.adListener != null) {
                row.adListener.onStop();
            }

            return;
        }

        RGame.getContext().runOnUiThread(new VideoFetchTask(this));
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
        onStart(modifier, item);
    }

    public void onStart(IModifier<IEntity> modifier, IEntity item) {
    }
}
