/*
 * Shows a separate settings window whose text fields hold the values used for each new ball
 * (initial velocity, direction, type and size), plus the cursor step rate, the random velocity
 * range and the save file name. The panel reads them through the getters when it needs them. Each
 * call parses the text again and falls back to a default when parsing fails. The panel writes
 * values back through the setters when a key or the random option changes them. Save writes the
 * ball list to a numbered file, and run repaints the window every 2.5 seconds.
 */
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Options extends JFrame implements Runnable
{
    private JPanel panel;
    private JTextField horDirectionInput;
    private JTextField initialVelocityInput;
    private JTextField fileInput;
    private JTextField stepInput;
    private JTextField ranInput1;
    private JTextField ranInput2;
    private JTextField typeInput;
    private JTextField sizeInput;
    /**
     * Appended to the file name and raised after every save attempt, so saves go to name0.wplb,
     * name1.wplb and so on. It starts at 0 for each window.
     */
    private int fileOutputNumber = 0;
    private WillPangBallGen ballGen;

    public Options(final WillPangBallGen ballGen) {
        this.ballGen = ballGen;
        this.setTitle("BallGen Options");
        this.setBounds(10, 10, 300, 550);
        // Closing this window ends the whole program, not just the options.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setResizable(false);
        this.panel = new JPanel();
        this.panel.add(new JLabel("          BALL OPTIONS          "));
        this.initialVelocityInput = new JTextField("0", 15);
        // Labels are non-editable text fields, placed one after another in the panel's default
        // flow layout.
        final JTextField velocityLabel = new JTextField("Initial Velocity \ne.g. 10, -20");
        velocityLabel.setEditable(false);
        this.panel.add(velocityLabel);
        this.panel.add(this.initialVelocityInput);
        final JTextField directionLabel = new JTextField("Horisontal Direction \neither -1, 0 or 1");
        directionLabel.setEditable(false);
        this.panel.add(directionLabel);
        this.horDirectionInput = new JTextField("1", 15);
        this.panel.add(this.horDirectionInput);
        final JTextField fileLabel = new JTextField("Filename\nThe current file number will automatically \nbe appended to the end of the filename.", 23);
        fileLabel.setEditable(false);
        this.panel.add(fileLabel);
        this.fileInput = new JTextField("WillPang balls", 15);
        this.panel.add(this.fileInput);
        final JTextField stepLabel = new JTextField("Step Rate (when using cursor keys)", 23);
        stepLabel.setEditable(false);
        this.panel.add(stepLabel);
        this.stepInput = new JTextField("10", 15);
        this.panel.add(this.stepInput);
        final JTextField rangeLabel = new JTextField("Random Range (when using random function)", 25);
        rangeLabel.setEditable(false);
        this.panel.add(rangeLabel);
        this.ranInput1 = new JTextField("-15", 5);
        this.panel.add(new JLabel(" to "));
        this.ranInput2 = new JTextField("15", 5);
        this.panel.add(this.ranInput1);
        this.panel.add(this.ranInput2);
        final JTextField typeLabel = new JTextField("Ball Type", 23);
        typeLabel.setEditable(false);
        this.panel.add(typeLabel);
        this.typeInput = new JTextField("0", 15);
        this.panel.add(this.typeInput);
        final JTextField sizeLabel = new JTextField("Ball Size", 23);
        sizeLabel.setEditable(false);
        this.panel.add(sizeLabel);
        this.sizeInput = new JTextField("4", 15);
        this.panel.add(this.sizeInput);
        final JTextField noteLabel = new JTextField("Note: To change the size of a ball \nPress the keys 1-4.", 20);
        noteLabel.setEditable(false);
        this.panel.add(noteLabel);
        final Component component = new JButton("Save");
        // Saving is bound to a mouse press on the button, not to its action event.
        component.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent mouseEvent) {
                Options.this.printAll();
            }
        });
        this.panel.add(component);
        this.getContentPane().add(this.panel);
        this.setVisible(true);
    }

    /**
     * Builds the file name from the field text, the counter and ".wplb", for example "WillPang
     * balls0.wplb". Writes the ball list text, replacing any existing file of that name, and
     * echoes the same text to standard output. The counter advances even when writing fails, so
     * the next save uses a new number.
     */
    public void printAll() {
        final String fileName = new StringBuffer().append(this.fileInput.getText()).append(this.fileOutputNumber).append(".wplb").toString();
        try {
            final PrintWriter printWriter = new PrintWriter(new FileWriter(fileName));
            printWriter.print(this.ballGen.ballGenPanel.balls.toString());
            printWriter.close();
        }
        catch (IOException ex) {
            System.out.println("IO Error");
            JOptionPane.showMessageDialog(null, new StringBuffer().append("There was an IO error writing to ").append(fileName).toString(), "IO Error", JOptionPane.ERROR_MESSAGE);
        }
        System.out.println(this.ballGen.ballGenPanel.balls.toString());
        ++this.fileOutputNumber;
    }

    /**
     * Never ends. openApp runs it on its own low-priority thread.
     */
    public void run() {
        while (true) {
            Delegate.doze(2500);
            this.repaint();
        }
    }

    /**
     * Each integer getter parses its field on every call. Text with spaces, or anything that is
     * not a whole number, returns the fallback, which is 1 here.
     */
    public int getInitialVelocity() {
        int value;
        try {
            value = Integer.parseInt(this.initialVelocityInput.getText());
        }
        catch (NumberFormatException ex) {
            value = 1;
        }
        return value;
    }

    /**
     * Parsed as a double, so any number is accepted, not only -1, 0 or 1. Unparsable text gives
     * 1.0.
     */
    public double getHorDirection() {
        double value;
        try {
            value = Double.parseDouble(this.horDirectionInput.getText());
        }
        catch (NumberFormatException ex) {
            value = 1.0;
        }
        return value;
    }

    public int getStepRate() {
        int value;
        try {
            value = Integer.parseInt(this.stepInput.getText());
        }
        catch (NumberFormatException ex) {
            value = 1;
        }
        return value;
    }

    public int getRan1() {
        int value;
        try {
            value = Integer.parseInt(this.ranInput1.getText());
        }
        catch (NumberFormatException ex) {
            value = 1;
        }
        return value;
    }

    public int getRan2() {
        int value;
        try {
            value = Integer.parseInt(this.ranInput2.getText());
        }
        catch (NumberFormatException ex) {
            value = 1;
        }
        return value;
    }

    /**
     * Falls back to 4, the largest size class, which is also the field's starting text.
     */
    public int getBallSize() {
        int value;
        try {
            value = Integer.parseInt(this.sizeInput.getText());
        }
        catch (NumberFormatException ex) {
            value = 4;
        }
        return value;
    }

    public int getBallType() {
        int value;
        try {
            value = Integer.parseInt(this.typeInput.getText());
        }
        catch (NumberFormatException ex) {
            value = 0;
        }
        return value;
    }

    /**
     * Each setter writes the number as decimal text, which the matching getter parses back.
     */
    public void setStepRate(final int value) {
        this.stepInput.setText(new StringBuffer().append(value).append("").toString());
    }

    /**
     * An overload beside the frame's own setSize(int, int) and setSize(Dimension). It only changes
     * the size field's text and leaves the window size alone.
     */
    public void setSize(final int value) {
        this.sizeInput.setText(new StringBuffer().append(value).append("").toString());
    }

    public void setType(final int value) {
        this.typeInput.setText(new StringBuffer().append(value).append("").toString());
    }

    public void setHorDirection(final int value) {
        this.horDirectionInput.setText(new StringBuffer().append(value).append("").toString());
    }

    public void setInitialVelocity(final int value) {
        this.initialVelocityInput.setText(new StringBuffer().append(value).append("").toString());
    }
}
