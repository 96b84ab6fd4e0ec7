/*
 * Frame update handler that advances the GameHud's fever shake effect by the elapsed seconds on
 * every update; its reset does nothing.
 */
package konoha.ninja.storm.run.hud;

import org.andengine.engine.handler.IUpdateHandler;

class FeverUpdateHandler implements IUpdateHandler {
    final GameHud owner;

    FeverUpdateHandler(GameHud hud) {
        super();
        owner = hud;
    }
    
    @Override
    public void reset() {
        return;
    }
    
    @Override
    public void onUpdate(float secondsElapsed) {
        this.owner.feverShake.update(secondsElapsed);
        return;
    }
}
