/*
 * Box priced at 500 coins; buying it opens the box scene rather than adding to a stored count, so
 * describe() returns a fixed line instead of the count.
 */
package konoha.ninja.storm.run.progress.powerup;

public class MysteryBox extends Powerup {

	public MysteryBox() {
		super(11);
	}

	@Override
	protected void initialize() {
		setLimit(10);
		setPrice(500);
	}

	@Override
	public String describe() {
		return "Open immediately";
	}

	@Override
	public String getIconName() {
		return "i_mystery_box.png";
	}
	
	@Override
	public String getRewardIconName() {
		return "i_mystery_box.png";
	}


	public static MysteryBox createMysteryBox() {
		MysteryBox p = new MysteryBox();
		p.setName("Mystery Box");
		p.setDescription("Chance to win up to 100,000 coins");
		
		return p;
	}

}
