package bazinga.phoneStatistics.data;

/**
 * Holds the billing month's start day (preference "initday", 1 to 28), starting at 1.
 */
public class AppConfig {

	public static int initDay = 1;

}
