/*
 * Reads data/map.txt as comma-separated rows into two integer grids, a list of names and a list of
 * MapObject entries. load runs four parsers in a fixed order: blocks from rows 0 to 7, names from
 * row 8, items from rows 9 to 16, then objects from row 17 on. The item grid takes its row count
 * from the block grid, so blocks must be parsed first. While layouts are built, names are resolved
 * to a spawn group and type through AnimationLookup. The grids and objects are read through
 * getters after load.
 */
package konoha.ninja.storm.run.level.map;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.resource.TextReader;

import konoha.ninja.storm.run.spawn.Event;
import konoha.ninja.storm.run.level.MapObject;
import konoha.ninja.storm.run.level.ObjectLayout;
import konoha.ninja.storm.run.progress.AnimationLookup;
import konoha.ninja.storm.run.progress.Level;

public class MapLoader {
	/**
	 * With these two constants, row i of the item grid comes from file row i + 9, right after the
	 * names row.
	 */
	private static final int ROW_STEP = 1;
	private static final String SEPARATOR = ",";
	private static final int SEPARATOR_ROW = 8;
	private int[][] blockGrid;
	private int[][] itemGrid;
	/**
	 * spawnGroup and spawnType are the outputs of findSpawn and are read straight after each call
	 * in parseLayout.
	 */
	private int spawnGroup;
	private Array<MapObject> objects;
	private int spawnType;

	{
		objects = new Array<MapObject>();
	}

	public MapObject getObject(int i) {
		return objects.get(i);
	}

	public int[][] getBlockGrid() {
		return blockGrid;
	}

	public int[][] getItemGrid() {
		return itemGrid;
	}

	public void load() {
		Array<String> rows = TextReader.readLines(RGame.getContext(), "data/map.txt");
		// An empty file leaves both grids null and the objects empty; a file with rows but fewer
		// than the parsers index throws from rows.get.
		if (rows.size > 0) {
			Array<String> names = new Array<String>();
			parseBlocks(rows);
			parseNames(rows, names);
			parseItems(rows);
			parseObjects(rows, names);
		}
	}

	private void parseBlocks(Array<String> rows) {
		// Each grid row is as long as its cell count, so rows can differ in length; empty cells
		// stay 0 and negatives are stored as their absolute value, so "-3" becomes 3.
		blockGrid = new int[8][];
		for (int i = 0; i < blockGrid.length; i += 1) {
			String[] cells = rows.get(i).split(SEPARATOR);
			if (cells.length > 0) {
				blockGrid[i] = new int[cells.length];
				for (int j = 0; j < cells.length; j += 1) {
					if (cells[j].length() > 0) {
						int value = Integer.parseInt(cells[j]);
						if (value < 0) {
							value = -value;
						}
						blockGrid[i][j] = value;
					}
				}
			}
		}
	}

	private void parseNames(Array<String> rows, Array<String> names) {
		// Empty cells are skipped, so a name's index counts only the non-empty cells before it:
		// "a,,b" gives b index 1.
		String[] cells = rows.get(SEPARATOR_ROW).split(SEPARATOR);
		for (int j = 0; j < cells.length; j += 1) {
			if (cells[j].length() > 0) {
				names.add(cells[j]);
			}
		}
	}

	private void parseItems(Array<String> rows) {
		// Rows have a fixed 12 columns: a line with more than 12 cells throws
		// ArrayIndexOutOfBoundsException, and shorter lines leave the remaining cells 0.
		itemGrid = new int[blockGrid.length][12];
		for (int i = 0; i < itemGrid.length; i += 1) {
			String[] cells = rows.get(i + SEPARATOR_ROW + ROW_STEP).split(SEPARATOR);
			if (cells.length > 0) {
				for (int j = 0; j < cells.length; j += 1) {
					if (cells[j].length() > 0) {
						itemGrid[i][j] = Integer.parseInt(cells[j]);
					}
				}
			}
		}
	}

	private void parseObjects(Array<String> rows, Array<String> names) {
		int end = rows.size;
		MapObject object = null;
		// Row 17 is the first after the eight item rows; empty rows are skipped.
		for (int j = 17; j < end; j += 1) {
			String row = rows.get(j);
			if (row.length() > 0) {
				String[] entry = row.split(SEPARATOR);
				// Column 0 selects the row kind. Any value other than 1 starts a new object from
				// columns 1 to 9 and reads its first layout from column 11; column 10 is not read.
				switch (Integer.parseInt(entry[0])) {
				case 1:
					// continuation row: another layout for the current object
					if (object != null) {
						// A continuation row before any object is ignored; its layout id is in
						// column 1 and its events start at column 2.
						object.addLayout(parseLayout(object, entry, 1, names));
					}
                    break;
				default:
					object = new MapObject();
					object.setIndex(Integer.parseInt(entry[1]));
					objects.add(object);
					object.setName(entry[2]);
					object.setLevel(Integer.parseInt(entry[3]));
					object.setRepeatable(Integer.parseInt(entry[4]) != 0);
					object.setReversible(Integer.parseInt(entry[5]) != 0);
					object.setStartX(Integer.parseInt(entry[6]));
					object.setEndX(Integer.parseInt(entry[7]));
					object.setMinScore(Integer.parseInt(entry[8]));
					object.setMaxScore(Integer.parseInt(entry[9]));
					object.addLayout(parseLayout(object, entry, 11, names));
				}
			}
		}
	}

	/**
	 * The layout id sits at start. Events follow in groups of 8 columns: name index, an unread
	 * column, left, top, right, bottom, chance and a final value. A partial group at the end
	 * throws.
	 */
	private ObjectLayout parseLayout(MapObject object, String[] entry, int start, Array<String> names) {
		ObjectLayout layout = ObjectLayout.create(Integer.parseInt(entry[start]));
		// With start 11 the first event uses columns 12 to 19 and the next one begins at column
		// 20.
		for (int j = start + 1; j < entry.length; j += 8) {
			// If no lookup matches the name, spawnGroup and spawnType keep the values from the
			// previous match, or 0 before any match; an index outside names throws.
			findSpawn(lookupName(Integer.parseInt(entry[j]), names));
			int spawnGroupId = spawnGroup;
			int spawnTypeId = spawnType;
			float left = Float.parseFloat(entry[j + 2]);
			float top = Float.parseFloat(entry[j + 3]);
			float right = Float.parseFloat(entry[j + 4]);
			float bottom = Float.parseFloat(entry[j + 5]);
			float chance = Float.parseFloat(entry[j + 6]);
			// A zero chance becomes 100.
			if (chance == 0f) {
				chance = 100;
			}
			Event event = Event.create(spawnGroupId, spawnTypeId, left, top, right, bottom, chance, Float.parseFloat(entry[j + 7]));
			layout.addEvent(event);
			// coins store their amount as a coin value and count towards the object's total
			if (event.getType() == Level.ITEM_COIN.getId() || event.getType() == Level.ITEM_SUPERCOIN.getId()) {
				// The cast truncates, so an amount of 2.7 adds 2 coins.
				int value = (int) event.getAmount();
				event.setCoinValue(value);
				object.addCoins(value);
				event.setAmount(1.0F);
			}
		}
		return layout;
	}

	private void findSpawn(String name) {
		// Linear search with case-insensitive comparison; the first match wins.
		Array<AnimationLookup> lookups = AnimationLookup.getAll();
		for (int i = 0; i < lookups.size; i++) {
			AnimationLookup lookup = lookups.get(i);
			if (name.equalsIgnoreCase(lookup.getName())) {
				spawnGroup = lookup.getGroupId();
				spawnType = lookup.getType().getId();
				break;
			}
		}
	}

	private String lookupName(int index, Array<String> names) {
		return names.get(index);
	}

	public int getObjectCount() {
		return objects.size;
	}

	/**
	 * Appends the id of each object whose coin total is above zero; ids is not cleared first, so
	 * repeated calls add duplicates.
	 */
	public void collectIds(Array<Integer> ids) {
		for (int i = 0; i < objects.size; i += 1) {
			if (objects.get(i).getCoins() > 0) {
				ids.add(objects.get(i).getId());
			}
		}
	}
}
