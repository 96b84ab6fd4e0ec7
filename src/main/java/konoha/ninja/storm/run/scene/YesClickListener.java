/*
 * Starts buying the pack setupPurchase chose, when one has been chosen, then closes the dialog
 * through back() as the No button does.
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;

class YesClickListener implements Button.ClickListener
{
    final CoinPurchaseScene dialog;

    YesClickListener(CoinPurchaseScene dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(Button button)
    {
        if (dialog.selectedPack != null)
        {
            dialog.selectedPack.startPurchase();
        }
        dialog.back();
    }
}
