/*
 * Pairs a layout id with the events laid for it. Events keep the order they were added in, and
 * LevelGenerator relies on that order to join neighbouring coins into lanes.
 */
package konoha.ninja.storm.run.level;

import com.badlogic.gdx.utils.Array;

import konoha.ninja.storm.run.spawn.Event;

/**
 * One arrangement of a map chunk: the objects laid together. Layout 0 of a chunk is always laid;
 * of its other layouts one is chosen each time the chunk is used.
 */
public class ObjectLayout {
	private int id;
	private Array<Event> events;

	private ObjectLayout(int id) {
		this.id = id;
		this.events = new Array<Event>();
	}

	public static ObjectLayout create(int id) {
		return new ObjectLayout(id);
	}

	public int getId() {
		return id;
	}

	public void addEvent(Event event) {
		events.add(event);
	}

	public Array<Event> getEvents() {
		return events;
	}
}
