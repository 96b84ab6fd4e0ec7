/*
 * Shows mission-completion notifications one at a time and queues any that arrive while another is
 * on screen. The enqueue methods call showMessage, which either shows a message at once and sets
 * busy, or appends it to the parallel types and messages arrays. After onShown, a 3-second delay
 * hides the notification through DelayFinishListener. onHidden then clears busy, and the next
 * onManagedUpdate shows the head of the queue. createInstance must run before getInstance returns
 * a queue.
 */
package konoha.ninja.storm.run.hud;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.mission.Mission;

import org.andengine.entity.modifier.DelayModifier;

/**
 * A {@link TextNotification} with a custom queue which mission update messages are
 * enqueued, while the showing message is locking.
 */
public class MissionNotificationQueue extends TextNotification {
	/**
	 * Set only by createInstance, so getInstance returns null until that has been called.
	 */
	private static MissionNotificationQueue instance;

	private static final int TYPE_COMPLETED = 0;
	private static final int TYPE_SET_COMPLETED = 1;
	private static final int TYPE_DAILY_COMPLETED = 2;
	/**
	 * messages and types are parallel: entry i of each belongs to the same queued notification, so
	 * both are always added, removed and cleared together.
	 */
	private Array<String> messages = new Array<String>();
	private Array<Integer> types = new Array<Integer>();
	private boolean busy = false;
	private Listener listener;
	
	public static void createInstance() {
		instance = new MissionNotificationQueue();
	}
	
	public static MissionNotificationQueue getInstance() {
		return instance;
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// At most one queued message is taken per frame, and only while nothing is showing.
		if(busy || messages.size <= 0) return;
		String msg = messages.removeIndex(0);
		int type = types.removeIndex(0);
		showMessage(type, msg);
	}
	
	@Override
	public void reset() {
		super.reset();
		types.clear();
		messages.clear();
		busy = false;
		setHidden(false);
	}
	
	@Override
	protected void onShown() {
		super.onShown();
		registerEntityModifier(new DelayModifier(3, new DelayFinishListener(this)));
	}
	
	@Override
	protected void onHidden() {
		super.onHidden();
		busy = false;
		// The listener learns whether messages are still waiting.
		if(listener != null)
			listener.onQueueStateChanged(messages.size > 0);
	}
	
	public boolean enqueueCompleted(Mission mission) {
		return showMessage(TYPE_COMPLETED, mission.getTitle());
	}
	
	public boolean enqueueSetCompleted(String msg) {
		return showMessage(TYPE_SET_COMPLETED, msg);
	}
	
	public boolean enqueueDailyCompleted(Mission mission) {
		return showMessage(TYPE_DAILY_COMPLETED, mission.getTitle());
	}
	
	private boolean showMessage(int type, String msg) {
		boolean shown = true;
		if(busy) {
			types.add(type);
			messages.add(msg);
			shown = false;
		} else {
			setAlpha(1);
			String title = null;
			switch (type) {
			case TYPE_COMPLETED:
				title = "Mission completed";
				break;
			case TYPE_SET_COMPLETED:
				title = "Mission set completed";
				break;
			case TYPE_DAILY_COMPLETED:
				title = "Mission daily completed";
				break;
			}
			busy = true;
			setMessage(title, msg);
			if(listener != null)
				listener.onMessageShown();
		}
		// True means the message was shown now; false means it was queued for later.
		return shown;
	}
	
	public interface Listener {
		void onQueueStateChanged(boolean messageExisted);
		void onMessageShown();
	}
}
