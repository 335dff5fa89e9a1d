import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads a resource of KEY=value lines; lines without '=' are skipped.
 */
public class ConfigFile
{
    private final Hashtable values = new Hashtable();

    /**
     * Returns 0 once the resource is read, or -1 when it is missing or can't be read.
     */
    public int load(String path)
    {
        InputStream is = getClass().getResourceAsStream(path);
        if (is == null)
        {
            return -1;
        }
        try
        {
            StringBuffer line = new StringBuffer();
            int c;
            do
            {
                c = is.read();
                if (c == '\n' || c == -1)
                {
                    String s = line.toString();
                    int eq = s.indexOf('=');
                    if (eq > 0)
                    {
                        values.put(s.substring(0, eq).trim(), s.substring(eq + 1).trim());
                    }
                    line.setLength(0);
                }
                else
                {
                    line.append((char)c);
                }
            } while (c != -1);
            is.close();
            return 0;
        }
        catch (IOException e)
        {
            return -1;
        }
    }

    /**
     * A missing key gives 0.
     */
    public int getInt(String key)
    {
        String s = (String)values.get(key);
        return s == null ? 0 : Integer.parseInt(s);
    }

    /**
     * Fills array in place from the key's comma-separated list; slots past the list's end, or all
     * of them for a missing key, keep their values.
     */
    public void getIntArray(String key, int array[])
    {
        String s = (String)values.get(key);
        if (s == null)
        {
            return;
        }
        int start = 0;
        for (int i = 0; i < array.length && start <= s.length(); i++)
        {
            int end = s.indexOf(',', start);
            if (end < 0)
            {
                end = s.length();
            }
            array[i] = Integer.parseInt(s.substring(start, end).trim());
            start = end + 1;
        }
    }
}
