/*
 * A perk that, when granted, first pays out bundled rewards. It adds coinAmount coins to the
 * wallet and refreshes the HUD. Then, for each entry of targetTypes, it adds the amount at the
 * same index to the matching powerup from the shop. Only after that does the inherited grant flag
 * and save the perk.
 */
package konoha.ninja.storm.run.powerup.base;

import konoha.ninja.storm.run.hud.CoinHud;
import konoha.ninja.storm.run.progress.powerup.Powerup;
import konoha.ninja.storm.run.item.PurchaseItem;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.store.ShopGroup;

public class SpawnPerk extends Perk {
    public int coinAmount;
    public Class<Powerup>[] targetTypes;
    /**
     * Parallel to targetTypes: amounts[n] belongs to targetTypes[n], so it needs at least as many
     * entries, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public int[] amounts;

    public SpawnPerk(final int id) {
        super(id);
    }

    @Override
    protected void grant(final PurchaseItem item) {
        spawnEntities();
        super.grant(item);
    }

    // Adds the bundled coins and the bundled powerup counts.
    private void spawnEntities() {
        GameData.getInstance().getCoinWallet().addCoins(coinAmount);
        CoinHud.refresh();
        // Without target types only coins are granted, and amounts is never read.
        if (targetTypes == null) {
            return;
        }

        final ShopGroup group = GameData.getInstance().getShop();

        for (int n = 0; n < targetTypes.length; ++n) {
            final Powerup up = group.findByClass(targetTypes[n]);
            up.addCount(amounts[n]);
            up.save();
            up.notifyChanged();
        }
    }

    public static SpawnPerk create(final int id, final String key, final String display,
                                   final String logoName, final String internal, final String marketId,
                                   final int amount, final Class<Powerup>[] targets, final int[] amounts) {
        final SpawnPerk perk = new SpawnPerk(id);
        perk.setDisplayName(key);
        perk.setName(display);
        perk.setLabel(internal);
        perk.setMarketId(marketId);
        perk.coinAmount = amount;
        perk.targetTypes = targets;
        perk.amounts = amounts;
        perk.url = logoName;
        return perk;
    }
}
