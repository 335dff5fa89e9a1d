/*
 * Sends one string to a fixed HTTP endpoint on a background thread and keeps the single string
 * reply. startRequest stores the payload and starts a thread whose run calls sendRequest and then
 * clears thHttp, so isFinished turns true only after the exchange ends; the caller then reads
 * sResult. The connection and both streams are instance fields so that closeConnection can release
 * them after success or failure.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class PostClient
    implements Runnable
{
    private HttpConnection conn;
    private DataOutputStream dos;
    private DataInputStream dis;
    String value;
    Thread thHttp;
    String sResult;

    public PostClient()
    {
        conn = null;
        dos = null;
        dis = null;
        sResult = null;
    }

    public final void startRequest(String s)
    {
        value = s;
        thHttp = new Thread(this);
        thHttp.start();
    }

    public final boolean isFinished()
    {
        // This is also true before any request starts, because thHttp stays null until
        // startRequest sets it.
        return thHttp == null;
    }

    public void run()
    {
        sendRequest();
        thHttp = null;
    }

    void sendRequest()
    {
        try
        {
            try
            {
                conn = (HttpConnection)Connector.open("http://10.0.0.172/kartrider2");
                conn.setRequestProperty("X-Online-Host", "www.gameserver.example");
                conn.setRequestMethod("POST");
                dos = conn.openDataOutputStream();
                // writeUTF sends a two-byte length and then modified UTF-8, and readUTF expects
                // the reply framed the same way.
                dos.writeUTF(value);
                dis = new DataInputStream(conn.openInputStream());
                if (dis != null)
                {
                    sResult = dis.readUTF();
                }
            }
            catch (Exception exception)
            {
                // Any failure in opening, writing or reading stores "~" in sResult in place of a
                // reply.
                sResult = "~";
            }
        }
        finally
        {
            closeConnection();
        }
    }

    /**
     * Closes the streams and then the connection. Errors are printed and not rethrown.
     */
    void closeConnection()
    {
        try
        {
            if (dis != null)
            {
                dis.close();
                dis = null;
            }
            if (dos != null)
            {
                dos.close();
                dos = null;
            }
            if (conn != null)
            {
                conn.close();
                conn = null;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
