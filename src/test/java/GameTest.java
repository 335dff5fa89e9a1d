/*
 * All tests share one emulator-run MIDlet, so a test that changes it restores it in finally. They
 * cover the shipped data, hidden stage info, a message echoed via EchoServer, InputForm commands,
 * PostClient's failure result, and saving on destroy.
 */
import static org.junit.Assert.*;

import java.io.File;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sun.net.httpserver.HttpServer;

/**
 * Starts the real MIDlet in MicroEmulator once per JVM and reaches the game through it.
 */
public class GameTest
{
    static RaceMIDlet midlet()
    {
        if (MIDletBridge.getCurrentMIDlet() == null)
        {
            // The system class loader makes the emulator's RaceMIDlet the test's own class, so the
            // cast and the field reads work; RMS stays in memory.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "RaceMIDlet"});
        }
        RaceMIDlet m = (RaceMIDlet)MIDletBridge.getCurrentMIDlet();
        waitFor(m, m.canvas);
        return m;
    }

    /** Display.setCurrent takes effect on the emulator's event thread. */
    static void waitFor(RaceMIDlet m, Object shown)
    {
        // At most 100 waits of 50 ms, about 5 seconds; the assert below fails the test on timeout.
        for (int i = 0; i < 100 && Display.getDisplay(m).getCurrent() != shown; i++)
        {
            sleep(50);
        }
        assertSame(shown, Display.getDisplay(m).getCurrent());
    }

    static void sleep(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void startShowsCanvasWithShippedData()
    {
        RaceCanvas c = midlet().canvas;
        Cell cell = c.scenarioGrid.firstGrid[2][3];
        // stageinfo.txt: STAGE_02_LUCCI_03=3,4,7,2; the second grid shares the array
        assertArrayEquals(new int[] {3, 4, 7, 2}, cell.lucci);
        assertSame(cell.lucci, c.scenarioGrid.secondGrid[2][3].lucci);
        // scenario.dat: cell k holds k % 4 + 5, k % 2, 10 * k + 5, k % 3 + 1
        assertEquals(6, cell.cycle);
        assertEquals(135, cell.value);
        // Counting on past the two 20-cell grids, thirdRow[0][4] is k = 44: cycle 5, type 0, value
        // 445, extra 44%3+1 = 3.
        Cell last = c.scenarioGrid.thirdRow[0][4];
        assertEquals(5, last.cycle);
        assertEquals(0, last.type);
        assertEquals(445, last.value);
        assertEquals(3, last.extraValue);
        StatBlock s = c.statCalculator.sum;
        assertArrayEquals(new int[] {26, 26, 30, 23, 19, 30, 22},
            new int[] {s.attack, s.defense, s.speed, s.luck, s.power, s.agility, s.magic});
    }

    @Test
    public void loadStageInfoLeavesCellsWhenConfigCannotLoad() throws Exception
    {
        RaceCanvas c = midlet().canvas;
        // Hides the resource by renaming its file, which needs resources as plain files on disk,
        // so the stage info can't load.
        File info = new File(ConfigFile.class.getResource("/stageinfo.txt").toURI());
        File hidden = new File(info.getPath() + ".hidden");
        assertTrue(info.renameTo(hidden));
        ScenarioGrid grid = new ScenarioGrid(c);
        try
        {
            grid.loadStageInfo();
        }
        finally
        {
            hidden.renameTo(info);
        }
        assertEquals(0, grid.firstGrid[2][3].cycle);
        assertArrayEquals(new int[] {0, 0, 0, 0}, grid.firstGrid[2][3].lucci);
        assertNotSame(grid.firstGrid[2][3].lucci, grid.secondGrid[2][3].lucci);
    }

    @Test
    public void keyTextAndOkShowServerReply() throws Exception
    {
        RaceMIDlet m = midlet();
        RaceCanvas c = m.canvas;
        // Needs the http.proxyPort property set; PostClient reaches the echo server as its proxy.
        HttpServer server = EchoServer.start(Integer.getInteger("http.proxyPort").intValue());
        try
        {
            c.keyPressed(Canvas.KEY_NUM5);
            InputForm f = c.form;
            waitFor(m, f);
            // Surrounding spaces are trimmed on OK, so the echo comes back as "hello kart".
            f.field.setString("  hello kart ");
            f.commandAction(InputForm.okCommand, f);
            // run() switches back to the canvas on its next poll, and the reply follows.
            waitFor(m, c);
            for (int i = 0; i < 100 && c.reply == null; i++)
            {
                sleep(50);
            }
            assertEquals("hello kart", c.reply);
        }
        finally
        {
            server.stop(0);
        }
    }

    @Test
    public void inputFormCommands()
    {
        RaceMIDlet m = midlet();
        Display d = Display.getDisplay(m);
        InputForm f = new InputForm(d, m.canvas, "t", " abc ", 10, 0);
        f.commandAction(InputForm.cancelCommand, f);
        assertEquals(Command.CANCEL, f.result);
        assertNull(f.text);
        // The same form is answered again: OK overwrites the cancel result and fills text with the
        // trimmed initial string.
        f.commandAction(InputForm.okCommand, f);
        assertEquals(Command.OK, f.result);
        assertEquals("abc", f.text);
        assertEquals(TextField.ANY, f.field.getConstraints());
        assertEquals(TextField.NUMERIC, new InputForm(d, m.canvas, "t", "1", 10, 1).field.getConstraints());
    }

    @Test
    public void requestWithNothingListeningGivesTilde()
    {
        midlet();
        PostClient p = new PostClient();
        // With no server on the proxy port, the request ends with "~".
        p.startRequest("x");
        for (int i = 0; i < 100 && !p.isFinished(); i++)
        {
            sleep(50);
        }
        assertTrue(p.isFinished());
        assertEquals("~", p.sResult);
    }

    @Test
    public void destroyAppSavesWhatNextLoadReads() throws Exception
    {
        RaceMIDlet m = midlet();
        Cell cell = m.canvas.scenarioGrid.secondGrid[3][1];
        int value = cell.value;
        try
        {
            cell.value = 777;
            m.canvas.scenarioGrid.thirdRow[0][2].extraValue += 10;
            // destroyApp writes the changed grid to the record store that a new grid's
            // loadScenario reads.
            m.destroyApp(true);
            ScenarioGrid next = new ScenarioGrid(m.canvas);
            next.loadScenario();
            assertEquals(777, next.secondGrid[3][1].value);
            assertEquals(m.canvas.scenarioGrid.thirdRow[0][2].extraValue, next.thirdRow[0][2].extraValue);
        }
        finally
        {
            cell.value = value;
            m.canvas.scenarioGrid.thirdRow[0][2].extraValue -= 10;
            // The saved store is deleted so that no copy with the changed values is left for later
            // loads.
            RecordStore.deleteRecordStore(ScenarioGrid.STORE_NAME);
        }
    }
}
