/*
 * Divides a float by 60 for the chart factories, so 150 becomes 2.5.
 */
package bazinga.phoneStatistics.chart;

class MinuteConverter {
  static float toMinutes(float seconds) { return seconds / 60.0F; }
}
