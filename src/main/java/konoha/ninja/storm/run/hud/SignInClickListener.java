/*
 * Forwards a click on the sign-in button to its panel, which starts signing in and shows the
 * waiting state.
 */
package konoha.ninja.storm.run.hud;

import com.ninja.game.fw.ui.TouchButton;

class SignInClickListener implements TouchButton.OnClickListener {
	final SignInPanel panel;
	
	SignInClickListener(SignInPanel parent) {
		this.panel = parent;
	}
	
	@Override
	public void onClick(TouchButton sender) {
		panel.signIn();
	}
}
