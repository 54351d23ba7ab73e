/**
 * Holds one ball's position, size class and launch settings, works out its on-screen pixel size
 * and point value from the size class and a display scale, and draws itself onto a BallGenPanel's
 * Graphics by copying one region of the shared ball sheet. The constructor stores the scale and
 * size before calling resetBallSizes, because that method reads both. setBallSize runs the same
 * calculation again. toString gives the one-line form that a save file is built from.
 */
public class Ball
{
    private int ballSize = 0;
    private int ballPxlSize = 0;
    private int ballBounceSize;
    private int ballPointValue;
    private int x = 0;
    private int y = 0;
    private int lastX = 0;
    private int lastY = 0;
    private int state = 0;
    private double velocity;
    private double speed;
    private int initialVelocity;
    private double horDirection;
    private double scale;
    private int type;
    private int alive;

    public Ball(final int x, final int y, final int ballSize, final int initialVelocity, final double horDirection, final int type, final double scale) {
        this.scale = scale;
        this.type = type;
        this.x = x;
        this.y = y;
        this.ballSize = ballSize;
        this.resetBallSizes();
        this.horDirection = horDirection;
        this.initialVelocity = initialVelocity;
        this.speed = initialVelocity;
        this.alive = 1;
    }

    /**
     * Maps size classes 1 to 4 to an unscaled pixel size, bounce size and point value, then scales
     * the two sizes. At scale 1.3, class 4 gives round(41 × 1.3) = 53 pixels and class 1 gives
     * round(8 × 1.3) = 10. Smaller balls are worth more points.
     */
    public void resetBallSizes() {
        if (this.ballSize == 1) {
            this.ballPxlSize = 8;
            this.ballBounceSize = 30;
            this.ballPointValue = 400;
        }
        else if (this.ballSize == 2) {
            this.ballPxlSize = 16;
            this.ballBounceSize = 40;
            this.ballPointValue = 200;
        }
        else if (this.ballSize == 3) {
            this.ballPxlSize = 32;
            this.ballBounceSize = 50;
            this.ballPointValue = 100;
        }
        else if (this.ballSize == 4) {
            this.ballPxlSize = 41;
            this.ballBounceSize = 60;
            this.ballPointValue = 50;
        }
        this.ballPxlSize = this.scaleAndRound(this.ballPxlSize);
        this.ballBounceSize = this.halfScaleAndRound(this.ballBounceSize);
    }

    public int getBallPxlSize() {
        return this.ballPxlSize;
    }

    /**
     * Replaces position, velocity, state and direction in one call. The int direction is widened
     * into the double field.
     */
    public void update(final int x, final int y, final double velocity, final int state, final int horDirection) {
        this.x = x;
        this.y = y;
        this.velocity = velocity;
        this.state = state;
        this.horDirection = horDirection;
    }

    /**
     * Copies this size class's source rectangle of the sheet (8, 16, 32 or 41 pixels square,
     * stacked down the image from x = 1) into a square of ballPxlSize pixels at (x, y). Size
     * classes outside 1 to 4 draw nothing.
     */
    public void drawBall(final BallGenPanel ballGenPanel) {
        if (this.ballSize == 1) {
            ballGenPanel.g.drawImage(ballGenPanel.ballImage, this.x, this.y, this.x + this.ballPxlSize, this.y + this.ballPxlSize, 1, 1, 9, 9, null);
        }
        if (this.ballSize == 2) {
            ballGenPanel.g.drawImage(ballGenPanel.ballImage, this.x, this.y, this.x + this.ballPxlSize, this.y + this.ballPxlSize, 1, 10, 17, 26, null);
        }
        if (this.ballSize == 3) {
            ballGenPanel.g.drawImage(ballGenPanel.ballImage, this.x, this.y, this.x + this.ballPxlSize, this.y + this.ballPxlSize, 1, 27, 33, 59, null);
        }
        if (this.ballSize == 4) {
            ballGenPanel.g.drawImage(ballGenPanel.ballImage, this.x, this.y, this.x + this.ballPxlSize, this.y + this.ballPxlSize, 1, 60, 42, 101, null);
        }
    }

    public void setX(final int x) {
        this.x = x;
    }

    public void setY(final int y) {
        this.y = y;
    }

    public void setBallSize(final int ballSize) {
        this.ballSize = ballSize;
        this.resetBallSizes();
    }

    public int getU() {
        return (int)this.speed;
    }

    public int getX() {
        return this.x;
    }

    public int getLastX() {
        return this.lastX;
    }

    public int getY() {
        return this.y;
    }

    public int getLastY() {
        return this.lastY;
    }

    public double getV() {
        return this.velocity;
    }

    public int getS() {
        return this.state;
    }

    public double getHorDirection() {
        return this.horDirection;
    }

    public int getBallSize() {
        return this.ballSize;
    }

    public int getBallPointValue() {
        return this.ballPointValue;
    }

    public int scaleAndRound(final int value) {
        return (int)Math.round(value * this.scale);
    }

    /**
     * Grows a value only by the amount that scaling adds to 8 pixels, and not at all below scale
     * 2.0. At scale 2.5, 60 becomes 60 + round(8 × 2.5) − 8 = 72.
     */
    public int halfScaleAndRound(final int value) {
        if (this.scale < 2.0) {
            return value;
        }
        return value + this.scaleAndRound(8) - 8;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("B ").append(this.x).append(",").append(this.y).append(",").append(this.ballSize).append(",").append(this.initialVelocity).append(",").append(this.horDirection).append(",").append(this.type).toString();
    }
}
