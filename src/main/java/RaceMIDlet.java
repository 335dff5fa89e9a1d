/*
 * Creates the canvas on the first start only, shows it on every start, and on destroy writes the
 * scenario grid out for the next load.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class RaceMIDlet extends MIDlet
{
    RaceCanvas canvas;

    protected void startApp()
    {
        if (canvas == null)
        {
            canvas = new RaceCanvas(Display.getDisplay(this));
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        canvas.scenarioGrid.saveScenario();
    }
}
