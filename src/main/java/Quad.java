/**
 * Holds four ints, all zero at first; set replaces all four in one call.
 */
public class Quad
{

    int x;
    int y;
    int z;
    int w;

    public Quad()
    {
        x = 0;
        y = 0;
        z = 0;
        w = 0;
    }

    public void set(int i, int j, int k, int l)
    {
        x = i;
        y = j;
        z = k;
        w = l;
    }
}
