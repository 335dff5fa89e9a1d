/**
 * Totals stat blocks with a per-step cap of MAX_STAT and works out per-stat differences.
 * accumulate starts sum from resetDefaults, rebuilds each of the owner's stat lists from the
 * matching card set, then adds the head of each of the first four lists. sumOf does the same
 * adding into a fresh block taken from an array of four. computeDelta writes into the one shared
 * delta block. Only attack, defense, speed, luck, power, agility and magic are touched, and hp and
 * extraK are left alone.
 */
public class StatCalculator
{
    static final int MAX_STAT = 30;
    StatList lists[];
    StatBlock sum;
    StatBlock delta;
    private final RaceCanvas owner;

    StatCalculator(RaceCanvas canvas, StatList statLists[])
    {
        owner = canvas;
        sum = new StatBlock(owner);
        delta = new StatBlock(owner);
        lists = statLists;
    }

    public void resetDefaults()
    {
        sum.attack = 10;
        sum.defense = 10;
        sum.speed = 10;
        sum.luck = 10;
        sum.power = 10;
        sum.agility = 10;
        sum.magic = 10;
    }

    public void accumulate()
    {
        resetDefaults();
        // owner.cardSets needs at least as many entries as owner.statLists. Rebuilding first means
        // each list's head comes from the current cards before it is read.
        for (int i = 0; i < owner.statLists.length; i++)
        {
            owner.statLists[i].rebuild(owner.cardSets[i]);
        }

        // lists needs at least four entries, and a list with no head adds nothing, which leaves
        // those stats at 10.
        for (int k = 0; k < 4; k++)
        {
            if (lists[k].head == null)
            {
                continue;
            }
            sum.attack = clampAdd(sum.attack, lists[k].head.attack);
            sum.defense = clampAdd(sum.defense, lists[k].head.defense);
            sum.speed = clampAdd(sum.speed, lists[k].head.speed);
            sum.luck = clampAdd(sum.luck, lists[k].head.luck);
            sum.power = clampAdd(sum.power, lists[k].head.power);
            sum.agility = clampAdd(sum.agility, lists[k].head.agility);
            sum.magic = clampAdd(sum.magic, lists[k].head.magic);
        }

    }

    public StatBlock sumOf(StatBlock blocks[])
    {
        StatBlock totals = new StatBlock(owner);
        totals.attack = 10;
        totals.defense = 10;
        totals.speed = 10;
        totals.luck = 10;
        totals.power = 10;
        totals.agility = 10;
        totals.magic = 10;
        // blocks needs at least four entries, and null entries are skipped.
        for (int i = 0; i < 4; i++)
        {
            if (blocks[i] == null)
            {
                continue;
            }
            totals.attack = clampAdd(totals.attack, blocks[i].attack);
            totals.defense = clampAdd(totals.defense, blocks[i].defense);
            totals.speed = clampAdd(totals.speed, blocks[i].speed);
            totals.luck = clampAdd(totals.luck, blocks[i].luck);
            totals.power = clampAdd(totals.power, blocks[i].power);
            totals.agility = clampAdd(totals.agility, blocks[i].agility);
            totals.magic = clampAdd(totals.magic, blocks[i].magic);
        }

        return totals;
    }

    public void computeDelta(StatBlock before, StatBlock after)
    {
        // With no before block, the delta is simply the after block's values.
        if (before == null && after != null)
        {
            delta.attack = after.attack;
            delta.defense = after.defense;
            delta.speed = after.speed;
            delta.luck = after.luck;
            delta.power = after.power;
            delta.agility = after.agility;
            delta.magic = after.magic;
            return;
        }
        // A null after block gives all zeros, whether or not before is null.
        if (after == null)
        {
            delta.attack = 0;
            delta.defense = 0;
            delta.speed = 0;
            delta.luck = 0;
            delta.power = 0;
            delta.agility = 0;
            delta.magic = 0;
            return;
        }
        delta.attack = after.attack - before.attack;
        delta.defense = after.defense - before.defense;
        delta.speed = after.speed - before.speed;
        delta.luck = after.luck - before.luck;
        delta.power = after.power - before.power;
        delta.agility = after.agility - before.agility;
        delta.magic = after.magic - before.magic;
    }

    /**
     * The cap applies to each addition, so order matters: 10 + 25 gives 30, then adding -5 gives
     * 25, while adding -5 first gives 5 and then 30. There is no lower bound, so negative extras
     * can push a stat below zero.
     */
    public int clampAdd(int base, int extra)
    {
        return base + extra <= MAX_STAT ? base + extra : MAX_STAT;
    }
}
