/*
 * Provides the editing surface. A cursor ball follows the mouse, and a click, Enter or Space adds
 * a ball built from the current Options values to the BallLinked list. That list's own thread
 * redraws everything about every 100 ms through the shared Graphics g. Keys move the cursor by the
 * step rate, pick the size class, toggle direction flipping and random velocity, undo, clear, and
 * open the WillTank dialog. Swing event handlers write x, y, size and currentBall, and the drawing
 * thread reads them.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

public class BallGenPanel extends JPanel
{
    public Image ballImage;
    double scale;
    public Graphics g;
    public BallLinked balls;
    Options optionPanel;
    /**
     * When set, each placement flips the Options direction for the next ball.
     */
    private boolean toggle = false;
    /**
     * When set, each placement first draws a new initial velocity from the Options range.
     */
    private boolean randomVelocity = false;
    private WillPangBallGen frame;
    public Ball currentBall;
    int x = 0;
    int y = 0;
    /**
     * Size class for the cursor ball. Keys 1 to 4 change it, and it is copied into Options after
     * every key press.
     */
    int size = 4;

    public BallGenPanel(final WillPangBallGen frame, final double scale, final Options optionPanel) {
        this.frame = frame;
        this.scale = scale;
        this.optionPanel = optionPanel;
        // Created before BallLinked, because that constructor copies this reference and the scale.
        this.currentBall = new Ball(0, 0, 4, 0, -1.0, 0, this.scale);
        this.balls = new BallLinked(this);
        new Thread(this.balls).start();
        this.ballImage = frame.ballImage;
        // This may still be null before the panel is shown. paintComponent replaces it with
        // a copy of the painting Graphics.
        this.g = this.getGraphics();
        this.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(final MouseEvent mouseEvent) {
                BallGenPanel.this.x = mouseEvent.getX();
                BallGenPanel.this.y = mouseEvent.getY();
                BallGenPanel.this.updateCurrent();
            }
        });
        frame.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent keyEvent) {
                BallGenPanel.this.keyPressedEvent(keyEvent);
            }
        });
        this.addMouseListener(new MouseAdapter() {
            public void mouseExited(final MouseEvent mouseEvent) {
                // Null hides the cursor ball. drawAll and updateCurrent both tolerate a null here.
                BallGenPanel.this.currentBall = null;
            }

            public void mouseEntered(final MouseEvent mouseEvent) {
                // Recreated at the last known position with the selected size class.
                BallGenPanel.this.currentBall = new Ball(BallGenPanel.this.x, BallGenPanel.this.y, BallGenPanel.this.size, 0, -1.0, 0, BallGenPanel.this.scale);
            }

            public void mousePressed(final MouseEvent mouseEvent) {
                BallGenPanel.this.mousePress();
            }
        });
    }

    /**
     * The NullPointerException is the cursor-outside case, where there is no ball to move.
     */
    public void updateCurrent() {
        try {
            this.currentBall.setX(this.x);
            this.currentBall.setY(this.y);
        }
        catch (NullPointerException ex) {}
    }

    public void mousePress() {
        if (this.randomVelocity) {
            // Picks a whole number between the two range fields and writes it into the velocity
            // field, so the getInitialVelocity call below sees it. With -15 and 15, a random 0.51
            // gives -15 + 30 × 0.51 = 0.3, which the cast truncates to 0.
            this.optionPanel.setInitialVelocity((int)((this.optionPanel.getRan2() - this.optionPanel.getRan1()) * Math.random() + this.optionPanel.getRan1()));
        }
        this.balls.addBall(new Ball(this.x, this.y, this.optionPanel.getBallSize(), this.optionPanel.getInitialVelocity(), this.optionPanel.getHorDirection(), this.optionPanel.getBallType(), this.scale));
        if (this.toggle) {
            // Only an exact 1.0 flips to -1. Any other direction, 0 included, becomes 1.
            if (this.optionPanel.getHorDirection() == 1.0) {
                this.optionPanel.setHorDirection(-1);
            }
            else {
                this.optionPanel.setHorDirection(1);
            }
        }
    }

    public void keyPressedEvent(final KeyEvent keyEvent) {
        final int keyCode = keyEvent.getKeyCode();
        final int stepRate = this.optionPanel.getStepRate();
        switch (keyCode) {
            case KeyEvent.VK_A: {
                this.optionPanel.setHorDirection(1);
                break;
            }
            case KeyEvent.VK_Z: {
                this.optionPanel.setHorDirection(-1);
                break;
            }
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SPACE: {
                this.mousePress();
                this.updateCurrent();
                break;
            }
            case KeyEvent.VK_BACK_SPACE: {
                // On an empty list this asks for index -1, which matches nothing.
                this.balls.removeLast();
                break;
            }
            case KeyEvent.VK_LEFT: {
                this.x -= stepRate;
                this.updateCurrent();
                break;
            }
            case KeyEvent.VK_RIGHT: {
                this.x += stepRate;
                this.updateCurrent();
                break;
            }
            case KeyEvent.VK_UP: {
                this.y -= stepRate;
                this.updateCurrent();
                break;
            }
            case KeyEvent.VK_DOWN: {
                this.y += stepRate;
                this.updateCurrent();
                break;
            }
            case KeyEvent.VK_T: {
                this.toggle = !this.toggle;
                break;
            }
            case KeyEvent.VK_R: {
                this.randomVelocity = !this.randomVelocity;
                break;
            }
            case KeyEvent.VK_C: {
                this.balls.resetList();
                break;
            }
            case KeyEvent.VK_F5: {
                WillPangBallGen.willTankPanel.showDialog();
                break;
            }
            case KeyEvent.VK_1: {
                this.size = 1;
                break;
            }
            case KeyEvent.VK_2: {
                this.size = 2;
                break;
            }
            case KeyEvent.VK_3: {
                this.size = 3;
                break;
            }
            case KeyEvent.VK_4: {
                this.size = 4;
                break;
            }
        }
        // The cursor ball is null while the mouse is outside the panel
        if (this.currentBall != null) {
            this.currentBall.setBallSize(this.size);
        }
        // Runs after every key, handled or not, so the Options size field is overwritten with this
        // panel's size each time.
        this.optionPanel.setSize(this.size);
    }

    public double getScale() {
        return this.scale;
    }

    /**
     * Skips the superclass painting. It draws only the status text, which lists whichever of the
     * two toggles are on, at baseline y = 10.
     */
    @Override
    public void paintComponent(final Graphics g) {
        // The background thread draws through a copy of this Graphics, as Swing disposes this one
        // when the paint returns.
        this.g = g.create();
        String string = "";
        if (this.toggle) {
            string = "Toggle Direction  ";
        }
        if (this.randomVelocity) {
            string = new StringBuffer().append(string).append("Random Velocity ").toString();
        }
        g.drawString(string, 0, 10);
    }
}
