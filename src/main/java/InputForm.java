/*
 * Shows a titled form with one text field and a cancel and an OK command, and the form listens to
 * its own commands. The user's choice lands in the public result and text fields, which the caller
 * reads afterwards. The field's kind and length limit come from the constructor arguments.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * result stays -1 until a command arrives, then becomes Command.CANCEL or Command.OK.
 */
class InputForm extends Form
    implements CommandListener
{
    private String title;
    static final Command cancelCommand = new Command("\u53D6\u6D88", Command.CANCEL, 0);
    static final Command okCommand = new Command("\u786E\u5B9A", Command.OK, 0);
    public Display display;
    public RaceCanvas listener;
    public TextField field;
    public int result;
    public String text;

    InputForm(Display d, RaceCanvas canvas, String formTitle, String defaultStr, int maxsize, int type)
    {
        super(formTitle);
        result = -1;
        text = null;
        title = formTitle;
        display = d;
        listener = canvas;
        // type 1 gives a numeric field; any other value allows any text.
        if (type == 1)
        {
            field = new TextField("", defaultStr, maxsize, TextField.NUMERIC);
        }
        else
        {
            field = new TextField("", defaultStr, maxsize, TextField.ANY);
        }
        field.setMaxSize(maxsize);
        append(field);
        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        // Commands of any other type match no case and leave result unchanged.
        switch (c.getCommandType())
        {
        case Command.CANCEL:
            result = Command.CANCEL;
            break;

        // Only OK copies the field, and it trims the string so surrounding spaces never reach
        // text; after a cancel, text keeps its earlier value, which is null on a fresh form.
        case Command.OK:
            text = field.getString();
            text = text.trim();
            result = Command.OK;
            break;
        }
    }
}
