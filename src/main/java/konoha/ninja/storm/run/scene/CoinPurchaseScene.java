/*
 * Builds the dialog that tells the player they lack coins and offers a coin pack to buy.
 * createDialog lays out the frame, pack icon, title, message, coin indicator and Yes/No buttons
 * once, and keeps the pieces it later updates in fields. setupPurchase then picks a pack from
 * GameData's coin pack group, shows the balance and fills in the message. setupPurchase relies on
 * those fields, so it can only run once the dialog has been built. The Yes and No listeners read
 * selectedPack and close the dialog through back().
 */
package konoha.ninja.storm.run.scene;

import com.ninja.game.fw.ui.Button;
import com.ninja.game.fw.util.EntityUtils;
import com.ninja.game.fw.util.FontLoader;
import com.ninja.game.fw.util.NumberFormatter;
import com.ninja.game.fw.util.TextureLoader;
import com.ninja.game.fw.sprite.TexturedSprite;

import java.util.Locale;

import konoha.ninja.storm.run.item.PurchaseItem;
import konoha.ninja.storm.run.store.CoinPackGroup;
import konoha.ninja.storm.run.store.GameData;
import konoha.ninja.storm.run.hud.CoinHud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class CoinPurchaseScene extends DialogScene
{
    private CoinHud coinIndicator;
    private Text messageText;
    private float frameWidth;
    private TexturedSprite packIcon;
    /**
     * Package-visible so YesClickListener can start its purchase; set by setupPurchase and kept
     * until the next call.
     */
    PurchaseItem selectedPack;

    public CoinPurchaseScene(Camera mCamera)
    {
        super(16, mCamera);
    }

    /**
     * Swaps the pack icon to the item's texture and formats cost, the item's code as the coin
     * count, and its price into the message. It then recenters the message on the frame, since the
     * text width changes with the numbers.
     */
    private void showPurchasePrompt(long cost, PurchaseItem item)
    {
        packIcon.changeTexture(TextureLoader.getTexture(item.getUrl()));
        messageText.setText(String.format(Locale.US, "You need %s more coins \nto complete your purchase \nbuy %s coins for %s now?",
                NumberFormatter.format(cost), NumberFormatter.format(item.getCode()), item.getPrice()));
        EntityUtils.centerHorizontally(frameWidth * 0.5f, messageText);
    }

    @Override
    protected void createDialog()
    {
        setTitle(null);
        IEntity content = getContent();

        Sprite moneyBackground = EntityUtils.createSprite("bg_money");
        content.attachChild(moneyBackground);
        moneyBackground.setScale(1);
        moneyBackground.setScaleCenter(moneyBackground.getWidth() * 0.5f, moneyBackground.getHeight() * 0.5f);
        moneyBackground.setAlpha(0.8f);
        // Places the background so its middle sits at y 145; centerHorizontally then sets its x.
        moneyBackground.setPosition(0, 145 - moneyBackground.getHeight() * 0.5f);

        // 290 is the horizontal middle used for the background, the coin indicator and both
        // buttons, so they all line up.
        EntityUtils.centerHorizontally(290, moneyBackground);

        Sprite frame = EntityUtils.attachSprite("frame_normal2", content);
        frame.setSize(frame.getWidth(), frame.getHeight());
        // Stored for showPurchasePrompt, which centers the message on half this width.
        frameWidth = frame.getWidth();
        EntityUtils.centerIn(frame, 0, sceneHeight);
        // Overrides whatever x centerIn gave, keeping only its vertical placement.
        frame.setX(18);

        packIcon = EntityUtils.attachTexturedSprite("i_record", frame);
        EntityUtils.centerHorizontally(frame.getWidth() * 0.5f, packIcon);
        packIcon.setY(37);

        Text text = EntityUtils.createLabel("Not enough coins", FontLoader.get("font50.fnt"), frame, 0);
        // The Text's character buffer is sized once here, so the formatted numbers and price may
        // add at most 30 characters beyond the template's own length, %s markers included; longer
        // text cannot be set later.
        messageText = EntityUtils.createText("", "You need %s more coins \nto complete your purchase \nbuy %s coins for %s now?".length() + 30,
                FontLoader.get("font32.fnt"), frame, 0, new TextOptions(HorizontalAlign.CENTER));
        EntityUtils.centerHorizontally(frame.getWidth() * 0.5f, text);
        text.setY(5);
        messageText.setY(85);

        coinIndicator = CoinHud.createBigCoin();
        coinIndicator.attachTo(content);
        // Placed 20 units from the frame's y; setupPurchase recenters it at x 290 after setting
        // the balance.
        coinIndicator.setPosition(0, frame.getY() + 20);

        //BUTTONS
        Button yes = EntityUtils.createButton("b_yes", content, this, new YesClickListener(this));

        Button no = EntityUtils.createButton("b_no", content, this, new NoClickListener(this));
        EntityUtils.spaceEvenly(145, 0, yes, no);
        EntityUtils.centerHorizontally(290, yes, no);
    }

    @Override
    public void back()
    {
        dismiss();
    }

    private void refreshSamplePrompt()
    {
        coinIndicator.setValue(1234L);
        coinIndicator.centerAt(290);
        messageText.setText(String.format(Locale.US, "You need %s more coins \nto complete your purchase \nbuy %s coins for %s now?",
                NumberFormatter.format(600L), NumberFormatter.format(2500L), "1.99"));
        EntityUtils.centerHorizontally(frameWidth * 0.5f, messageText);
    }

    /**
     * Picks the first coin pack that covers the missing coins, shows the
     * player's balance and the purchase prompt
     */
    public CoinPurchaseScene setupPurchase(long totalPrice, long balance)
    {
        CoinPackGroup g = GameData.getInstance().getCoinPacks();

        int count = g.getChildCount();
        // Takes the first pack whose code is at least totalPrice: with codes 1000, 2500 and 10000
        // and a price of 1800, the loop stops at 2500. If no pack is large enough, the loop ends
        // on the last child. An empty group leaves selectedPack as it was.
        for (int i = 0; i < count; i++)
        {
            selectedPack = (PurchaseItem) g.getChild(i);
            if (selectedPack.getCode() >= totalPrice)
            {
                break;
            }
        }

        coinIndicator.setValue(balance);
        coinIndicator.centerAt(290);

        showPurchasePrompt(totalPrice, selectedPack);
        // Returns this so calls can be chained.
        return this;
    }
}
