/*
 * Drives the ball editor end to end: main builds the parameters window once for the class, and
 * most tests then open their own editor through a helper that types width, height and scale and
 * presses GO. Keys are delivered by calling the frame's key listeners directly, while mouse clicks
 * and colour checks go through Robot against the real screen, so those tests need a display.
 * Private text fields and frames are reached by reflection, and buttons and fields are found by a
 * recursive walk of the container tree. The save test writes files named WillPang balls0.wplb and
 * WillPang balls1.wplb in the working directory and deletes them again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editor as the program joins it: main, then GO, then the panel, the options and the about box.
 */
public class EditorTest
{
    /**
     * Runs main once before any test, so the parameters window and the about box it builds exist
     * for the first test to inspect.
     */
    @BeforeClass
    public static void start() {
        WillPangBallGen.main(new String[0]);
    }

    @Test
    public void startShowsTheEditingParametersAndBuildsTheAboutBox() {
        Frame params = null;
        final Frame[] frames = Frame.getFrames();
        // Every visible frame with this title is checked, and the last one found is kept.
        for (int i = 0; i < frames.length; ++i) {
            if (frames[i].isVisible() && "Editing Parameters".equals(frames[i].getTitle())) {
                params = frames[i];
            }
        }
        assertNotNull(params);
        // Fields come back in container order, which the test takes to be width, height, then
        // scale.
        final LinkedList fields = components(params, JTextField.class);
        assertEquals("640", ((JTextField)fields.get(0)).getText());
        assertEquals("480", ((JTextField)fields.get(1)).getText());
        assertEquals("1.3", ((JTextField)fields.get(2)).getText());
        assertEquals("GO", ((JButton)components(params, JButton.class).getFirst()).getText());
        // The about box sits in a static field; it is built at start but stays hidden until asked
        // for.
        assertEquals("Tank Software", WillPangBallGen.willTankPanel.willTank.getTitle());
        assertFalse(WillPangBallGen.willTankPanel.willTank.isVisible());
    }

    @Test
    public void goOpensTheOptionsAndTheEditorAtTheTypedSize() throws Exception {
        final WillPangBallGen app = openEditor("500", "400", "2.0");
        assertTrue(app.isVisible());
        assertEquals("WillPang BallGen", app.getTitle());
        assertEquals(new Dimension(500, 400), app.getSize());
        assertTrue(app.options.isVisible());
        assertEquals("BallGen Options", app.options.getTitle());
        assertEquals(2.0, app.ballGenPanel.getScale(), 0);
    }

    @Test
    public void goFallsBackOnTextThatDoesNotParse() throws Exception {
        // None of the three texts parse, so the asserts expect the width to fall back to 650 and
        // the height and scale to 480 and 1.3.
        final WillPangBallGen app = openEditor("wide", "", "big");
        assertEquals(new Dimension(650, 480), app.getSize());
        assertEquals(1.3, app.ballGenPanel.getScale(), 0);
    }

    @Test
    public void optionsFallBackOnTextThatDoesNotParse() throws Exception {
        final Options options = openEditor("640", "480", "1.0").options;
        // These private names are looked up by reflection, so renaming a field in Options breaks
        // the test only at run time.
        final String[] inputs = {"initialVelocityInput", "horDirectionInput", "stepInput", "ranInput1", "ranInput2", "typeInput", "sizeInput"};
        for (int i = 0; i < inputs.length; ++i) {
            ((JTextField)field(options, inputs[i])).setText("x");
        }
        // Each getter has its own fallback for text that is not a number: 1 for velocity, step and
        // both random bounds, 1.0 for direction, 0 for type and 4 for size.
        assertEquals(1, options.getInitialVelocity());
        assertEquals(1.0, options.getHorDirection(), 0);
        assertEquals(1, options.getStepRate());
        assertEquals(1, options.getRan1());
        assertEquals(1, options.getRan2());
        assertEquals(0, options.getBallType());
        assertEquals(4, options.getBallSize());
    }

    @Test
    public void pressingTheMousePlacesABallThatIsDrawnWithTheCursorBall() throws Exception {
        final WillPangBallGen app = openEditor("640", "480", "1.0");
        final BallGenPanel panel = app.ballGenPanel;
        // These settings go into the ball the click places, which shows as size 3, velocity 7,
        // direction -1.0 and type 2 in the saved line.
        app.options.setSize(3);
        app.options.setInitialVelocity(7);
        app.options.setHorDirection(-1);
        app.options.setType(2);
        // Robot works in screen coordinates, so points are offset by the panel's place on screen
        // and the ball lands at panel point (300, 200).
        final Point at = panel.getLocationOnScreen();
        final Robot robot = new Robot();
        click(robot, at.x + 300, at.y + 200);
        robot.mouseMove(at.x + 400, at.y + 100);
        robot.waitForIdle();
        // The pause leaves time for the move to be handled and the panel repainted before pixels
        // are read.
        Delegate.doze(500);
        assertEquals("B 300,200,3,7,-1.0,2", panel.balls.toString());
        assertEquals(400, panel.currentBall.getX());
        assertEquals(100, panel.currentBall.getY());
        // The placed ball is 32 pixels wide and the cursor ball 41, both from the one-colour image.
        assertEquals(Color.RED, robot.getPixelColor(at.x + 316, at.y + 216));
        assertEquals(Color.RED, robot.getPixelColor(at.x + 420, at.y + 120));
        assertFalse(Color.RED.equals(robot.getPixelColor(at.x + 360, at.y + 260)));
    }

    @Test
    public void keysSetDirectionSizeAndCursorAndPlaceAndRemoveBalls() throws Exception {
        final WillPangBallGen app = openEditor("640", "480", "1.0");
        final BallGenPanel panel = app.ballGenPanel;
        // With a step of 5 one RIGHT and one DOWN press move the cursor to (5, 5), the position of
        // the first placed ball.
        app.options.setStepRate(5);
        // press runs the listeners at once, so each key has taken effect before the next line
        // runs.
        press(app, KeyEvent.VK_Z);
        press(app, KeyEvent.VK_RIGHT);
        press(app, KeyEvent.VK_DOWN);
        press(app, KeyEvent.VK_2);
        press(app, KeyEvent.VK_SPACE);
        assertEquals(2, app.options.getBallSize());
        // Size 2 is 16 pixels across at scale 1.0.
        assertEquals(16, panel.currentBall.getBallPxlSize());
        // A, LEFT and UP bring direction and cursor back to 1.0 and (0, 0), and ENTER places a
        // second ball just as SPACE did.
        press(app, KeyEvent.VK_A);
        press(app, KeyEvent.VK_LEFT);
        press(app, KeyEvent.VK_UP);
        press(app, KeyEvent.VK_ENTER);
        assertEquals("B 5,5,2,0,-1.0,0\nB 0,0,2,0,1.0,0", panel.balls.toString());
        // BACK_SPACE drops only the newest ball; C then empties the list.
        press(app, KeyEvent.VK_BACK_SPACE);
        assertEquals("B 5,5,2,0,-1.0,0", panel.balls.toString());
        press(app, KeyEvent.VK_C);
        assertEquals("", panel.balls.toString());
    }

    @Test
    public void toggleAndRandomVelocityChangeEachPlacedBallUntilTurnedOff() throws Exception {
        final WillPangBallGen app = openEditor("640", "480", "1.0");
        final BallGenPanel panel = app.ballGenPanel;
        ((JTextField)field(app.options, "ranInput1")).setText("6");
        ((JTextField)field(app.options, "ranInput2")).setText("6");
        // Both random bounds are 6, so random velocity can only give 6 and the expected line stays
        // fixed; T and R switch on direction toggling and random velocity.
        press(app, KeyEvent.VK_T);
        press(app, KeyEvent.VK_R);
        // mousePress is called directly, so the balls land at (0, 0) with the default size 4, and
        // the direction flips after each one.
        panel.mousePress();
        panel.mousePress();
        // Pressing T and R again turns both off, so the third ball takes the typed velocity 0 and
        // the direction is left at 1.0.
        press(app, KeyEvent.VK_T);
        press(app, KeyEvent.VK_R);
        app.options.setInitialVelocity(0);
        panel.mousePress();
        assertEquals("B 0,0,4,6,1.0,0\nB 0,0,4,6,-1.0,0\nB 0,0,4,0,1.0,0", panel.balls.toString());
        assertEquals(1.0, app.options.getHorDirection(), 0);
    }

    @Test
    public void saveWritesANumberedFileAndPrintsTheSameText() throws Exception {
        final WillPangBallGen app = openEditor("640", "480", "1.0");
        // Balls are added straight to the list, with no mouse or keys.
        app.ballGenPanel.balls.addBall(new Ball(1, 2, 3, 4, 1.0, 0, 1.0));
        app.ballGenPanel.balls.addBall(new Ball(5, 6, 1, 0, -1.0, 2, 1.0));
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Printed text is caught by swapping System.out, and the finally block puts the real
        // stream back even if a save throws.
        System.setOut(new PrintStream(printed, true));
        try {
            // Two saves in a row go to numbered files, 0 then 1.
            app.options.printAll();
            app.options.printAll();
        }
        finally {
            System.setOut(out);
        }
        final File first = new File("WillPang balls0.wplb");
        final File second = new File("WillPang balls1.wplb");
        final String text = new String(Files.readAllBytes(first.toPath()));
        final String again = new String(Files.readAllBytes(second.toPath()));
        // The files are deleted before the asserts, so a failed assert leaves nothing behind.
        first.delete();
        second.delete();
        assertEquals("B 1,2,3,4,1.0,0\nB 5,6,1,0,-1.0,2", text);
        assertEquals(text, again);
        // Each save prints the list text followed by the line separator, so two saves print it
        // twice.
        assertEquals(new StringBuffer().append(text).append(System.lineSeparator()).append(text).append(System.lineSeparator()).toString(), printed.toString());
    }

    @Test
    public void saveThatCannotWriteShowsTheIoErrorMessage() throws Exception {
        final WillPangBallGen app = openEditor("640", "480", "1.0");
        ((JTextField)field(app.options, "fileInput")).setText("no such folder/balls");
        // The folder in the file name is not expected to exist; the save runs on its own thread so
        // that a message dialog holding up printAll does not hold up the test.
        final Thread save = new Thread(new Runnable() {
            public void run() {
                app.options.printAll();
            }
        });
        save.start();
        Dialog message = null;
        // Polls every 50 ms, at most 100 times or about 5 s, for a visible dialog titled IO Error.
        for (int i = 0; i < 100 && message == null; ++i) {
            Delegate.doze(50);
            final Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; ++j) {
                if (windows[j] instanceof Dialog && windows[j].isVisible() && "IO Error".equals(((Dialog)windows[j]).getTitle())) {
                    message = (Dialog)windows[j];
                }
            }
        }
        assertNotNull(message);
        // The test requires that disposing the dialog lets printAll return; join waits up to 5 s
        // and the thread must then be finished.
        message.dispose();
        save.join(5000);
        assertFalse(save.isAlive());
    }

    @Test
    public void f5ShowsTheAboutBoxWhoseBarrelTurnsWithTheArrowsUntilOk() throws Exception {
        final WillPangBallGen app = openEditor("640", "480", "1.0");
        final WillTank tank = WillPangBallGen.willTankPanel;
        // F5 opens the about box held by the static panel.
        press(app, KeyEvent.VK_F5);
        assertTrue(tank.willTank.isVisible());
        final Robot robot = new Robot();
        robot.waitForIdle();
        final Point at = tank.getLocationOnScreen();
        // The click inside the panel comes before any keys, since Robot sends keys to whatever has
        // focus.
        click(robot, at.x + 150, at.y + 100);
        // At 45 degrees the barrel ends at (109, 15); at 90 it stands up to (99, 10).
        assertEquals(Color.RED, robot.getPixelColor(at.x + 109, at.y + 15));
        // Fifteen LEFT presses are expected to take the barrel from 45 up to 90 degrees, and
        // fifteen RIGHT presses to bring it back.
        type(robot, KeyEvent.VK_LEFT, 15);
        assertEquals(Color.RED, robot.getPixelColor(at.x + 99, at.y + 12));
        assertFalse(Color.RED.equals(robot.getPixelColor(at.x + 109, at.y + 15)));
        type(robot, KeyEvent.VK_RIGHT, 15);
        assertEquals(Color.RED, robot.getPixelColor(at.x + 109, at.y + 15));
        // The first button found in the about box is taken to be OK, and clicking its centre hides
        // the box.
        final Component ok = (Component)components(tank.willTank, JButton.class).getFirst();
        final Point okAt = ok.getLocationOnScreen();
        click(robot, okAt.x + ok.getWidth() / 2, okAt.y + ok.getHeight() / 2);
        assertFalse(tank.willTank.isVisible());
    }

    @Test
    public void ballListAddsRemovesAndResets() throws Exception {
        final BallLinked balls = openEditor("640", "480", "2.0").ballGenPanel.balls;
        // addBall with a Ball keeps that ball's own scale, while the five-number form builds one
        // with type 0 at the editor's scale 2.0, so size 3 comes out 64 pixels wide.
        balls.addBall(new Ball(1, 1, 1, 0, 1.0, 0, 2.0));
        balls.addBall(2, 2, 3, 5, -1);
        balls.addBall(3, 3, 4, 0, 1);
        assertEquals(64, ((Ball)balls.ballLinkedList.get(1)).getBallPxlSize());
        // Index 3 is past the end of a three-ball list and changes nothing.
        balls.removeIndex(3);
        assertEquals("B 1,1,1,0,1.0,0\nB 2,2,3,5,-1.0,0\nB 3,3,4,0,1.0,0", balls.toString());
        // Indexes count from zero, so 1 removes the middle ball.
        balls.removeIndex(1);
        assertEquals("B 1,1,1,0,1.0,0\nB 3,3,4,0,1.0,0", balls.toString());
        balls.removeLast();
        assertEquals("B 1,1,1,0,1.0,0", balls.toString());
        balls.resetList();
        // removeLast on an empty list leaves it empty without throwing.
        balls.removeLast();
        assertEquals("", balls.toString());
    }

    @Test
    public void ballsPlacedAndClearedWhileTheListIsRedrawnDrawWithoutError() throws Exception {
        final BallLinked balls = openEditor("640", "480", "1.0").ballGenPanel.balls;
        final Throwable[] failed = new Throwable[1];
        // The redraw thread calls drawAll in a tight loop and stores whatever Throwable ends it;
        // Thread.interrupted also clears the flag when it stops the loop.
        final Thread redraw = new Thread(new Runnable() {
            public void run() {
                try {
                    while (!Thread.interrupted()) {
                        balls.drawAll();
                    }
                }
                catch (Throwable ex) {
                    failed[0] = ex;
                }
            }
        });
        redraw.start();
        // For 2 s, or until the redraw thread reports a failure, the list is filled and emptied
        // over and over, so drawAll keeps meeting a list that changes under it.
        final long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end && failed[0] == null) {
            balls.addBall(new Ball(1, 1, 1, 0, 1.0, 0, 1.0));
            balls.addBall(2, 2, 1, 0, 1);
            balls.resetList();
        }
        // Interrupting ends the redraw loop at its next check, and join waits up to 5 s for it.
        redraw.interrupt();
        redraw.join(5000);
        assertEquals(null, failed[0]);
    }

    /**
     * Types the settings, presses GO and waits for the panel's first paint.
     */
    static WillPangBallGen openEditor(final String width, final String height, final String scale) throws Exception {
        // Each call builds a new editor with its own parameters window, reached through the
        // private params field.
        final WillPangBallGen app = new WillPangBallGen();
        ((JTextField)field(app, "widthText")).setText(width);
        ((JTextField)field(app, "heightText")).setText(height);
        ((JTextField)field(app, "scaleText")).setText(scale);
        final JButton go = (JButton)components((JFrame)field(app, "params"), JButton.class).getFirst();
        // The event goes straight to the button with no Robot, so GO has to respond to a mouse
        // press itself and not only to an action.
        go.dispatchEvent(new MouseEvent(go, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        // Waits at most 100 times 20 ms, about 2 s, for g to become non-null, then returns anyway,
        // so a panel that never paints shows up as failing asserts later.
        for (int i = 0; i < 100 && app.ballGenPanel.g == null; ++i) {
            Delegate.doze(20);
        }
        return app;
    }

    static void press(final WillPangBallGen app, final int keyCode) {
        // Each listener gets KEY_PRESSED on the calling thread, with no focus, event queue or key
        // release involved.
        final KeyListener[] listeners = app.getKeyListeners();
        for (int i = 0; i < listeners.length; ++i) {
            listeners[i].keyPressed(new KeyEvent(app, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        }
    }

    static void click(final Robot robot, final int x, final int y) {
        robot.mouseMove(x, y);
        // waitForIdle and a 300 ms pause let the click be handled and painted before the caller
        // reads pixels.
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        Delegate.doze(300);
    }

    static void type(final Robot robot, final int keyCode, final int times) {
        // The key is pressed and released the given number of times, with one wait at the end.
        for (int i = 0; i < times; ++i) {
            robot.keyPress(keyCode);
            robot.keyRelease(keyCode);
        }
        robot.waitForIdle();
        Delegate.doze(300);
    }

    static Object field(final Object owner, final String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones, and throws for a wrong name; setAccessible opens private fields.
        final Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Walks the tree depth first, listing each match before any inside it, so getFirst gives the
     * first match in that order and throws on an empty list.
     */
    static LinkedList components(final Container container, final Class type) {
        final LinkedList found = new LinkedList();
        final Component[] children = container.getComponents();
        for (int i = 0; i < children.length; ++i) {
            if (type.isInstance(children[i])) {
                found.add(children[i]);
            }
            // Swing components are Containers too, so the walk also goes inside buttons and text
            // fields.
            if (children[i] instanceof Container) {
                found.addAll(components((Container)children[i], type));
            }
        }
        return found;
    }
}
