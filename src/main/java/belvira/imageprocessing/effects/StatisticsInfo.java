/*
 * Package-private result holder: the pixel counts are longs, the spread, mean and percent are
 * doubles, and the rest are ints.
 */
package belvira.imageprocessing.effects;

/**
 * A plain holder the native statistics call fills for one channel and value range.
 */
class StatisticsInfo {
	public double _dStdDev;
	public double _dMean;
	public int _nMedian;
	public int _nMax;
	public int _nMin;
	public long _uPixelCnt;
	public long _uTotalPixelCnt;
	public double _dPercent;
}
