public class CounterGrid
{
    Counter first[][];
    Counter second[][];
    Counter third[][];
    private final RaceCanvas owner;


    /**
     * Every slot of all three grids gets its own Counter, so no entry is null and none are shared.
     */
    CounterGrid(RaceCanvas canvas)
    {
        owner = canvas;
        first = new Counter[Consts.COUNTER_ROWS][Consts.COUNTER_COLS];
        second = new Counter[Consts.COUNTER_ROWS][Consts.COUNTER_COLS];
        third = new Counter[Consts.COUNTER_ROWS][Consts.COUNTER_COLS];
        for (int i = 0; i < Consts.COUNTER_ROWS; i++)
        {
            for (int j = 0; j < Consts.COUNTER_COLS; j++)
            {
                first[i][j] = new Counter(canvas);
                second[i][j] = new Counter(canvas);
                third[i][j] = new Counter(canvas);
            }
        }
    }
}
