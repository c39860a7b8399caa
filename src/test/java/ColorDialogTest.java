/*
 * Tests that ColorDialog's Do It applies the typed RGB to the given component, clamping 300 to 255
 * and -5 to 0 and treating empty as 0. Cancel must hide the dialog. The test reuses
 * AllenAppletTest's button and act helpers.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ColorDialogTest {
  Frame frame = new Frame();
  Panel component = new Panel();
  ColorDialog dialog = new ColorDialog(frame, component);

  @AfterEach
  void stop() {
    frame.dispose();
  }

  @Test
  void doItSetsTheTypedColourHeldTo0To255AndCancelHides() {
    dialog.setVisible(true);
    dialog.red.setText("300");
    dialog.green.setText("-5");
    dialog.blue.setText("");
    AllenAppletTest.act(AllenAppletTest.button(dialog, "Do It"));
    assertEquals(new Color(255, 0, 0), component.getBackground());
    AllenAppletTest.act(AllenAppletTest.button(dialog, "Cancel"));
    assertFalse(dialog.isVisible());
  }
}
