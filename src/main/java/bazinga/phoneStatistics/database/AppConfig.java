package bazinga.phoneStatistics.database;

/**
 * Holds one process-wide mode value, starting at 1.
 */
public class AppConfig {

	public static int currentMode = 1;

}
