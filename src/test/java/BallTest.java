/*
 * Checks Ball's scaled pixel size, point value, saved text line and bounce size against fixed
 * numbers.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BallTest
{
    @Test
    public void sizesSetScaledPixelsAndPointsAndUpdateMovesTheSavedLine() {
        final int[] pixels = {10, 21, 42, 53};
        final int[] points = {400, 200, 100, 50};
        // The widths fit 8, 16, 32 and 41 pixels times 1.3, rounded: 41 gives 53.3, so 53.
        for (int size = 1; size <= 4; ++size) {
            final Ball ball = new Ball(5, 6, size, 3, -1.0, 1, 1.3);
            assertEquals(pixels[size - 1], ball.getBallPxlSize());
            assertEquals(points[size - 1], ball.getBallPointValue());
        }
        final Ball ball = new Ball(5, 6, 2, 3, -1.0, 1, 1.3);
        // The line holds x, y, size, velocity, direction and type; the scale is never written.
        assertEquals("B 5,6,2,3,-1.0,1", ball.toString());
        ball.update(7, 8, 2.5, 1, 1);
        assertEquals("B 7,8,2,3,1.0,1", ball.toString());
    }

    @Test
    public void bounceSizeGrowsOnlyFromScaleTwo() {
        assertEquals(60, new Ball(0, 0, 4, 0, 1.0, 0, 1.9).halfScaleAndRound(60));
        assertEquals(68, new Ball(0, 0, 4, 0, 1.0, 0, 2.0).halfScaleAndRound(60));
        assertEquals(72, new Ball(0, 0, 4, 0, 1.0, 0, 2.5).halfScaleAndRound(60));
    }
}
