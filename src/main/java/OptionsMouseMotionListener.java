/*
 * Repaints the given options window whenever the mouse moves, then sleeps ten seconds on the
 * thread that delivered the event.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class OptionsMouseMotionListener extends MouseMotionAdapter
{
    private final Options options;

    OptionsMouseMotionListener(final Options options) {
        this.options = options;
    }

    public void mouseMoved(final MouseEvent mouseEvent) {
        this.options.repaint();
        Delegate.doze(10000);
    }
}
