package konoha.ninja.storm.run.entity.timer;

/**
 * The Class TimerUtils.
 */
public class TimerUtils {
}
