public class Cell
{
    int cycle;
    int type;
    int value;
    int extraValue;
    int lucci[];
    String imageName;
    private final RaceCanvas owner;

    public Cell(RaceCanvas canvas)
    {
        owner = canvas;
        cycle = 0;
        type = 0;
        value = 0;
        extraValue = 0;
        // Four zero slots that loadStageInfo fills in place; imageName stays null until initCells.
        lucci = new int[] {0, 0, 0, 0};
        imageName = null;
    }
}
