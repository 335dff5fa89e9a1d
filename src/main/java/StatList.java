/**
 * Splits a card set into one selected head and up to 30 other active cards. rebuild walks the
 * cards, skips null or inactive ones, and hands each of the rest to setHead or add according to
 * its selected flag.
 */
public class StatList
{
    StatBlock head;
    StatBlock items[];
    int count;
    private final RaceCanvas owner;

    public StatList(RaceCanvas canvas)
    {
        owner = canvas;
        head = null;
        items = new StatBlock[30];
        count = 0;
    }

    public void add(StatBlock card)
    {
        // Cards beyond the 30th are dropped without notice.
        if (count < 30)
        {
            items[count] = card;
            count++;
        }
    }

    public void setHead(StatBlock card)
    {
        if (head == null)
        {
            card.selected = 1;
            head = card;
            return;
        }
        // The old head is unmarked before the new one is marked, so passing the current head again
        // leaves it selected.
        head.selected = 0;
        card.selected = 1;
        head = card;
    }

    public void rebuild(StatBlock cards[])
    {
        // Only count is reset. head keeps its previous card when no active card is selected, and a
        // later selected card replaces an earlier one and clears that card's flag.
        count = 0;
        for (int i = 0; i < cards.length; i++)
        {
            if (cards[i] == null || cards[i].active != 1)
            {
                continue;
            }
            if (cards[i].selected == 0)
            {
                add(cards[i]);
            }
            else
            {
                setHead(cards[i]);
            }
        }
    }
}
