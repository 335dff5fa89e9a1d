/*
 * Tests StatCalculator and StatList alone, passing null for the canvas and lists, with cards whose
 * seven stats all share one value.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StatRulesTest
{
    static StatBlock card(int stat, int active, int selected)
    {
        StatBlock b = new StatBlock(null);
        b.attack = b.defense = b.speed = b.luck = b.power = b.agility = b.magic = stat;
        b.active = active;
        b.selected = selected;
        return b;
    }

    @Test
    public void clampCapsFromAboveOnly()
    {
        StatCalculator calc = new StatCalculator(null, null);
        // 25 + 8 = 33 is capped to 30, while 10 - 15 = -5 has no floor.
        assertEquals(30, calc.clampAdd(25, 8));
        assertEquals(-5, calc.clampAdd(10, -15));
    }

    @Test
    public void computeDeltaNullBranches()
    {
        StatCalculator calc = new StatCalculator(null, null);
        // Delta is second minus first, 7 - 3 = 4; a null first gives the second's stats, and a
        // null second gives zero.
        calc.computeDelta(card(3, 1, 0), card(7, 1, 0));
        assertEquals(4, calc.delta.speed);
        calc.computeDelta(null, card(7, 1, 0));
        assertEquals(7, calc.delta.magic);
        calc.computeDelta(card(3, 1, 0), null);
        assertEquals(0, calc.delta.attack);
        calc.computeDelta(null, card(7, 1, 0));
        calc.computeDelta(null, null);
        assertEquals(0, calc.delta.luck);
    }

    @Test
    public void sumOfSkipsNullsAndCaps()
    {
        // The expected values fit a base of 10 plus each card, capped: 10+6+15 = 31 becomes 30,
        // and 10+6 = 16.
        StatBlock t = new StatCalculator(null, null).sumOf(new StatBlock[] {null, card(6, 1, 0), null, card(15, 1, 0)});
        assertEquals(30, t.defense);
        t = new StatCalculator(null, null).sumOf(new StatBlock[] {null, card(6, 1, 0), null, null});
        assertEquals(16, t.agility);
        assertEquals(0, t.hp);
    }

    @Test
    public void rebuildSkipsInactiveAndKeepsLastSelectedAsOnlyHead()
    {
        StatList list = new StatList(null);
        StatBlock first = card(1, 1, 1);
        StatBlock plain = card(2, 1, 0);
        StatBlock last = card(3, 1, 1);
        StatBlock inactive = card(4, 0, 1);
        // Null and inactive entries are skipped. The last active selected card becomes head,
        // earlier ones lose their selection, and head isn't counted in items.
        list.rebuild(new StatBlock[] {first, plain, null, last, inactive, card(5, 0, 0)});
        assertSame(last, list.head);
        assertEquals(0, first.selected);
        assertEquals(1, last.selected);
        assertEquals(1, list.count);
        assertSame(plain, list.items[0]);
    }
}
