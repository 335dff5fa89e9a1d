import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * result stays -1 until a command arrives, then becomes 3 for cancel or 4 for OK.
 */
class InputForm extends Form
    implements CommandListener
{
    private String title;
    /**
     * Types 3 and 4 are Command.CANCEL and Command.OK, which commandAction switches on.
     */
    static final Command cancelCommand = new Command("\u53D6\u6D88", 3, 0);
    static final Command okCommand = new Command("\u786E\u5B9A", 4, 0);
    public Display display;
    public RaceCanvas listener;
    public TextField field;
    public int result;
    public String text;

    InputForm(Display d, RaceCanvas list1, String title1, String defaultStr, int maxsize, int type)
    {
        super(title1);
        display = null;
        listener = null;
        field = null;
        result = -1;
        text = null;
        title = null;
        title = title1;
        display = d;
        listener = list1;
        // type 1 gives TextField.NUMERIC (2); any other value allows any text (0).
        if (type == 1)
        {
            field = new TextField("", defaultStr, maxsize, 2);
        }
        else
        {
            field = new TextField("", defaultStr, maxsize, 0);
        }
        // The device may grant a smaller maximum than requested.
        field.setMaxSize(maxsize);
        append(field);
        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        switch (c.getCommandType())
        {
        case 3:
            result = 3;
            break;

        case 4:
            // text is set only on OK and is trimmed; cancel leaves it as it was.
            text = field.getString();
            text = text.trim();
            result = 4;
            break;
        }
    }
}
