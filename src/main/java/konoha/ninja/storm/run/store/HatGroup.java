/*
 * Lists three collectable hats by id and picks one at random.
 */
package konoha.ninja.storm.run.store;

import com.badlogic.gdx.math.MathUtils;

import konoha.ninja.storm.run.item.CounterItem;
import konoha.ninja.storm.run.progress.store.PreferenceGroup;

public class HatGroup extends PreferenceGroup {

    public static final int HAT_JUNGLE = 0;
    public static final int HAT_NIPPLE = 1;
    public static final int HAT_DART = 2;

    public HatGroup(int id) {
        super(id);

        addChild(CounterItem.create(HAT_JUNGLE, "Jungle Hat", "i_reward_hat", "i_small_hat"));
        addChild(CounterItem.create(HAT_NIPPLE, "Nipple", "i_reward_nipple", "i_small_nipple"));
        addChild(CounterItem.create(HAT_DART, "dart", "i_reward_dart", "i_small_dart"));
    }

    public CounterItem getHat(int index) {
        return findById(index, CounterItem.class);
    }

    /**
     * In libGDX, MathUtils.random(n) returns 0..n inclusive, so with three hats the index is 0, 1
     * or 2. This works only while hat ids run from 0 to count-1 with no gaps.
     */
    public CounterItem getRandomHat() {
        return getHat(MathUtils.random(getChildCount() - 1));
    }
}
