/*
 * Swaps RandomUtil's static generator for one whose nextInt always returns -1 to reach the top of
 * the range, and restores it in finally. The first loop checks that 1000 real draws stay within
 * 0..5.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class RandomUtilTest
{
    @Test
    public void nextBoundedStaysInRangeWithClamp()
    {
        Random saved = RandomUtil.random;
        try
        {
            for (int i = 0; i < 1000; i++)
            {
                int v = RandomUtil.nextBounded(6);
                assertTrue(v >= 0 && v < 6);
            }
            // top 16 bits 0xffff give 65535 / 10922 = 6, clamped to 5
            RandomUtil.random = new Random()
            {
                public int nextInt()
                {
                    return -1;
                }
            };
            assertEquals(5, RandomUtil.nextBounded(6));
            // Bound 1 allows only 0.
            assertEquals(0, RandomUtil.nextBounded(1));
        }
        finally
        {
            RandomUtil.random = saved;
        }
    }
}
