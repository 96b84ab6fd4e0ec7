/*
 * Adds up per-run counters for a fixed set of gameplay statistics, indexed by the public int
 * constants, and writes them to the debug log. addStat adds to one slot, reset zeroes every slot,
 * and printStats writes one "name: count" line per statistic.
 */
package konoha.ninja.storm.run.leaderboard;

import com.ninja.game.fw.utils.GameLog;

public class GameStats {

    // ////////////////////////////////////////////////////
    // members definition
    // ////////////////////////////////////////////////////
    public final static int DISTANCE = 0;
    public final static int COIN = 1;
    public final static int DOUBLE_JUMP = 2;
    public final static int RIDE = 3;
    public final static int FLY = 4;
    public final static int DODGE = 5;
    public final static int JUMP_ON_ATTACK = 6;
    public final static int WALK_ON_WATER = 7;
    public final static int BREAK_OBSTACLE = 8;
    public final static int SUPER_COIN = 9;
    public final static int MAGNET = 10;
    public final static int SHIELD = 11;

    /**
     * Must equal the number of constants and the length of NAMES, because printStats indexes
     * counts by NAMES positions.
     */
    private final static int COUNT = 12;

    final private static String[] NAMES = { "distance", "coin", "double_jump",
            "ride", "fly", "dodge", "jump_on_attack", "walk_on_water",
            "break_obstacle", "super_coin", "magnet", "shield", };

    // ////////////////////////////////////////////////////
    // instance members
    // ////////////////////////////////////////////////////
    private int[] counts;

    // ////////////////////////////////////////////////////
    // class life cycles
    // ////////////////////////////////////////////////////
    public GameStats() {
        counts = new int[COUNT];
    }

    // ////////////////////////////////////////////////////
    // public interfaces
    // ////////////////////////////////////////////////////
    public void addStat(int stat, int count) {
        // Ids outside 0 to 11 are ignored without error. A negative count subtracts, and a large
        // sum wraps around as an int.
        if (stat < 0 || stat >= counts.length) return;
        counts[stat] += count;
    }

    public void reset() {
        for (int i = 0; i < counts.length; i++) {
            counts[i] = 0;
        }
    }

    public void printStats() {
        StringBuilder sb = new StringBuilder();
        GameLog.debug("InfoStuff::print() ==============begin==============");
        for (int i=0;i<NAMES.length;i++) {
            // One builder is reused, emptied before each line.
            sb.setLength(0);
            sb.append(NAMES[i]).append(": ").append(counts[i]);
            GameLog.debug(sb.toString());
        }
        GameLog.debug("InfoStuff::print() ===============end===============");
    }
}
