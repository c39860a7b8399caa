/*
 * Tests AllenApplet by placing it in a null-layout Frame, calling init, showing the frame and then
 * driving it with synthetic AWT events while checking component state or pixels on screen. The
 * field initialisers build a fresh frame and applet for each test; start shows them and stop
 * disposes of the frame. Among the helpers, button finds a labelled Button, act fires an
 * ActionEvent, and mouse and key build events aimed at the applet. count reads a Robot screen
 * capture to check what was painted. Pixel tests call enlarge first so that the regions they
 * sample lie inside the applet.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AllenAppletTest {
  Frame frame = new Frame();
  AllenApplet applet = new AllenApplet();
  Robot robot;

  @BeforeEach
  void start() throws Exception {
    // With no layout manager the frame never resizes the applet, so it keeps the bounds init gives
    // it until enlarge changes them.
    frame.setLayout(null);
    frame.add(applet);
    applet.init();
    frame.setSize(1000, 600);
    frame.setVisible(true);
    // Creating a Robot fails in a headless environment, so these tests need a real display.
    // waitForIdle lets the frame finish showing before a test starts.
    robot = new Robot();
    robot.waitForIdle();
  }

  @AfterEach
  void stop() {
    frame.dispose();
  }

  /**
   * Polls up to 100 times at 50 ms, about five seconds. It then asserts once more, so a condition
   * that never becomes true fails the test.
   */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    assertTrue(condition.getAsBoolean());
  }

  /**
   * Searches depth-first in component order and returns the first exact, case-sensitive label
   * match. It returns null when nothing matches.
   */
  static Button button(Container c, String label) {
    for (Component child : c.getComponents()) {
      if (child instanceof Button && ((Button) child).getLabel().equals(label)) return (Button) child;
      Button found = child instanceof Container ? button((Container) child, label) : null;
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Dispatches the event straight to its source instead of simulating a click. Menu items are
   * MenuComponents, not Components, which is why they need the second branch.
   */
  static void act(Object source) {
    ActionEvent e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "");
    if (source instanceof Component) ((Component) source).dispatchEvent(e);
    else ((MenuComponent) source).dispatchEvent(e);
  }

  /**
   * Sizes the applet to 1000 by 600 and lays it out again, so points such as (600, 400) fall
   * inside it. waitForIdle lets the repaint finish before any capture.
   */
  void enlarge() {
    applet.setSize(1000, 600);
    applet.validate();
    robot.waitForIdle();
  }

  void mouse(int id, int button, int modifiers, int x, int y) {
    // The popup-trigger flag is true only for button 3, and the click count is always 1.
    applet.dispatchEvent(new MouseEvent(applet, id, System.currentTimeMillis(), modifiers, x, y, 1, button == 3, button));
  }

  /**
   * Captures a w by h rectangle at offset (x, y) from the applet's screen origin and counts pixels
   * exactly equal to color. A fully yellow 60 by 60 region gives 3600.
   */
  int count(int x, int y, int w, int h, Color color) {
    Point p = applet.getLocationOnScreen();
    BufferedImage shot = robot.createScreenCapture(new Rectangle(p.x + x, p.y + y, w, h));
    int n = 0;
    for (int i = 0; i < w; i++)
      for (int j = 0; j < h; j++)
        if (new Color(shot.getRGB(i, j)).equals(color)) n++;
    return n;
  }

  @Test
  void startsYellowAndShowsAllFourWhenEnlarged() {
    // The applet's starting bounds come from init, before any enlarge call.
    assertEquals(new Rectangle(0, 0, 460, 280), applet.getBounds());
    assertEquals(Color.yellow, applet.getBackground());
    assertFalse(applet.userText.isEditable());
    assertEquals(3, applet.fonts.getItemCount());
    assertEquals("Italic", applet.fonts.getItem(2));
    enlarge();
    // Each part must fit inside the applet's own rectangle at origin 0,0. The part's toString is
    // the failure message.
    Component[] parts = {applet.userText, applet.userInput, button(applet, "Add It"), applet.fonts};
    for (Component part : parts)
      assertTrue(new Rectangle(applet.getSize()).contains(part.getBounds()), part.toString());
  }

  @Test
  void enterAndAddItAppendALine() {
    applet.userInput.setText("first");
    // An action on the text field stands for pressing Enter.
    act(applet.userInput);
    assertEquals("", applet.userInput.getText());
    applet.userInput.setText("second");
    act(button(applet, "Add It"));
    assertEquals("first\nsecond\n", applet.userText.getText());
    assertEquals("", applet.userInput.getText());
  }

  @Test
  void choosingAStyleSetsTheFont() {
    for (int style : new int[] {Font.BOLD, Font.PLAIN}) {
      // The style constant is used as the item index: PLAIN 0, BOLD 1, ITALIC 2. Selecting through
      // code fires no ItemEvent, so the test dispatches one by hand.
      applet.fonts.select(style);
      applet.fonts.dispatchEvent(new ItemEvent(applet.fonts, ItemEvent.ITEM_STATE_CHANGED, applet.fonts.getSelectedItem(), ItemEvent.SELECTED));
      assertEquals(new Font("Serif", style, 12), applet.userText.getFont());
    }
  }

  @Test
  void popupTriggerOnPressOrReleaseShowsTheMenu() throws Exception {
    enlarge();
    assertEquals(3600, count(300, 400, 60, 60, Color.yellow));
    mouse(MouseEvent.MOUSE_PRESSED, 3, InputEvent.BUTTON3_MASK, 300, 400);
    // A value below 3400 means at least 200 pixels of the 3600 changed, so the menu now covers
    // part of the region.
    waitFor(() -> count(300, 400, 60, 60, Color.yellow) < 3400);
    robot.keyPress(KeyEvent.VK_ESCAPE);
    robot.keyRelease(KeyEvent.VK_ESCAPE);
    waitFor(() -> count(300, 400, 60, 60, Color.yellow) == 3600);
    assertEquals(3600, count(600, 400, 60, 60, Color.yellow));
    // The release is sent at a second, untouched spot to show the menu also opens on release.
    mouse(MouseEvent.MOUSE_RELEASED, 3, InputEvent.BUTTON3_MASK, 600, 400);
    waitFor(() -> count(600, 400, 60, 60, Color.yellow) < 3400);
    assertEquals("Cyan", applet.popup.getItem(0).getLabel());
    assertEquals("UserColor", applet.popup.getItem(2).getLabel());
  }

  @Test
  void menuItemsSetTheBackgroundOrOpenTheSliders() throws Exception {
    act(applet.popup.getItem(0));
    // The Cyan item sets (200, 255, 255), which is not Color.cyan.
    assertEquals(new Color(200, 255, 255), applet.getBackground());
    act(applet.popup.getItem(1));
    assertEquals(Color.yellow, applet.getBackground());
    act(applet.popup.getItem(2));
    waitFor(applet.userColorDialog::isShowing);
  }

  @Test
  void metaKeysWorkOnceAPressGivesTheAppletFocus() throws Exception {
    KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // Focus moves asynchronously after the press, hence the wait.
    mouse(MouseEvent.MOUSE_PRESSED, 1, InputEvent.BUTTON1_MASK, 300, 200);
    waitFor(() -> focus.getFocusOwner() == applet);
    // Without the meta modifier, '1' must leave the background unchanged. With meta, '1' and '3'
    // match popup items 0 and 2.
    key(0, '1');
    assertEquals(Color.yellow, applet.getBackground());
    key(InputEvent.META_DOWN_MASK, '1');
    assertEquals(new Color(200, 255, 255), applet.getBackground());
    key(InputEvent.META_DOWN_MASK, '3');
    waitFor(applet.userColorDialog::isShowing);
  }

  void key(int modifiers, char c) {
    // The KeyEvent constructor requires VK_UNDEFINED as the key code for KEY_TYPED.
    applet.dispatchEvent(new KeyEvent(applet, KeyEvent.KEY_TYPED, System.currentTimeMillis(), modifiers, KeyEvent.VK_UNDEFINED, c));
  }

  @Test
  void clicksAreDrawnRightInRedLeftNot() throws Exception {
    enlarge();
    mouse(MouseEvent.MOUSE_CLICKED, 1, InputEvent.BUTTON1_MASK, 20, 400);
    mouse(MouseEvent.MOUSE_CLICKED, 3, InputEvent.BUTTON3_MASK, 250, 400);
    robot.waitForIdle();
    // Each band starts 15 pixels above the click's y and is 18 pixels tall.
    assertTrue(count(20, 385, 100, 18, Color.black) > 0);
    assertEquals(0, count(20, 385, 100, 18, Color.red));
    assertTrue(count(250, 385, 150, 18, Color.red) > 0);
  }

  @Test
  void slidersPreviewAndDoItSetsTheAppletColour() throws Exception {
    ColorSliderDialog dialog = (ColorSliderDialog) applet.userColorDialog;
    dialog.setVisible(true);
    // setValue fires no AdjustmentEvent. The single event sent from red must therefore make the
    // handler read all three sliders.
    dialog.red.setValue(120);
    dialog.green.setValue(255);
    dialog.blue.setValue(30);
    dialog.red.dispatchEvent(new AdjustmentEvent(dialog.red, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 120));
    assertEquals("Red 120", dialog.redLabel.getText());
    assertEquals("Green 255", dialog.greenLabel.getText());
    assertEquals("Blue 30", dialog.blueLabel.getText());
    Component preview = dialog.colorPanel;
    assertEquals(new Color(120, 255, 30), preview.getBackground());
    act(button(dialog, "Do It"));
    assertEquals(new Color(120, 255, 30), applet.getBackground());
    assertEquals(new Color(120, 255, 30), dialog.getColor());
    act(button(dialog, "Cancel"));
    assertFalse(dialog.isVisible());
  }
}
