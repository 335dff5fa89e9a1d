public class Counter
{
    int base;
    int extra;
    private final RaceCanvas owner;

    /**
     * Both base and extra start at zero for every new counter.
     */
    public Counter(RaceCanvas canvas)
    {
        owner = canvas;
        base = 0;
        extra = 0;
    }
}
