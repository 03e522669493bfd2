/*
 * Runs the main menu. The constructor builds the widgets, loads WordData from /mdict.enc and
 * creates the popup. run checks the license, shows a TrialScreen if the check fails, fills the
 * menu with eight entries and then loops over actions. On a confirm or next key it opens the
 * sub-screen for the selected index; switchTo returns here when that screen ends. Index 1 and
 * indexes 2 and 3 chain a language chooser, a ResultScreen and then a test or list screen, and go
 * back to the menu if either of the first two sets finished. keyboard is a full-screen box holding
 * the wait text, focused around the ResultScreen step.
 */
package unnamed;

import app.Colors;

public class MenuScreen2 extends Screen implements Runnable {
	
	public ImageItem titleSprite;
	public ListWidget menu;
	public String word;
	
	private ScrollingTextBox menuButtons;
	
	public EditScreen helpScreen;
	
	public ScrollingTextBox keyboard;
	
	public Popup popup;
	
	public MenuScreen2(ScreenCanvas c, String title, int w, int h, String extra) {
		super(c, title, w, h);
		word = "act";
		titleSprite = new ImageItem(this, "/memowords/title.png", 10, 10);
		Messages.setLanguage("english");
		addWidget(titleSprite);
		menu = new ListWidget(this, "", 60, 45, 100, 100);
		titleSprite.posX = width / 2 - titleSprite.width / 2;
		menuButtons = new ScrollingTextBox(this, Messages.blankTextC, width - getWidgetWidth() - 3, height - getBottomBarHeight(), getWidgetWidth(), getLabelHeight(), true);
		menuButtons.setFillColor(Colors.red, Colors.green, Colors.blue);
		menuButtons.boxed = true;
		keyboard = new ScrollingTextBox(this, Messages.waitText, 0, 0, width, height, true);
		WordData.init(getClass(), "/mdict.enc");
		popup = new Popup(canvas, width, height);
	}
	
	public final void onResize(int w, int h) {
		width = w;
		height = h;
		keyboard.width = w;
		keyboard.height = h;
		titleSprite.posX = width / 2 - titleSprite.width / 2;
		menu.posX = width / 2 - menu.width / 2;
		menu.width = menu.maxItemWidth() + 20;
		menu.updateHeight();
		menuButtons.posX = width - getWidgetWidth() - 4;
		menuButtons.posY = height - getBottomBarHeight();
		menuButtons.width = getWidgetWidth();
		menuButtons.height = getLabelHeight();
		menuButtons.setText(Messages.blankTextC);
		popup.onResize(w, h);
	}
	
	public final void onPointerPressed(int x, int y) {
		// Marks that pointer input has been used on this screen.
		pointerUsed = true;
		int rx = menu.posX + menu.width;
		int by = menu.posY + menu.height;
		// A tap on the bottom button takes the same path as key code -5.
		if(menuButtons.contains(x, y))
			dispatchKey(-5);
		// Taps on the menu's scroll arrows act as up/down keys
		if(x >= rx - menu.scrollBarWidth && x <= rx && y >= menu.posY && y <= menu.posY + menu.scrollBarHeight)
			dispatchKey(-57377);
		if(x >= rx - menu.scrollBarWidth && x <= rx && y >= by - menu.scrollBarHeight && y <= by)
			dispatchKey(-57378);
	}
	
	public void run() {
		word = "";
		if(!License.verifyLicense(word)) {
			TrialScreen t = new TrialScreen(canvas, width, height, word);
			t.switchTo(this);
		}
		helpScreen = new EditScreen(canvas, "Help", width, height);
		menu.addItem(Messages.dictLabel);
		menu.addItem(Messages.learnLabel);
		menu.addItem(Messages.newTestLabel);
		menu.addItem(Messages.continueTestLabel);
		menu.addItem(Messages.ownTestLabel);
		menu.addItem(Messages.helpLabel);
		menu.addItem(Messages.aboutLabel);
		menu.addItem(Messages.exitLabel);
		// posX is computed again after the width changes, so the centring uses the new width.
		menu.posX = width / 2 - menu.width / 2;
		menu.width = menu.maxItemWidth() + 20;
		menu.posX = width / 2 - menu.width / 2;
		menu.updateHeight();
		addWidget(menu);
		// The menu starts with index 1 selected.
		selectItem(1);
		addWidget(menuButtons);
		addWidget(keyboard);
		keyboard.focused = false;
		requestRepaint();
		WordData.loadOrCreateSlots();
main:	for(;;) {
			int c;
			// An action of -11111 restarts the loop at once, skipping the handlers and the sleep.
			if((c = acquireAction()) == -11111)
				continue main;
			if(menu.selectedIndex == 0 && (KeyCodes.isConfirmKey(c) || KeyCodes.isNextKey(c))) {
				popup.switchTo(this);
				requestRepaint();
			}
			if(menu.selectedIndex == 1 && (KeyCodes.isConfirmKey(c) || KeyCodes.isNextKey(c))) {
				LanguageScreen languageScreen = new LanguageScreen(canvas, "", width, height);
				languageScreen.switchTo(this);
				// finished means the user left the chooser, so no later screen is opened.
				if(languageScreen.finished) {
					requestRepaint();
					continue main;
				}
				keyboard.focused = true;
				keyboard.repaint();
				ResultScreen resultScreen = new ResultScreen(canvas, "", width, height, languageScreen.fromLang, languageScreen.toLang);
				resultScreen.switchTo(this);
				if(resultScreen.finished) {
					keyboard.focused = false;
					requestRepaint();
					continue main;
				}
				// Strips the trailing " (...)" part; for example, "Animals (25)" has '(' at 8, so
				// substring(0, 7) gives "Animals". The topic must contain '(' with at least one
				// character before it.
				int curBracket = resultScreen.selectedTopic.indexOf("(");
				String resultString = resultScreen.selectedTopic.substring(0, curBracket - 1);
				WordData.initLevel(resultScreen.selectedTopicIndex, languageScreen.fromLang, languageScreen.toLang, false);
				// The test screen opens only when the stripped name matches an entry in
				// Messages.stringCache.
				for(int i = 0; i < Messages.stringCache.length; ++i) {
					if(resultString.equals(Messages.stringCache[i])) {
						keyboard.focused = false;
						TestScreen testScreen = new TestScreen(canvas, "", width, height, languageScreen.fromLang, languageScreen.toLang, languageScreen.listIndex);
						testScreen.switchTo(this);
						requestRepaint();
					}
				}
			}
			// add is true by default; New test (index 2) sets it to false and Continue test (index
			// 3) keeps it true, and it is passed to initLevel and ListScreen.
			boolean add = true;
			if((menu.selectedIndex == 2 || menu.selectedIndex == 3) && (KeyCodes.isConfirmKey(c) || KeyCodes.isNextKey(c))) {
				if(menu.selectedIndex == 2)
					add = false;
				LanguageMenu languageMenu = new LanguageMenu(canvas, "", width, height);
				languageMenu.switchTo(this);
				if(languageMenu.finished) {
					requestRepaint();
					continue main;
				}
				keyboard.focused = true;
				keyboard.repaint();
				ResultScreen resultScreen = new ResultScreen(canvas, "", width, height, languageMenu.fromLang, languageMenu.toLang);
				resultScreen.switchTo(this);
				if(resultScreen.finished) {
					keyboard.focused = false;
					requestRepaint();
					continue main;
				}
				int curBracket = resultScreen.selectedTopic.indexOf("(");
				String resultString = resultScreen.selectedTopic.substring(0, curBracket - 1);
				WordData.initLevel(resultScreen.selectedTopicIndex, languageMenu.fromLang, languageMenu.toLang, add);
				for(int i = 0; i < Messages.stringCache.length; ++i) {
					if(resultString.equals(Messages.stringCache[i])) {
						keyboard.focused = false;
						ListScreen list = new ListScreen(canvas, "", width, height, languageMenu.fromLang, languageMenu.toLang, languageMenu.choice, add);
						list.switchTo(this);
						requestRepaint();
					}
				}
			}
			if(menu.selectedIndex == 4 && (KeyCodes.isConfirmKey(c) || KeyCodes.isNextKey(c))) {
				if(menu.selectedIndex == 1)
					add = false;
				LanguageMenu2 lang = new LanguageMenu2(canvas, "", width, height);
				lang.switchTo(this);
				if(lang.finished) {
					requestRepaint();
					continue main;
				}
				// Column settings are stored in WordData before MenuScreen is built from the same
				// language code and result.
				WordData.setColumns(lang.languageCode, lang.result);
				MenuScreen cmp = new MenuScreen(canvas, "", width, height, lang.languageCode, lang.result, add);
				cmp.switchTo(this);
				requestRepaint();
			}
			if(menu.selectedIndex == 5 && (KeyCodes.isConfirmKey(c) || KeyCodes.isNextKey(c))) {
				helpScreen.switchTo(this);
				requestRepaint();
			}
			if(menu.selectedIndex == 6 && (KeyCodes.isConfirmKey(c) || KeyCodes.isNextKey(c))) {
				AboutScreen aboutScreen = new AboutScreen(canvas, "About", width, height);
				aboutScreen.switchTo(this);
				requestRepaint();
			}
			if(menu.selectedIndex == 7 && (KeyCodes.isConfirmKey(c) || KeyCodes.isNextKey(c))) {
				quit();
			}
			// Sleeping between polls limits CPU use; an interruption is logged and the loop goes
			// on.
			try {
				Thread.sleep(Screen.sleepTime());
			} catch(Exception e) {
				MessageLog.addMessage("exception");
			}
		}
	}
}
