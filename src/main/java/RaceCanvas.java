/*
 * Builds the game state in the constructor in a fixed order: the stage image names, the scenario
 * grid, the counter grid, the card lists, the stat sum, and then the polling thread. Key presses
 * on the event thread and run() on that thread share form, postClient and reply. run() closes an
 * answered form, posts its text on OK, and hands the finished reply to paint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas: it owns the stage grids, the counters and the kart card lists, and paints
 * the summed stats of the selected cards. A key opens an InputForm; its text, on OK, is posted to
 * the game server and the reply painted under the stats.
 */
public class RaceCanvas extends Canvas
    implements Runnable
{
    static final String STAT_NAMES[] = {"Attack", "Defense", "Speed", "Luck", "Power", "Agility", "Magic"};
    String stageImageNames[][];
    StatList statLists[];
    StatBlock cardSets[][];
    ScenarioGrid scenarioGrid;
    CounterGrid counterGrid;
    StatCalculator statCalculator;
    Display display;
    InputForm form;
    PostClient postClient;
    String reply;

    RaceCanvas(Display d)
    {
        display = d;
        stageImageNames = new String[5][5];
        for (int i = 0; i < 5; i++)
        {
            for (int j = 0; j < 5; j++)
            {
                // For i = 2, j = 3 this gives "/stage23.png".
                stageImageNames[i][j] = (new StringBuffer()).append("/stage").append(i).append(j).append(".png").toString();
            }
        }
        scenarioGrid = new ScenarioGrid(this);
        scenarioGrid.loadStageInfo();
        scenarioGrid.loadScenario();
        counterGrid = new CounterGrid(this);
        loadCards();
        // loadCards must run first, because it creates statLists, which would otherwise still be
        // null here.
        statCalculator = new StatCalculator(this, statLists);
        statCalculator.accumulate();
        new Thread(this).start();
    }

    /**
     * Reads /cards.txt: LIST_i_COUNT cards in list i, and LIST_i_CARD_j with card j's seven stats
     * followed by its active and selected flags.
     */
    void loadCards()
    {
        ConfigFile config = new ConfigFile();
        config.load("/cards.txt");
        statLists = new StatList[4];
        cardSets = new StatBlock[4][];
        // One buffer serves every card, and getIntArray leaves slots unchanged for a missing key
        // or a short list. Such a card keeps the previous card's values, or zeros if it is the
        // first card read.
        int v[] = new int[9];
        for (int i = 0; i < 4; i++)
        {
            statLists[i] = new StatList(this);
            // If /cards.txt can't be read, each COUNT lookup gives 0 and every list is empty.
            cardSets[i] = new StatBlock[config.getInt((new StringBuffer()).append("LIST_").append(i).append("_COUNT").toString())];
            for (int j = 0; j < cardSets[i].length; j++)
            {
                config.getIntArray((new StringBuffer()).append("LIST_").append(i).append("_CARD_").append(j).toString(), v);
                StatBlock card = new StatBlock(this);
                card.attack = v[0];
                card.defense = v[1];
                card.speed = v[2];
                card.luck = v[3];
                card.power = v[4];
                card.agility = v[5];
                card.magic = v[6];
                card.active = v[7];
                card.selected = v[8];
                cardSets[i][j] = card;
            }
        }
    }

    protected void paint(Graphics g)
    {
        StatBlock s = statCalculator.sum;
        int values[] = {s.attack, s.defense, s.speed, s.luck, s.power, s.agility, s.magic};
        // Rows are one font height apart: stat i is drawn at y = i*h, and the reply on the row
        // after the seven stats.
        int h = g.getFont().getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        for (int i = 0; i < values.length; i++)
        {
            g.drawString((new StringBuffer()).append(STAT_NAMES[i]).append(' ').append(values[i]).toString(), 2, i * h, Graphics.TOP | Graphics.LEFT);
        }
        if (reply != null)
        {
            g.drawString(reply, 2, values.length * h, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void keyPressed(int keyCode)
    {
        // Any key opens a new empty form limited to 64 characters, in mode 0 (free text, per the
        // tests), replacing the reference to any earlier form.
        form = new InputForm(display, this, "Message", "", 64, 0);
        display.setCurrent(form);
    }

    /**
     * Polls the open form for its result and the request for its end.
     */
    public void run()
    {
        while (true)
        {
            // Read once so that the checks and the handling below see the same form, even if a key
            // press replaces the field meanwhile.
            InputForm f = form;
            if (f != null && f.result != -1)
            {
                // Cleared first so the same result is handled only once; a cancel just returns to
                // the canvas.
                form = null;
                display.setCurrent(this);
                if (f.result == Command.OK)
                {
                    postClient = new PostClient();
                    postClient.startRequest(f.text);
                }
            }
            if (postClient != null && postClient.isFinished())
            {
                reply = postClient.sResult;
                postClient = null;
                repaint();
            }
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
}
