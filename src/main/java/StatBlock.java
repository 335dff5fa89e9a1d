/**
 * Holds one card's label, hp, seven stats and two flags, all zero or empty at construction.
 */
public class StatBlock
{
    String label;
    int hp;
    int attack;
    int defense;
    int speed;
    int luck;
    int power;
    int agility;
    int magic;
    int extraK;
    /**
     * StatList.rebuild keeps only blocks whose active is 1, and a nonzero selected makes the block
     * a list's head.
     */
    int active;
    int selected;
    private final RaceCanvas owner;

    StatBlock(RaceCanvas canvas)
    {
        owner = canvas;
        label = "";
        hp = 0;
        attack = 0;
        defense = 0;
        speed = 0;
        luck = 0;
        power = 0;
        agility = 0;
        magic = 0;
        extraK = 0;
        active = 0;
        selected = 0;
    }
}
