/*
 * Checks the about panel without the editor: the dialog it builds, what paintComponent draws for
 * each constructor, and which way tankDraw faces, by painting into offscreen images and searching
 * them for exact colours.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class WillTankTest
{
    @Test
    public void startDialogBuildsTheHiddenBoxAtItsSize() {
        final WillTank tank = new WillTank();
        // The size changes are set before startDialog builds the box, which stays hidden until
        // showDialog.
        tank.differWidth(10);
        tank.differHeight(-20);
        tank.startDialog();
        assertEquals("Tank Software", tank.willTank.getTitle());
        assertEquals(new Dimension(290, 170), tank.willTank.getSize());
        assertFalse(tank.willTank.isVisible());
        tank.showDialog();
        assertTrue(tank.willTank.isVisible());
        tank.hideDialog();
        assertFalse(tank.willTank.isVisible());
    }

    @Test
    public void theInformationBlockAndStudioLineFollowTheConstructor() {
        final Color field = new Color(0x339933);
        // Green appears from row 60 down for both constructors that take text and nowhere for the
        // no-argument one; red from row 100 down goes away when both flags are true.
        assertTrue(has(paint(new WillTank("P", "1", "D")), field, 60));
        assertTrue(has(paint(new WillTank("P", "1", "D")), Color.RED, 100));
        assertTrue(has(paint(new WillTank("P", "1", "D", true, true)), field, 60));
        assertFalse(has(paint(new WillTank("P", "1", "D", true, true)), Color.RED, 100));
        assertFalse(has(paint(new WillTank()), field, 0));
    }

    @Test
    public void tankDrawFacesRightUpToNinetyDegreesAndLeftAbove() {
        final BufferedImage right = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
        // At 45 and 135 degrees the tank faces right and left, and the two checked points swap
        // colours between the images.
        WillTank.tankDraw(45, 50, 40, Color.RED, Color.BLACK, right.getGraphics());
        final BufferedImage left = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
        WillTank.tankDraw(135, 50, 40, Color.RED, Color.BLACK, left.getGraphics());
        // The barrel ends 10 pixels up and out from its pivot, (74, 30) facing right, (59, 30) left.
        assertEquals(Color.RED.getRGB(), right.getRGB(84, 20));
        assertEquals(Color.BLACK.getRGB(), right.getRGB(49, 20));
        assertEquals(Color.RED.getRGB(), left.getRGB(49, 20));
        assertEquals(Color.BLACK.getRGB(), left.getRGB(84, 20));
    }

    private static BufferedImage paint(final WillTank tank) {
        final BufferedImage image = new BufferedImage(280, 190, BufferedImage.TYPE_INT_RGB);
        // paintComponent is called straight on an image, so no window is shown.
        tank.paintComponent(image.getGraphics());
        return image;
    }

    /**
     * Looks for the colour from the given row down.
     */
    private static boolean has(final BufferedImage image, final Color colour, final int fromY) {
        // Rows above fromY are skipped, and a match needs the exact RGB value.
        for (int y = fromY; y < image.getHeight(); ++y) {
            for (int x = 0; x < image.getWidth(); ++x) {
                if (image.getRGB(x, y) == colour.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
