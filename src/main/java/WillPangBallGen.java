/*
 * Starts the program. A small window asks for width, height and scale, and its GO button opens the
 * options window and a main frame holding a BallGenPanel built with those values. Setup happens in
 * two steps: the constructor only shows the settings window, and startApp finishes the rest, so
 * the panel exists only after GO is pressed. The static WillTank panel is created once, when the
 * class loads, and BallGenPanel reaches it for F5.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WillPangBallGen extends JFrame
{
    public static final String PROGRAM_NAME = "WillPang BallGen";
    public static final String VERSION_NUMBER = "1.0.3";
    public static final String DATE_CREATED = "12 June 2001";
    public static final String DATE_UPDATED = "13 June 2001";
    public static final String AUTHOR = "Alex Sample";
    public Image ballImage;
    public Options options;
    private JTextField text;
    private JTextField widthText;
    private JTextField heightText;
    private JTextField scaleText;
    private JFrame params;
    public BallGenPanel ballGenPanel;
    public static WillTank willTankPanel;

    static {
        willTankPanel = new WillTank(PROGRAM_NAME, VERSION_NUMBER, DATE_UPDATED);
    }

    /**
     * Prepares the shared WillTank panel before the settings window opens.
     */
    public static void main(final String[] args) {
        WillPangBallGen.willTankPanel.differWidth(10);
        WillPangBallGen.willTankPanel.startDialog();
        new WillPangBallGen();
    }

    public void settings() {
        this.params = new JFrame();
        final Container contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        final Container titlePanel = new JPanel();
        titlePanel.add(new JLabel("Design Settings"));
        titlePanel.add(new JLabel("These settings are NOT saved."));
        final Container panel = new JPanel();
        // Five rows by two columns with 5-pixel gaps. Three rows are used.
        panel.setLayout(new GridLayout(5, 2, 5, 5));
        panel.add(new JLabel("Width"));
        this.widthText = new JTextField("640", 15);
        panel.add(this.widthText);
        panel.add(new JLabel("Height"));
        this.heightText = new JTextField("480", 15);
        panel.add(this.heightText);
        panel.add(new JLabel("Scale"));
        this.scaleText = new JTextField("1.3", 15);
        panel.add(this.scaleText);
        final Component component = new JButton("GO");
        component.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent mouseEvent) {
                WillPangBallGen.this.startApp();
            }
        });
        contentPane.add(titlePanel, "North");
        contentPane.add(panel, "Center");
        contentPane.add(component, "South");
        this.params.getContentPane().add(contentPane);
        this.params.setBounds(200, 200, 200, 200);
        this.params.setTitle("Editing Parameters");
        this.params.setVisible(true);
    }

    /**
     * Falls back to 650 by 480 at scale 1.3 for any field that does not parse; a blank scale
     * field, for example, gives 1.3. The main frame is set up before the settings window is
     * hidden.
     */
    public void startApp() {
        int width;
        try {
            width = Integer.parseInt(this.widthText.getText());
        }
        catch (NumberFormatException ex) {
            width = 650;
        }
        int height;
        try {
            height = Integer.parseInt(this.heightText.getText());
        }
        catch (NumberFormatException ex) {
            height = 480;
        }
        double scale;
        try {
            scale = Double.parseDouble(this.scaleText.getText());
        }
        catch (NumberFormatException ex) {
            scale = 1.3;
        }
        this.openApp(width, height, scale);
        this.params.setVisible(false);
        this.setVisible(true);
    }

    public WillPangBallGen() {
        this.settings();
    }

    /**
     * Order matters here. Options must exist before the panel, which keeps a reference to it. The
     * ball image must be loaded before the panel too, because the panel copies it in its
     * constructor.
     */
    public void openApp(final int width, final int height, final double scale) {
        this.options = new Options(this);
        this.options.setVisible(true);
        final Thread thread = new Thread(this.options);
        // The repaint loop yields to drawing.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        this.setTitle(PROGRAM_NAME);
        // At x = 320 the frame sits just to the right of the options window, which spans x = 10 to
        // 310.
        this.setBounds(320, 10, width, height);
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setResizable(false);
        this.ballImage = this.getImage("WillPangBalls.gif");
        this.ballGenPanel = new BallGenPanel(this, scale, this.options);
        this.getContentPane().add(this.ballGenPanel);
    }

    /**
     * Looks the name up relative to this class on the classpath. A NullPointerException during the
     * lookup prints a message and returns null.
     */
    public Image getImage(final String s) {
        final Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        try {
            return defaultToolkit.getImage(this.getClass().getResource(s));
        }
        catch (NullPointerException ex) {
            System.out.println(new StringBuffer().append("The file: ").append(s).append(" could not be found").toString());
            return null;
        }
    }
}
