/*
 * A dialog with three scrollbars for red, green and blue, a swatch that previews the mix while the
 * user slides, and Do It and Cancel buttons. Moving a slider only updates the labels and the
 * swatch. Do It stores the colour in currentColor, which getColor returns, and sets it as the
 * background of the component passed in, unless that component is null. Cancel hides the dialog
 * without undoing a colour already applied.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class ColorSliderDialog extends Dialog{
  ColorPanel colorPanel = new ColorPanel(this);
  Panel dialogPanel = new Panel();
  Scrollbar red = new Scrollbar(Scrollbar.HORIZONTAL);
  Scrollbar green = new Scrollbar(Scrollbar.HORIZONTAL);
  Scrollbar blue = new Scrollbar(Scrollbar.HORIZONTAL);
  Label redLabel = new Label("Red 0");
  Label greenLabel = new Label("Green 0");
  Label blueLabel = new Label("Blue 0");
  Component component;
  /**
   * Black, matching the sliders at 0, the labels' starting text and the swatch colour set at the
   * end of the constructor.
   */
  Color currentColor = Color.black;

  private class YesListener implements ActionListener{
    public void actionPerformed(ActionEvent e){
      // Reads the sliders again instead of the swatch, so the applied colour is exactly what the
      // sliders show.
      int r = red.getValue();
      int g = green.getValue();
      int b = blue.getValue();
      
      redLabel.setText("Red "+r);
      greenLabel.setText("Green "+g);
      blueLabel.setText("Blue "+b);

      currentColor = new Color(r,g,b);
      // With a null target, currentColor is still updated for getColor.
      if(component != null){
        component.setBackground(currentColor);
        component.repaint();
      }
    }
  }

  private class NoListener implements ActionListener{
    public void actionPerformed(ActionEvent e){
      setVisible(false);
    }
  }

  private class ScrollListener implements AdjustmentListener{
    public void adjustmentValueChanged(AdjustmentEvent e){
      int r = red.getValue();
      int g = green.getValue();
      int b = blue.getValue();
      
      redLabel.setText("Red "+r);
      greenLabel.setText("Green "+g);
      blueLabel.setText("Blue "+b);

      // Preview only: the target component keeps its colour until Do It is pressed.
      colorPanel.setBackground(new Color(r,g,b));
      colorPanel.repaint();
    }
  }

  private static class ColorPanel extends Panel{
    private ColorSliderDialog dialog = null;
    /**
     * Reports a minimum of 25 by 50 pixels to any layout that asks for it.
     */
    public Dimension getMinimumSize(){
      return new Dimension(25,50);
    }

    ColorPanel(ColorSliderDialog dialog){
      this.dialog = dialog;
    }
  }

  public ColorSliderDialog(Frame frame, Component c){
    super(frame,"Color Choice",false);
    component = c;
    setSize(225,100);
    setResizable(false);
    add("Center",dialogPanel);

    dialogPanel.setLayout(new GridLayout(3,2,0,2));
    dialogPanel.add(redLabel);
    dialogPanel.add(red);
    // Value 0, visible amount 1 and range 0 to 256. Because the highest reachable value is the
    // maximum less the visible amount, the slider runs from 0 to 255, the range Color accepts.
    red.setValues(0,1,0,256);
    // A single listener serves all three sliders, since it reads every slider on each change.
    ScrollListener scrollListener = new ScrollListener();
    red.addAdjustmentListener(scrollListener);

    dialogPanel.add(greenLabel);
    dialogPanel.add(green);
    green.setValues(0,1,0,256);
    green.addAdjustmentListener(scrollListener);

    dialogPanel.add(blueLabel);
    dialogPanel.add(blue);
    blue.setValues(0,1,0,256);
    blue.addAdjustmentListener(scrollListener);

    Panel buttonPanel = new Panel();
    add("South",buttonPanel);
    Button yesButton = new Button("Do It");
    yesButton.addActionListener(new YesListener());
    Button noButton = new Button("Cancel");
    noButton.addActionListener(new NoListener());
    buttonPanel.add(yesButton);
    buttonPanel.add(noButton);
    add("East",colorPanel);
    colorPanel.setBackground(Color.black);
  }

  public Color getColor(){
    return currentColor;
  }
}
