public class Consts
{
    /**
     * One counter per cell of ScenarioGrid's 4x5 grids.
     */
    static final int COUNTER_ROWS = 4;
    static final int COUNTER_COLS = 5;
}
