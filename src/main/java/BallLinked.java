/*
 * Keeps the placed balls in order and runs a loop that redraws them, plus the panel's cursor ball,
 * onto the panel's Graphics. Methods that change or read the list are synchronized on this object,
 * so a redraw cannot run during a change. Removals and resets swap in a new list rather than
 * editing the old one.
 */
import java.util.LinkedList;

public class BallLinked implements Runnable
{
    public LinkedList ballLinkedList;
    private double scale;
    private BallGenPanel imagePane;
    public Ball currentBall;

    public BallLinked(final BallGenPanel imagePane) {
        this.ballLinkedList = new LinkedList();
        this.imagePane = imagePane;
        this.scale = imagePane.getScale();
        this.currentBall = imagePane.currentBall;
    }

    public synchronized void resetList() {
        this.ballLinkedList = new LinkedList();
    }

    public synchronized void addBall(final Ball ball) {
        this.ballLinkedList.add(ball);
    }

    public synchronized void addBall(final int x, final int y, final int ballSize, final int initialVelocity, final int horDirection) {
        this.ballLinkedList.add(new Ball(x, y, ballSize, initialVelocity, horDirection, 0, this.scale));
    }

    public void run() {
        while (true) {
            this.drawAll();
            Delegate.doze(100);
        }
    }

    public void removeLast() {
        // Not synchronized itself, but removeIndex is. An empty list gives index -1, which keeps
        // every element.
        this.removeIndex(this.ballLinkedList.size() - 1);
    }

    public synchronized void removeIndex(final int index) {
        final LinkedList list = new LinkedList();
        for (int i = 0; i < this.ballLinkedList.size(); ++i) {
            if (i != index) {
                list.add(this.ballLinkedList.get(i));
            }
        }
        this.ballLinkedList = list;
        this.drawAll();
    }

    /**
     * Clears the whole panel area, draws each ball, draws the cursor ball on top, then asks Swing
     * to repaint. The caught exceptions cover a Graphics not yet set and a null cursor ball.
     */
    public synchronized void drawAll() {
        this.currentBall = this.imagePane.currentBall;
        try {
            this.imagePane.g.clearRect(0, 0, this.imagePane.getWidth(), this.imagePane.getHeight());
        }
        catch (Exception ex) {}
        for (int i = 0; i < this.ballLinkedList.size(); ++i) {
            ((Ball)this.ballLinkedList.get(i)).drawBall(this.imagePane);
        }
        try {
            this.currentBall.drawBall(this.imagePane);
        }
        catch (Exception ex) {}
        this.imagePane.repaint();
    }

    @Override
    public synchronized String toString() {
        // One ball per line, with no trailing newline. An empty list gives an empty string.
        String s = "";
        for (int i = 0; i < this.ballLinkedList.size(); ++i) {
            s = new StringBuffer().append(s).append(this.ballLinkedList.get(i).toString()).toString();
            if (i != this.ballLinkedList.size() - 1) {
                s = new StringBuffer().append(s).append("\n").toString();
            }
        }
        return s;
    }
}
