/*
 * A dialog with three text fields for red, green and blue that sets the background of the
 * component given to the constructor. Do It parses and clamps the fields and repaints that
 * component. Cancel only hides the dialog and leaves any colour already applied.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ColorDialog extends Dialog{
  TextField red = new TextField(6);
  TextField green = new TextField(6);
  TextField blue = new TextField(6);
  Component component;
  
  class YesListener implements ActionListener{
    public void actionPerformed(ActionEvent e){
      // An empty field counts as 0. Text that is not an integer makes parseInt throw, so no colour
      // is applied.
      int r = (red.getText().length() == 0) ? 0 : Integer.parseInt(red.getText());
      int g = (green.getText().length() == 0) ? 0 : Integer.parseInt(green.getText());
      int b = (blue.getText().length() == 0) ? 0 : Integer.parseInt(blue.getText());
      if(r < 0)r=0;
      if(g < 0)g=0;
      if(b < 0)b=0;

      // Caps each value at 255 as Color requires: for example 300 becomes 255, while -5 was
      // already raised to 0 above.
      component.setBackground(new Color(Math.min(r,255),Math.min(g,255),Math.min(b,255)));
      component.repaint();
    }
  }

  class NoListener implements ActionListener{
    public void actionPerformed(ActionEvent e){
      setVisible(false);
    }
  }

  ColorDialog(Frame parent, Component parentComponent){
    // false makes the dialog non-modal, so the owner frame stays usable while it is open.
    super(parent,"Color Choice",false);
    component = parentComponent;
    setSize(200,100);
    setResizable(false);
    Panel dialogPanel = new Panel();
    add("Center",dialogPanel);

    // Three rows of two cells, each with a label beside its field, and 2 pixels between rows.
    dialogPanel.setLayout(new GridLayout(3,2,0,2));
    dialogPanel.add(new Label("Red"));
    dialogPanel.add(red);
    red.setBackground(Color.red);
    dialogPanel.add(new Label("Green"));
    dialogPanel.add(green);
    green.setBackground(Color.green);
    dialogPanel.add(new Label("Blue"));
    dialogPanel.add(blue);
    blue.setBackground(Color.blue);
    blue.setForeground(Color.white);

    Panel buttonPanel = new Panel();
    add("South",buttonPanel);
    Button yesButton = new Button("Do It");
    yesButton.addActionListener(new YesListener());
    Button noButton = new Button("Cancel");
    noButton.addActionListener(new NoListener());
    buttonPanel.add(yesButton);
    buttonPanel.add(noButton);
  }
}
