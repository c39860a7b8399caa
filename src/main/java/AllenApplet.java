/*
 * Builds an applet with a read-only text area, an input line, an Add It button and a font choice,
 * and lets the user change the background colour three ways: a popup menu, meta-key shortcuts and
 * a slider dialog. The inner listener classes work on the applet's own components directly. The
 * static KeyWatcher and MouseWatcher reach those components through a stored applet reference.
 * init must run first, because it builds the popup and the dialog that those listeners later show.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.PopupMenu;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class AllenApplet extends Applet{

  TextArea userText = new TextArea(15,60);
  TextField userInput = new TextField(60);
  PopupMenu popup;
  TextField red = new TextField(6);
  TextField green = new TextField(6);
  TextField blue = new TextField(6);
  Dialog userColorDialog;
  Choice fonts = new Choice();

  class YellowListener implements ActionListener{
    public void actionPerformed(ActionEvent e){
      // Restores the yellow used at start-up; repaint makes the change show at once.
      setBackground(Color.yellow);
      repaint();
    }
  }

  class CyanListener implements ActionListener{
    public void actionPerformed(ActionEvent e){
      // Pale cyan, the same colour that meta-1 sets in KeyWatcher.
      setBackground(new Color(200,255,255));
      repaint();
    }
  }

  class UserColorListener implements ActionListener {
    public void actionPerformed(ActionEvent e){
      // Shows the slider dialog built in init, so init must have run before this menu item can be
      // used.
      userColorDialog.setVisible(true);
      red.requestFocus();
    }
  }

  class OkListener implements ActionListener {
    /**
     * Shared by the button and by Enter in the input line: it copies the typed line into the text
     * area with a newline, then clears the input. Empty input still appends a blank line.
     */
    public void actionPerformed(ActionEvent e){
      String text = userInput.getText();
      userText.append(text+'\n');
      userInput.setText("");
    }
  }

  class FontListener implements ItemListener {
    public void itemStateChanged(ItemEvent e){
      int index = fonts.getSelectedIndex();
      Font f = userText.getFont();
      // Indexes follow the order the items are added in init: 0 Plain, 1 Bold, 2 Italic. Any other
      // index, such as -1 with nothing selected, keeps the current font.
      switch(index){
        case 0:
          f = new Font("Serif", Font.PLAIN, 12);
          break;
        case 1:
          f = new Font("Serif", Font.BOLD, 12);
          break;
        case 2:
          f = new Font("Serif", Font.ITALIC, 12);
          break;
      }
      userText.setFont(f);
    }
  }

  public void init(){
    resize(460,280);
    setBackground(Color.yellow);
    
    //find the containing frame
    Component c = this;
    // Walks up the parents until it reaches a Frame, which the dialog below needs as its owner, so
    // the applet must sit inside one.
    while(!(c instanceof Frame))
      c = c.getParent();
    Frame f = (Frame)c;

    //Construct the popup menu
    popup = new PopupMenu("Actiities");
    // The popup has to be attached to the applet before show can place it over the applet.
    add(popup);
    // The characters 1, 2 and 3 are the same ones KeyWatcher tests when the meta key is held.
    MenuItem cyanItem = new MenuItem("Cyan",new MenuShortcut('1'));
    popup.add(cyanItem);
    cyanItem.addActionListener(new CyanListener());

    MenuItem yellowItem = new MenuItem("Yellow",new MenuShortcut('2'));
    popup.add(yellowItem);
    yellowItem.addActionListener(new YellowListener());

    MenuItem userColorItem = new MenuItem("UserColor",new MenuShortcut('3'));
    popup.add(userColorItem);
    userColorItem.addActionListener(new UserColorListener());
    // The dialog gets the applet as its target, so its Do It button recolours the applet.
    userColorDialog = new ColorSliderDialog(f,this);
    userColorDialog.setLocation(50,50);
    
    //Construct the user interface components.
    add("North",userText);
    add("Center",userInput);
    Button button = new Button("Add It");
    add("South",button);
    ActionListener listener = new OkListener();
    button.addActionListener(listener);
    userInput.addActionListener(listener);
    userInput.requestFocus();

    fonts.addItemListener(new FontListener());
    fonts.addItem("Plain");
    fonts.addItem("Bold");
    fonts.addItem("Italic");
    add(fonts);
    userText.setFont(new Font("Serif", Font.PLAIN, 12));
    // Read-only, so lines reach the area only through OkListener.
    userText.setEditable(false);

    //Sign up the listeners for the mouse and keystroke
    //events.
    addMouseListener(new MouseWatcher(this));
    addKeyListener(new KeyWatcher(this));
  }

  static class KeyWatcher extends KeyAdapter{

    private AllenApplet applet;
    KeyWatcher(AllenApplet applet){
      this.applet = applet;
    }

    public void keyTyped(KeyEvent event){
      char c = event.getKeyChar();
      // Only keys typed with the meta key down do anything; all other keys are ignored.
      if(!event.isMetaDown())
        return;
      switch(c){
        case '1':
          applet.setBackground(new Color(200,255,255));
          applet.repaint();
          break;
        case '2':
          applet.setBackground(Color.yellow);
          applet.repaint();
          break;
        case '3':
          applet.userColorDialog.setVisible(true);
          applet.red.requestFocus();
          break;
      }
    }
  }

  static class MouseWatcher extends MouseAdapter{

    private AllenApplet applet;

    MouseWatcher(AllenApplet applet){
      this.applet = applet;
    }

    public void mouseClicked(MouseEvent event){
      // Draws straight onto the applet outside paint; nothing records the text, so paint never
      // draws it again.
      Graphics g = applet.getGraphics();
      int x = event.getX();
      int y = event.getY();

      // Exact equality, so only a right click with no key held matches. With Shift held, for
      // example, the extra modifier bit sends the click to the else branch.
      if(event.getModifiers() == InputEvent.BUTTON3_MASK){
        g.setFont(new Font("Serif",Font.ITALIC, 10));
        g.setColor(Color.red);
        g.drawString("Right Click at:("+x+","+y+")",x,y);
      }
      else{
        g.drawString("Left Click",x,y);
      }

      // Releases the graphics context obtained above.
      g.dispose();
    }

    public void mousePressed(MouseEvent event){
      // Takes focus on every press so that KeyWatcher receives the keystrokes that follow.
      applet.requestFocus();
      int x = event.getX();
      int y = event.getY();

      // The trigger is checked here and again on release, because platforms differ on which of the
      // two events is the popup trigger.
      if (event.isPopupTrigger()){
        applet.popup.show(applet,x,y);
      }
    }

    public void mouseReleased(MouseEvent event){
      if (event.isPopupTrigger()){
        applet.popup.show(applet,event.getX(),event.getY());
      }
    }
  }
}
