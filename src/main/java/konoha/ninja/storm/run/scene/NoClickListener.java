/*
 * Closes the coin purchase dialog through its back(), which dismisses it without starting any
 * purchase.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

class NoClickListener implements Button.ClickListener
{
    final CoinPurchaseScene dialog;

    NoClickListener(CoinPurchaseScene dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(Button button)
    {
        dialog.back();
    }
}
