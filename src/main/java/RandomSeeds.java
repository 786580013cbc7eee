/*
 * Holds static keys fixed at class initialization and volatile seeds drawn once from
 * java.util.Random, plus helpers returning their argument unchanged.
 */
import java.util.Random;

public class RandomSeeds {
    public volatile static long seedLong;
    public volatile static int seedInt;
    public volatile static int keyInt;
    public volatile static long keyLong;

    public static long echoLong(long l) {
        return l;
    }
    public static int echoInt(int i) {
        return i;
    }
    static {
        keyInt = -1304343206;
        keyLong = 2814590277017286426L;
        // An unseeded Random picks its own seed, so seedLong and seedInt usually differ between
        // runs.
        final Random rand = new Random();
        seedLong = rand.nextLong();
        seedInt = rand.nextInt();
    }
}
