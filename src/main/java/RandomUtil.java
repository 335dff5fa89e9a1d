/*
 * Gives random ints below a bound from the top 16 bits of a shared generator.
 */
import java.util.Random;

public class RandomUtil
{

    public static Random random = new Random();

    public RandomUtil()
    {
    }

    public static int nextBounded(int range)
    {
        // The 16-bit sample is divided by 65535 / range. For range 10 the divisor is 6553, and a
        // sample of 65535 gives 10, which is clamped to 9. range must lie between 1 and 65535, or
        // the divisor is zero and an ArithmeticException is thrown.
        int value = (random.nextInt() >>> 16 & 0xffff) / (65535 / range);
        if (value >= range)
        {
            value = range - 1;
        }
        return value % range;
    }

}
