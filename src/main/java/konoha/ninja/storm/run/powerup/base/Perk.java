/*
 * Represents a one-time store purchase whose only persisted state is a purchased flag, written by
 * serialize as "1" or "0" and read back by parse. The static factories fill in display, label,
 * market and logo fields. grant marks the granted item purchased, lets the base class grant it,
 * then calls save and commit2 in that order.
 */
package konoha.ninja.storm.run.powerup.base;

import konoha.ninja.storm.run.item.PurchaseItem;

public class Perk extends PurchaseItem {

    public boolean isPurchased() {
        return purchased;
    }

    private boolean purchased = false;
    private String label;

    public Perk(final int id) {
        super(id);
    }

    public Perk setLabel(final String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public String serialize() {
        return String.valueOf(purchased ? 1 : 0);
    }

    @Override
    public void parse(final String str) {
        // Integer.parseInt throws NumberFormatException on non-numeric text; any non-zero number,
        // such as "2" or "-1", reads as purchased.
        final int val = Integer.parseInt(str);
        purchased = val != 0;
    }

    @Override
    protected void grant(final PurchaseItem item) {
        // Only a Perk argument gets the flag; other items go straight to the base grant.
        if (item instanceof Perk) {
            ((Perk) item).purchased = true;
        }
        super.grant(item);
        save();
        commit2();
    }

    public static Perk create(final int id, final String key, final String display,
                              final String logoName, final String internal, final String marketId) {
        final Perk perk = new Perk(id);
        perk.setDisplayName(key);
        perk.setName(display);
        perk.setLabel(internal);
        perk.setMarketId(marketId);
        perk.url = logoName;
        return perk;
    }

    public static Perk createWithOwner(final int id, final String key, final String display,
                                       final String ownerKey, final String logoName, final String internal,
                                       final String marketId) {
        final Perk perk = create(id, key, display, logoName, internal, marketId);
        // Same as create, but the logo name also becomes the fallback URL.
        perk.fallbackUrl = logoName;
        return perk;
    }
}
