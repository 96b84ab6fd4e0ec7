package konoha.ninja.storm.run.hud;

import konoha.ninja.storm.run.entity.Panda;
import konoha.ninja.storm.run.level.MapObject;
import konoha.ninja.storm.run.progress.BonusItem;

/**
 * Callbacks through which the run reports score, coins, energy, panda state, fever, the map chunk
 * entered and bonuses to the HUD. GameHud maps energy 0 and 1 to the bar's ends.
 */
public abstract interface HudListener {
    public abstract void resetBonus();
    
    public abstract void setEnergy(float energyLevel);
    
    public abstract void setScore(long score);
    
    public abstract <T extends BonusItem> void addBonus(Class<T> itemClass, float progress);
    
    public abstract void setPandaState(Panda.PandaState pandaState, boolean feverActive);
    
    public abstract void setChunk(MapObject chunk);
    
    public abstract void refreshLives();
    
    public abstract void setFeverTimer(float time);
    
    public abstract void setCoins(int coinCount);
    
    public abstract void setComboCount(int combo);
    
    public abstract void onLifeChanged(int lives);
}
