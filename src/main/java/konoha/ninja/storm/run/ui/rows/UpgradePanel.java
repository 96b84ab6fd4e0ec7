/*
 * Transparent container that stacks rows vertically. From the top, it holds optional double-coin
 * and starter pack rows, a single-use header with powerup cards, three quest skip rows, and an
 * upgrades header with leveled upgrade rows. buildLayout creates and attaches every row once and
 * sets an initial height. relayout recomputes each Y from the current purchase and quest state,
 * and calls the SizeListener when the height changes. handleTouch keeps at most one row expanded,
 * and refresh rebinds the data before relaying out.
 */
package konoha.ninja.storm.run.ui.rows;

import com.badlogic.gdx.utils.Array;
import com.ninja.game.fw.activity.RGame;
import com.ninja.game.fw.quest.QuestEntry;
import com.ninja.game.fw.util.SpriteFactory;
import com.ninja.game.fw.util.TextureLoader;

import konoha.ninja.storm.run.leaderboard.StatsTracker;
import konoha.ninja.storm.run.powerup.base.Perk;
import konoha.ninja.storm.run.powerup.base.SpawnPerk;
import konoha.ninja.storm.run.powerup.data.LeveledItemData;
import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.quest.ChapterQuests;
import konoha.ninja.storm.run.store.GameData;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;

public class UpgradePanel extends Rectangle {

	public interface SizeListener {
		void onSizeChanged();
	}

	private SmallUpgradeFrame smallFrame;
	private StackRow stackRow;
	Array<ItemRow> cards;
	private Sprite singleUseHeader;
	private Sprite upgradesHeader;
	private Array<UpgradeRow> upgradeRows;
	private Array<SkipMissionRow> questRows;
	private SizeListener sizeListener;

	/**
	 * Starts with zero width and height; buildLayout sets both.
	 */
	public UpgradePanel() {
		super(0, 0, 0, 0, RGame.vbo);
		// Alpha 0 makes the rectangle's own fill invisible.
		setAlpha(0);
	}

	public void setSizeListener(SizeListener listener) {
		this.sizeListener = listener;
	}

	/**
	 * Refreshes first so quest visibility is current, then returns the Y of the first visible
	 * quest row, or 0 when no quest row is visible.
	 */
	public float getFirstQuestRowY() {
		refresh();
		float y = 0;
		for (int i = 0; i < questRows.size; i++) {
			SkipMissionRow row = questRows.get(i);
			if (row.isVisible()) {
				y = row.getY();
				break;
			}
		}
		return y;
	}

	/**
	 * Refreshes, then returns the fourth card's Y, so it needs at least four shop entries.
	 */
	public float getFourthCardY() {
		refresh();
		return cards.get(3).getY();
	}

	/**
	 * Must run before handleTouch, relayout, refresh or hideDetails, because they read cards,
	 * upgradeRows and questRows without null checks. The width comes from frame_small so the headers
	 * center over the rows.
	 */
	public void buildLayout(Scene scene) {
		setWidth(TextureLoader.load("frame_small.png").getWidth());

		float y = 0;

		// Child 0 of the starter pack is this perk. Its frame is created only while the perk is
		// unpurchased, so smallFrame stays null otherwise.
		Perk doubleCoinPack = (Perk) GameData.getInstance().getStarterPack().getChild(0);
		if (!doubleCoinPack.isPurchased()) {
			smallFrame = SmallUpgradeFrame.create();
			// A purchase fires PanelRelayoutCallback, and its relayout detaches this frame.
			doubleCoinPack.setCallback(new PanelRelayoutCallback(this));
			smallFrame.setItem(doubleCoinPack);
			smallFrame.attachToScene(scene);
			attachChild(smallFrame);
			smallFrame.setY(y);
			y += smallFrame.getHeight() + 10;
		}

		SpawnPerk starterPack = (SpawnPerk) GameData.getInstance().getStarterPack()
				.getChild(1);
		// Child 1 gets a StackRow only while unpurchased. Its callback also refreshes the card
		// subtitles after relayout.
		if (!starterPack.isPurchased()) {
			stackRow = StackRow.create();
			starterPack.setCallback(new CardsRefreshCallback(this));
			stackRow.bind(starterPack);
			stackRow.attachToScene(scene);
			attachChild(stackRow);
			stackRow.setY(y);
			y += stackRow.getHeight();
		}

		singleUseHeader = SpriteFactory.createSprite("t_single_use.png");
		attachChild(singleUseHeader);
		// Centers the header on half the panel width, which is half of frame_small's width.
		SpriteFactory.centerHorizontally(getWidth() * .5f,
				new RectangularShape[] { singleUseHeader });
		singleUseHeader.setY(y);
		y += singleUseHeader.getHeight();

		cards = new Array<ItemRow>();
		int powerupCount = GameData.getInstance().getShop().getChildCount();
		// Cards are created and bound in shop order; updateData later rebinds them by the same
		// index.
		for (int i = 0; i < powerupCount; i++) {
			ItemRow card = ItemRow.create();
			cards.add(card);
			card.bind((Powerup) GameData.getInstance().getShop().getChild(i));
			card.setY(y);
			attachChild(card);
			card.attachToScene(scene);
			y += card.getHeight() + 5;
		}

		y += 10;

		QuestSkipCallback questSkipCallback = new QuestSkipCallback(
				this);
		questRows = new Array<SkipMissionRow>();
		// Always three quest rows. relayout indexes them by quest position, so a chapter may have
		// at most three entries.
		for (int i = 0; i < 3; i++) {
			SkipMissionRow row = SkipMissionRow.create();
			row.setOnSkip(questSkipCallback);
			attachChild(row);
			row.attachToScene(scene);
			questRows.add(row);
		}

		// Quest rows get no Y here, so the upgrades header follows the cards directly until
		// relayout runs.
		upgradesHeader = SpriteFactory.createSprite("t_upgrades.png");
		attachChild(upgradesHeader);
		SpriteFactory.centerHorizontally(getWidth() * .5f,
				new RectangularShape[] { upgradesHeader });

		upgradesHeader.setY(y);
		y += upgradesHeader.getHeight() + 10;

		upgradeRows = new Array<UpgradeRow>();
		int upgradeCount = GameData.getInstance().getAchievements().getChildCount();
		// Upgrade rows map one-to-one to achievement entries by index.
		for (int i = 0; i < upgradeCount; i++) {
			UpgradeRow upgradeRow = UpgradeRow.create();
			upgradeRows.add(upgradeRow);
			upgradeRow.bind((LeveledItemData) GameData.getInstance().getAchievements()
					.getChild(i));
			upgradeRow.setY(y);
			attachChild(upgradeRow);
			upgradeRow.attachToScene(scene);
			y += upgradeRow.getHeight() + 5;
		}
		y += 10;
		// Initial height only; relayout uses 6-pixel gaps and recomputes it.
		setHeight(y);
	}

	/**
	 * Checks cards, then upgradeRows, then visible quest rows, and the first hit wins. A hit on any
	 * row's button returns false at once, so the button handles it. Returns true only when a row
	 * toggled.
	 */
	public boolean handleTouch(float x, float y) {
		boolean toggled = false;

		// a touch on a row's button is left to the button itself
		for (int i = 0; i < cards.size; i++) {
			if (cards.get(i).getButton().contains(x, y)) {
				return false;
			}

			if (cards.get(i).contains(x, y)) {
				// Collapsing the others before toggling keeps at most one row expanded; tapping an
				// already open row collapses it.
				deselectOthers(cards.get(i));
				cards.get(i).toggle();
				toggled = true;
				break;
			}
		}

		if (!toggled) {
			for (int i = 0; i < upgradeRows.size; i++) {
				if (upgradeRows.get(i).getButton().contains(x, y)) {
					return false;
				}

				if (upgradeRows.get(i).contains(x, y)) {
					deselectOthers(upgradeRows.get(i));
					upgradeRows.get(i).toggle();
					toggled = true;
					break;
				}
			}
		}

		if (!toggled) {
			for (int i = 0; i < questRows.size; i++) {
				SkipMissionRow row = questRows.get(i);
				if (row.isVisible()) {
					if (row.getButton().contains(x, y)) {
						return false;
					}

					if (row.contains(x, y)) {
						deselectOthers(row);
						row.toggle();
						toggled = true;
						break;
					}
				}
			}
		}

		if (toggled) {
			// A second relayout is needed because deselectOthers laid out the rows before the
			// tapped row changed its height.
			relayout();
		}

		return toggled;
	}

	/**
	 * Collapses every row except the given one across all three lists, including hidden quest
	 * rows, then relays out.
	 */
	private void deselectOthers(IEntity exception) {
		for (int i = 0; i < cards.size; i++) {
			if (cards.get(i) != exception) {
				cards.get(i).collapse();
			}
		}

		for (int i = 0; i < upgradeRows.size; i++) {
			if (upgradeRows.get(i) != exception) {
				upgradeRows.get(i).collapse();
			}
		}

		for (int i = 0; i < questRows.size; i++) {
			if (questRows.get(i) != exception) {
				questRows.get(i).collapse();
			}
		}

		relayout();
	}

	final void relayout() {
		float y = 0;

		Perk doubleCoinPack = (Perk) GameData.getInstance().getStarterPack().getChild(0);
		if (!doubleCoinPack.isPurchased()) {
			// Relies on smallFrame having been created in buildLayout, which happens whenever the
			// pack was unpurchased at that time.
			smallFrame.setY(y);
			y += smallFrame.getHeight() + 6;
		} else if (smallFrame != null) {
			// Once the pack is bought, the frame is detached and takes no space, but the field
			// keeps the instance.
			smallFrame.detachSelf();
		}

		Perk starterPack = (Perk) GameData.getInstance().getStarterPack()
				.getChild(1);
		if (!starterPack.isPurchased()) {
			// Relies on stackRow having been created in buildLayout while the starter pack was
			// unpurchased.
			stackRow.setY(y);
			y += stackRow.getHeight() + 6;
		} else if (stackRow != null) {
			stackRow.detachSelf();
		}

		singleUseHeader.setY(y);
		y += singleUseHeader.getHeight() + 6;

		int count = cards.size;
		for (int i = 0; i < count; i++) {
			cards.get(i).setY(y);
			y += cards.get(i).getHeight() + 6;
		}

		boolean hasOpenQuest = false;
		ChapterQuests chapter = StatsTracker.getInstance().getQuestSet();
		if (chapter != null) {
			Array<QuestEntry> entries = chapter.getQuests().getEntries();
			// Row i shows quest i. Open quests are bound with the 1-based number i + 1 and
			// stacked; completed ones are hidden and take no space.
			for (int i = 0; i < entries.size; i++) {
				QuestEntry qe = entries.get(i);
				SkipMissionRow row = questRows.get(i);
				if (!qe.isCompleted()) {
					hasOpenQuest = true;
					row.setVisible(true);
					row.bind(qe, i + 1);
					row.setY(y);
					y += row.getHeight() + 6;
				} else {
					row.setVisible(false);
				}
			}
		}

		// Sets the gap above the upgrades header. With open quests, the last row's 6-pixel gap is
		// removed. With none, 6 more pixels are added. Together with the next line, the header
		// sits 6 pixels below the last quest row or 18 below the last card.
		if (hasOpenQuest) {
			y -= 6;
		} else {
			y += 6;
		}

		y += 6;

		upgradesHeader.setY(y);
		y += upgradesHeader.getHeight() + 6;

		int upgradeRowCount = upgradeRows.size;
		for (int i = 0; i < upgradeRowCount; i++) {
			upgradeRows.get(i).setY(y);
			y += upgradeRows.get(i).getHeight() + 6;
		}
		y += 6;

		float oldHeight = getHeight();
		setHeight(y);

		// The listener fires only on a real height change, such as a row expanding or a pack row
		// being removed.
		if (oldHeight != y && sizeListener != null) {
			sizeListener.onSizeChanged();
		}
	}

	public void refresh() {
		updateData();
		relayout();
	}

	/**
	 * Rebinds cards and upgrade rows by index, assuming the shop and achievement counts still
	 * match what buildLayout created. Completed quests are hidden here, while open ones are
	 * rebound but made visible only by relayout.
	 */
	private void updateData() {
		int powerupCount = GameData.getInstance().getShop().getChildCount();
		for (int i = 0; i < powerupCount; i++) {
			cards.get(i).bind(
					(Powerup) GameData.getInstance().getShop().getChild(i));
		}

		ChapterQuests chapter = StatsTracker.getInstance().getQuestSet();
		if (chapter != null) {
			Array<QuestEntry> entries = chapter.getQuests().getEntries();
			for (int i = 0; i < entries.size; i++) {
				QuestEntry qe = entries.get(i);
				SkipMissionRow row = questRows.get(i);
				if (!qe.isCompleted()) {
					row.bind(qe, i + 1);
				} else {
					row.setVisible(false);
				}
			}
		}

		int upgradeCount = GameData.getInstance().getAchievements().getChildCount();
		for (int i = 0; i < upgradeCount; i++) {
			upgradeRows.get(i).bind(
					(LeveledItemData) GameData.getInstance().getAchievements()
							.getChild(i));
		}
	}

	/**
	 * Collapses every row without a relayout, so positions keep the expanded spacing until
	 * relayout or refresh runs. Only visible quest rows are collapsed.
	 */
	public void hideDetails() {
		for (int i = 0; i < questRows.size; i++) {
			SkipMissionRow row = questRows.get(i);
			if (row.isVisible()) {
				row.collapse();
			}
		}

		for (int i = 0; i < cards.size; i++) {
			cards.get(i).collapse();
		}

		for (int i = 0; i < upgradeRows.size; i++) {
			upgradeRows.get(i).collapse();
		}
	}
}
